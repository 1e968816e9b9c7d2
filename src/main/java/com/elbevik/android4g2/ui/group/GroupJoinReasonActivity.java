package com.elbevik.android4g2.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.widget.ClearEditText;
import com.elbevik.android4g2.widget.ToastUtil;

public class GroupJoinReasonActivity extends ActivityBase {
	private static final String KEY_GROUPID = "groupId";
	private ClearEditText tvJoinReason;
	private int groupId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_join);
		tvBtnRight.setText(R.string.make_sure);
		tvJoinReason = (ClearEditText) findViewById(R.id.tv_join_reason);

		groupId = getIntent().getIntExtra(KEY_GROUPID, -1);

		if (groupId == -1)
			finish();

	}

	@Override
	protected void btnRightClick() {
		ToastUtil.showProgressDialog(this);
		InterfaceFactory.joinGroup(this, groupId, tvJoinReason.getText().toString(), new OnRequestListener<Boolean>() {

			@Override
			public void onResult(int retcode, String retmsg, Boolean result) {
				ToastUtil.hideProgressDialog(GroupJoinReasonActivity.this);
				if (retcode == 0) {
					ToastUtil.showToastRes(GroupJoinReasonActivity.this, R.string.tips_group_join_request);
					setResult(Activity.RESULT_OK, new Intent());
					finish();
				} else {
					ToastUtil.showToast(GroupJoinReasonActivity.this, retmsg);
				}
			}
		});
	}

	public static void show(Activity activity, int groupId, int requestCode) {
		Intent intent = new Intent(activity, GroupJoinReasonActivity.class);
		intent.putExtra(KEY_GROUPID, groupId);
		activity.startActivityForResult(intent, requestCode);
	}

}
