package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.MsgManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.entities.msg.AllMsgNum;
import com.elbevik.android4g2.widget.FindItemLayout;

public class MsgActivity extends ActivityBase implements View.OnClickListener, MsgManager.OnNewMsgListener{
	

	private FindItemLayout praiseItem;
	private FindItemLayout requestItem;
	private FindItemLayout sysnoticeItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		
		praiseItem = initItem(R.id.layout_zan, R.drawable.ic_msg_zan, R.string.text_zan);
		requestItem = initItem(R.id.layout_request, R.drawable.ic_msg_request, R.string.text_request);
		sysnoticeItem = initItem(R.id.layout_servermsg, R.drawable.ic_msg_service, R.string.text_service);
		
		MsgManager.getInstance().regOnNewMsgListener(this);
	}
	
	private FindItemLayout initItem(int id , int imgId , int textId){
		FindItemLayout item = (FindItemLayout) findViewById(id);
		item.init(imgId, textId);
		item.setTextColor(R.color.black);
		item.setOnClickListener(this);
		return item;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MsgManager.getInstance().removeOnNewMsgListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.layout_zan:
				PraiseAndCommentsActivity.show(this);
				break;
			case R.id.layout_request:
				RequsetMsgActivity.show(this);
				break;
			case R.id.layout_servermsg:
				SysNoticeMsgActivity.show(this);
				break;
		}
	}
	
	public static void show(Context context){
		Intent intent = new Intent(context, MsgActivity.class);
	    context.startActivity(intent);
	}

	@Override
	public void onNewMsgCount(AllMsgNum allMsgNum) {
		praiseItem.setMessageNum(allMsgNum.getPraiseAndCommentsNum());
		requestItem.setMessageNum(allMsgNum.getJoinMsgNum());
		sysnoticeItem.setMessageNum(allMsgNum.getSysNoticeNum());
	}
	
}
