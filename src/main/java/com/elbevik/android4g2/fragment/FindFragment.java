package com.elbevik.android4g2.fragment;

import android.view.View;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.MsgManager;
import com.elbevik.android4g2.base.FragmentBase;
import com.elbevik.android4g2.entities.msg.AllMsgNum;
import com.elbevik.android4g2.ui.FriendsActivity;
import com.elbevik.android4g2.ui.MsgActivity;
import com.elbevik.android4g2.ui.RankActivity;
import com.elbevik.android4g2.ui.WebLoadActivity;
import com.elbevik.android4g2.ui.group.GroupListActivity;
import com.elbevik.android4g2.widget.FindItemLayout;

public class FindFragment extends FragmentBase implements View.OnClickListener {


	@Override
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_runfriend:
            FriendsActivity.show(activity, true);
            break;
        case R.id.layout_group:
            GroupListActivity.show(context);
            break;
        case R.id.layout_rank:
            RankActivity.show(activity);
            break;
        case R.id.layout_activities:
            WebLoadActivity.show(activity, "http://www.brand.example/huodong");
            break;
        case R.id.layout_mall:
            WebLoadActivity.show(activity, "http://www.shop.example/youzan");
            break;
        case R.id.layout_class:
            WebLoadActivity.show(activity, "http://www.brand.example/lessons");
            break;
        }

	}

    @Override
    protected void btnRightClick() {
        // 点击右侧消息
        MsgActivity.show(context);
    }


	

    @Override
    protected void initView(View view) {
        initItem(view, R.id.layout_runfriend, R.drawable.ic_find_runfriend,
                R.string.run_bbs, true);
        initItem(view, R.id.layout_group, R.drawable.ic_find_group,
                R.string.run_group, true);
        initItem(view, R.id.layout_rank, R.drawable.ic_find_rank, R.string.rank, true);
        initItem(view, R.id.layout_activities, R.drawable.ic_find_activities,
                R.string.activity, false);
        initItem(view, R.id.layout_mall, R.drawable.ic_find_mall, R.string.shop, false);
        initItem(view, R.id.layout_class, R.drawable.ic_ezon_cls,
                R.string.ezon_cls, false);
        MsgManager.getInstance().regOnNewMsgListener(msgListener);
    }

    private FindItemLayout initItem(View rootView, int itemId, int iconId, int nameId,
            boolean onlyOnline) {
        FindItemLayout itemView = (FindItemLayout) rootView
                .findViewById(itemId);
        boolean isOnline = InterfaceFactory.isOnline();
        int visibility = onlyOnline ? (isOnline ? View.VISIBLE : View.GONE) : View.VISIBLE;
        itemView.setVisibility(visibility);
        itemView.init(iconId, nameId);
        itemView.setOnClickListener(this);
        return itemView;
    }

    private MsgManager.OnNewMsgListener msgListener = new MsgManager.OnNewMsgListener() {
        @Override
        public void onNewMsgCount(AllMsgNum msgNum) {
            showIconMsg(msgNum.getAllMessageNumber());
        }
    };


    @Override
    public void onDetach() {
        super.onDetach();
        if (msgListener != null) {
            MsgManager.getInstance().removeOnNewMsgListener(msgListener);
        }
        
    }

	@Override
	protected boolean enableTitleBar() {
		return true;
	}

    @Override
    protected int layoutRes() {
        return R.layout.fragment_find;
    }
}
