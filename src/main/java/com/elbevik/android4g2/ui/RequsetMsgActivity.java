package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.MsgManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.dialog.ActionSheetDialog;
import com.elbevik.android4g2.entities.msg.AllMsgEntity;
import com.elbevik.android4g2.entities.msg.AllMsgNum;
import com.elbevik.android4g2.entities.msg.JoinGroupMsg;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RequsetMsgActivity extends ActivityBase implements View.OnClickListener {
	
	private AllMsgNum lastAllMsgNum;

	private ListView listview_msg;
	private LinearLayout parent_nodata;
	
	private Handler mHandler;
	private List<JoinGroupMsgHolder> joinGroupMsgList = new ArrayList<JoinGroupMsgHolder>();
	private MsgApdater msgAdapter;
	
	private ActionSheetDialog clearDialog;
	
	private class JoinGroupMsgHolder {
		static final int ACTION_NONE = 0;
		static final int ACTION_REJECT = 1;
		static final int ACTION_PASS = 2;
		JoinGroupMsg msg;
		int action = ACTION_NONE;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_list);
		
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ToastUtil.hideProgressDialog(RequsetMsgActivity.this);
				listview_msg.setVisibility(View.VISIBLE);
				msgAdapter.notifyDataSetChanged();
			}
		};

		parent_nodata = (LinearLayout) findViewById(R.id.parent_nodata);
		listview_msg = (ListView) findViewById(R.id.listview_msg);
		listview_msg.setSelector(R.drawable.bg_msg_click_selector);
		tvBtnRight.setText(R.string.tv_clear);
		
		msgAdapter = new MsgApdater();
		listview_msg.setAdapter(msgAdapter);
		listview_msg.setVisibility(View.INVISIBLE);
		
		joinGroupMsgList.clear();
		
		MsgManager.getInstance().regOnNewMsgListener(msgListener);
	}

	private void requestJoinMsg() {
		InterfaceFactory.queryAllMsg(RequsetMsgActivity.this, new OnRequestListener<AllMsgEntity>() {
			@Override
			public void onResult(int code, String msg,
					AllMsgEntity entity) {

				if (code == 0) {
					List<JoinGroupMsg> temp = entity.getJoinGroupMsgList();
					
					for (JoinGroupMsg s : temp) {
						JoinGroupMsgHolder joinHolder = new JoinGroupMsgHolder();
						joinHolder.msg = s;
						joinGroupMsgList.add(joinHolder);
					}
					msgAdapter.notifyDataSetChanged();
					listview_msg.setVisibility(joinGroupMsgList.size() == 0 ? View.GONE : View.VISIBLE);
					parent_nodata.setVisibility(joinGroupMsgList.size() == 0 ? View.VISIBLE : View.GONE);

				} else {
					ToastUtil.showToast(RequsetMsgActivity.this, msg);
				}
			}
		}, "joinMsg");
	}

	private void updateMsg() {
		MsgManager.getInstance().joinMsgLess1();
		mHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MsgManager.getInstance().removeOnNewMsgListener(msgListener);
	}
	
	private MsgManager.OnNewMsgListener msgListener = new MsgManager.OnNewMsgListener() {

		@Override
		public void onNewMsgCount(AllMsgNum allMsgNum) {
			if(lastAllMsgNum == null){
				lastAllMsgNum = new AllMsgNum();
				lastAllMsgNum.setJoinMsgNum(allMsgNum.getJoinMsgNum());
				requestJoinMsg();
			}else{
				if(allMsgNum.getJoinMsgNum() > lastAllMsgNum.getJoinMsgNum()){
					requestJoinMsg();
					lastAllMsgNum.setJoinMsgNum(allMsgNum.getJoinMsgNum());
				}else{
					requestJoinMsg();
				}
			}
		}
	};
	
	@Override
	protected void btnRightClick() {
		if (clearDialog == null) {
			clearDialog = new ActionSheetDialog(this).setMsg(getString(R.string.tv_clear_tips)).setButton(3, getString(R.string.del));
			clearDialog.setOnSelectListener(new ActionSheetDialog.OnSelectListener() {
				@Override
				public void onSelect(int which) {
	            		if (which == 3) {
	            			disagreAll();
	            			joinGroupMsgList.clear();
	            			msgAdapter.notifyDataSetChanged();
	            		}
	            	}
	            });
		}
		clearDialog.show();
		
	}

	private void disagreAll() {
		for (JoinGroupMsgHolder msg : joinGroupMsgList) {
			InterfaceFactory.verifyGroup(this, msg.msg.getId(), 0, new OnRequestListener<Boolean>() {
					@Override
					public void onResult(int code, String msg, Boolean b) {
						if (code == 0) {
							MsgManager.getInstance().joinMsgLess1();
						}
					}
				});
		}
	}

	private class ViewHolder {
		SmartImageView msg_icon;
		TextView msg_author;
		TextView msg_reason;
		TextView msg_info;
		TextView msg_time;
		TextView tv_action_agree;
		TextView tv_action_ignore;
		TextView tv_action_result;
		LinearLayout parent_tv_action;
	}

	private class MsgApdater extends BaseAdapter {

		@Override
		public int getCount() {

			return joinGroupMsgList.size();
		}

		@Override
		public Object getItem(int i) {

			return joinGroupMsgList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup viewGroup) {

			ViewHolder holder;
			if ((contentView == null ) || 
					contentView.getTag() == null) {
				holder = new ViewHolder();
				contentView = LayoutInflater.from(RequsetMsgActivity.this.getApplicationContext())
						.inflate(R.layout.layout_joinmsg_item, null);
				holder.msg_icon = (SmartImageView) contentView.findViewById(R.id.msg_icon);
				holder.msg_author = (TextView) contentView.findViewById(R.id.msg_author);
				holder.msg_info = (TextView) contentView.findViewById(R.id.msg_info);
				holder.msg_reason = (TextView) contentView.findViewById(R.id.msg_reason);
				holder.msg_time = (TextView) contentView.findViewById(R.id.msg_time);
				holder.tv_action_agree = (TextView) contentView.findViewById(R.id.tv_action_agree);
				holder.tv_action_ignore = (TextView) contentView.findViewById(R.id.tv_action_ignore);
				holder.tv_action_result = (TextView) contentView.findViewById(R.id.tv_action_result);
				holder.parent_tv_action = (LinearLayout) contentView.findViewById(R.id.parent_tv_action);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			bindHolder(position, holder);

			return contentView;
		}

		private void bindHolder(int position, ViewHolder holder) {
			JoinGroupMsgHolder data = joinGroupMsgList.get(position);
			
			JoinGroupMsg item = data.msg;
			
			holder.msg_icon.setImageUserLoginId(item.getLoginId(), R.drawable.group_head_icon);
			holder.msg_author.setText(item.getNickName());
			holder.msg_info.setText(getString(R.string.group_join_format, item.getGroupName()));
			holder.msg_time.setText(DateUtils.countTimeToNowInterval(
					RequsetMsgActivity.this, item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
			holder.msg_reason.setText(item.getApplicationReason());
			holder.msg_reason.setVisibility(!TextUtils.isEmpty(item.getApplicationReason()) ? View.VISIBLE : View.GONE);
			
			if (data.action != JoinGroupMsgHolder.ACTION_NONE) {
				holder.tv_action_agree.setTag(null);
				holder.tv_action_ignore.setTag(null);
				holder.tv_action_agree.setOnClickListener(null);
				holder.parent_tv_action.setVisibility(View.GONE);
				holder.tv_action_ignore.setOnClickListener(null);
				holder.tv_action_result.setText(data.action == JoinGroupMsgHolder.ACTION_PASS ? R.string.group_join_agreed : R.string.group_join_ignored);
				holder.tv_action_result.setVisibility(View.VISIBLE);
			} else {
				holder.parent_tv_action.setVisibility(View.VISIBLE);
				holder.tv_action_result.setVisibility(View.GONE);
				holder.tv_action_agree.setTag(data);
				holder.tv_action_ignore.setTag(data);
				holder.tv_action_agree.setOnClickListener(RequsetMsgActivity.this);
				holder.tv_action_ignore.setOnClickListener(RequsetMsgActivity.this);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null && (tag instanceof JoinGroupMsgHolder)) {
			JoinGroupMsgHolder holder = (JoinGroupMsgHolder) tag;
			if (v.getId() == R.id.tv_action_agree) {
				action(holder, 1, JoinGroupMsgHolder.ACTION_PASS);
			} else if (v.getId() == R.id.tv_action_ignore) {
				action(holder, 0, JoinGroupMsgHolder.ACTION_REJECT);
			}
		} 
	}

	private void action(final JoinGroupMsgHolder holder, int action, final int result) {
		ToastUtil.showProgressDialog(this);
		InterfaceFactory.verifyGroup(this, 
				holder.msg.getId(), action, new OnRequestListener<Boolean>() {
					@Override
					public void onResult(int code, String msg, Boolean b) {
						ToastUtil.hideProgressDialog(RequsetMsgActivity.this);
						if (code == 0) {
							updateMsg();
							holder.action = result;
							msgAdapter.notifyDataSetChanged();
						} else {
							ToastUtil.showToast(RequsetMsgActivity.this, msg);
						}
					}
				});
	}

	public static void show(Context context) {
		Intent intent = new Intent(context, RequsetMsgActivity.class);
		context.startActivity(intent);
	}
}
