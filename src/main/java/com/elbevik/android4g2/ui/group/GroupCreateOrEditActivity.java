package com.elbevik.android4g2.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.GroupMsgManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.BitmapManager;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.entities.group.GroupInfo;
import com.elbevik.android4g2.entities.group.GroupProfile;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.proxy.AvatarEditProxy;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public class GroupCreateOrEditActivity extends ActivityBase implements AvatarEditProxy.AvatarEditListener {

	private ViewInitializer _viewInitializer;

	public static final String GROUP_INFO = "groupInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_create_or_edit);
		tvBtnRight.setText(R.string.make_sure);

		_groupTypeCheck = new GroupTypeCheck();

		_viewInitializer = new ViewInitializer();

		Serializable obj = getIntent().getSerializableExtra(GroupCreateOrEditActivity.GROUP_INFO);

		if (obj != null) {
			GroupInfo groupInfo = (GroupInfo) obj;

			_viewInitializer.editGroup(groupInfo);

			tvTitle.setText(R.string.group_update_group);
		}
	}

	public static void show(Context context) {
		Intent intent = new Intent(context, GroupCreateOrEditActivity.class);
		context.startActivity(intent);
	}

	public static void show(Activity context, GroupInfo groupInfo) {
		Intent intent = new Intent(context, GroupCreateOrEditActivity.class);
		intent.putExtra(GroupCreateOrEditActivity.GROUP_INFO, groupInfo);
		context.startActivity(intent);
	}

	private GroupTypeCheck _groupTypeCheck;

	private class GroupTypeCheck implements View.OnClickListener {
		private final int GROUP_RUN = 0;
		private final int GROUP_STEP = 1;

		private TextView group_type_run_name;
		private TextView group_type_step_name;
		private ImageView group_type_run_icon;
		private ImageView group_type_step_icon;

		private int groupType = GROUP_RUN;

		private GroupTypeCheck() {
			findViewById(R.id.group_type_run).setOnClickListener(this);
			findViewById(R.id.group_type_step).setOnClickListener(this);
			group_type_run_icon = (ImageView) findViewById(R.id.group_type_run_icon);
			group_type_run_name = (TextView) findViewById(R.id.group_type_run_name);
			group_type_step_icon = (ImageView) findViewById(R.id.group_type_step_icon);
			group_type_step_name = (TextView) findViewById(R.id.group_type_step_name);

			checkGroupRun(true);
		}

		@SuppressWarnings("deprecation")
		private void checkGroupRun(boolean runCheck) {
			group_type_run_icon.setImageResource(R.drawable.icon_group_run_gray);
			group_type_run_name.setTextColor(ResourceUtil.getColor(GroupCreateOrEditActivity.this,
					R.color.gray_white));
			group_type_step_icon.setImageResource(R.drawable.icon_group_step_gray);
			group_type_step_name.setTextColor(ResourceUtil.getColor(GroupCreateOrEditActivity.this,
					R.color.gray_white));

			if (runCheck) {
				group_type_run_icon.setImageResource(R.drawable.icon_group_run);
				group_type_run_name.setTextColor(ResourceUtil.getColor(GroupCreateOrEditActivity.this, R.color.red));
				groupType = 0;
			} else {
				group_type_step_icon.setImageResource(R.drawable.icon_group_step);
				group_type_step_name.setTextColor(ResourceUtil.getColor(GroupCreateOrEditActivity.this, R.color.red));
				groupType = 1;
			}

		}

		private void groupEditDisable(boolean type) {
			findViewById(R.id.group_type_run).setVisibility(type ? View.VISIBLE : View.GONE);
			findViewById(R.id.group_type_step).setVisibility(type ? View.GONE : View.VISIBLE);
		}

		private int getGroupType() {
			return groupType;
		}

		@Override
		public void onClick(View view) {
			// 编辑时不允许修改这个
			if (!_viewInitializer.isCreateGroup()) {
				return;
			}
			if (view.getId() == R.id.group_type_run) {
				checkGroupRun(true);
			} else if (view.getId() == R.id.group_type_step) {
				checkGroupRun(false);
			}
		}
	}

	private class ViewInitializer implements View.OnClickListener {

		private View img_avatar_pic;
		private SmartImageView image_avatar;

		private EditText group_name;
		private TextView group_location_pick;
		private TextView group_join_text;

		private EditText group_description;

		private final int requestCityCode = 111;

		private AvatarEditProxy avatarEditProxy;

		private WheelStringPickerDialog datePickerDialog;

		private boolean isCreate = true;

		private GroupInfo groupInfo;

		private int joinSelect = 0;

		private String[] joinStr;

		private String provice;

		private String city;

		private ViewInitializer() {
			joinStr = GroupCreateOrEditActivity.this.getResources().getStringArray(R.array.join_permission);
			img_avatar_pic = findViewById(R.id.img_avatar_pic);
			image_avatar = (SmartImageView) findViewById(R.id.image_avatar);

			group_name = (EditText) findViewById(R.id.group_name);
			group_location_pick = (TextView) findViewById(R.id.group_location_pick);
			group_join_text = (TextView) findViewById(R.id.group_join_spinner);
			group_description = (EditText) findViewById(R.id.group_description);

			group_location_pick.setOnClickListener(this);
			avatarEditProxy = new AvatarEditProxy(GroupCreateOrEditActivity.this);
			avatarEditProxy.setListener(GroupCreateOrEditActivity.this);
			img_avatar_pic.setOnClickListener(avatarEditProxy.showSwitchDialog);
			group_join_text.setOnClickListener(this);
			setJoinSelect(0);// default
			datePickerDialog = new WheelStringPickerDialog(context, Arrays.asList(joinStr));
			datePickerDialog.setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {

				@Override
				public void OnSelected(String time) {
					for (int i = 0; i < joinStr.length; i++) {
						if (time.equals(joinStr[i])) {
							setJoinSelect(i);
						}
					}
				}

				@Override
				public void OnCancel() {
				}
			});

		}

		private void setJoinSelect(int pos) {
			joinSelect = pos;
			group_join_text.setText(joinStr[pos]);
		}

		@Override
		public void onClick(View arg0) {
			ViewUtils.doLimitClick(arg0);
			if (arg0 == group_location_pick) {
				if (!TextUtils.isEmpty(provice) && !TextUtils.isEmpty(city)) {
					// 存在省份信息
					GroupCityPickActivity.show(GroupCreateOrEditActivity.this, provice, city, requestCityCode);
				} else {
					GroupCityPickActivity.show(GroupCreateOrEditActivity.this, requestCityCode);
				}
			} else if (arg0 == group_join_text) {
				datePickerDialog.setSelectedValue(group_join_text.getText().toString());
				datePickerDialog.show();
			}
		}

		private void onActivityResult(int requestCode, int resultCode, Intent arg2) {
			if (requestCode == requestCityCode && resultCode == Activity.RESULT_OK) {
				loadProvinceAndCity(arg2.getStringExtra("province"),
						arg2.getStringExtra("city"));
			} else {
				avatarEditProxy.OnActivityResult(requestCode, resultCode, arg2);
			}
		}

		private void loadProvinceAndCity(String provice, String city) {
			this.provice = provice;
			this.city = city;
			String tip = city;
			if (!provice.equals(city)) {
				tip = provice + "·" + city;
			}
			group_location_pick.setText(tip);
		}

		private boolean validInput() {
			if (TextUtils.isEmpty(group_name.getText().toString().trim())) {
				showToast(R.string.tips_group_name_cant_empty);
				return false;
			}

			try {
				if (group_name.getText().toString().trim().getBytes("GBK").length > 24) {
					showToast(R.string.tips_group_name_islong);
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (TextUtils.isEmpty(group_location_pick.getText().toString().trim())) {
				showToast(R.string.tips_group_location_select);
				return false;
			}

			return true;

		}

		private GroupInfo setupGroupInfo() {

			if (!validInput())
				return null;

			if (groupInfo == null)
				groupInfo = new GroupInfo();

			groupInfo.setProvince(provice);
			groupInfo.setCity(city);
			groupInfo.setGroupName(group_name.getText().toString().trim());
			groupInfo.setWatchType(_groupTypeCheck.getGroupType());
			groupInfo.setJoinType(joinSelect);
			groupInfo.setGroupDescription(group_description.getText().toString());

			return groupInfo;
		}

		private void editGroup(GroupInfo groupInfo) {
			isCreate = false;
			this.groupInfo = groupInfo;
			image_avatar.setLoadGroupId(true);
			image_avatar.setImageUserLoginId(GroupProfile.getStoreId(groupInfo.getId().intValue()),
					R.drawable.group_head_icon);
			group_name.setText(groupInfo.getGroupName());
			group_name.setSelection(groupInfo.getGroupName().length());
			_groupTypeCheck.checkGroupRun(groupInfo.getWatchType().intValue() == 0);
			_groupTypeCheck.groupEditDisable(groupInfo.getWatchType().intValue() == 0);
			_viewInitializer.loadProvinceAndCity(groupInfo.getProvince(), groupInfo.getCity());
			group_description.setText(groupInfo.getGroupDescription());
			setJoinSelect(groupInfo.getJoinType());
		}

		private boolean isCreateGroup() {
			return isCreate;
		}

	}

	private boolean bitmapHasChange = false;

	private boolean bitmapHasUpload = false;;
	private Bitmap bitmap;// 头像
	private Bitmap roundBitmap;// 圆形头像

	@Override
	protected void btnRightClick() {
		final GroupInfo groupInfo = _viewInitializer.setupGroupInfo();
		if (groupInfo != null) {
			ToastUtil.showProgressDialog(this);
			if (_viewInitializer.isCreateGroup()) {
				InterfaceFactory.createGroup(this, groupInfo, new OnRequestListener<GroupInfo>() {

					@Override
					public void onResult(int retcode, String retmsg, GroupInfo result) {
						ToastUtil.hideProgressDialog(GroupCreateOrEditActivity.this);
						if (retcode == 0) {
							ToastUtil.showToastRes(GroupCreateOrEditActivity.this, R.string.tips_group_created);
							addGroupAndExit(result);
						} else {
							ToastUtil.showToast(GroupCreateOrEditActivity.this, retmsg);
						}

					}
				});
			} else {
				InterfaceFactory.updateGroup(this, groupInfo, new OnRequestListener<Boolean>() {

					@Override
					public void onResult(int retcode, String retmsg, Boolean result) {
						ToastUtil.hideProgressDialog(GroupCreateOrEditActivity.this);
						if (retcode == 0) {
							ToastUtil.showToastRes(GroupCreateOrEditActivity.this, R.string.tips_group_updated);
							updateAndExit(groupInfo);
						} else {
							ToastUtil.showToast(GroupCreateOrEditActivity.this, retmsg);
						}
					}
				});
			}
		}
	}

	private void addGroupAndExit(GroupInfo groupInfo) {
		// post change event

		GroupMsgManager.getInstance().notifyGrouInfoUpdate(4, groupInfo);

		if (bitmapHasChange)
			uploadIcon(groupInfo);
		else
			finish();

	}

	private void uploadIcon(final GroupInfo groupInfo) {
		ToastUtil.showProgressDialog(this, R.string.group_update_icon);

		final int groupId = groupInfo.getId();

		File file = new File(ConstantValue.DIR_GROUP_BITMAP_CACHES + File.separator + groupId + ".png");

		if (!file.getParentFile().exists())
			file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		InterfaceFactory.uploadGroupFileToServer(this, file.getAbsolutePath(), groupId,
				new OnRequestListener<String>() {

					@Override
					public void onResult(int requestId, String retmsg, String path) {
						ToastUtil.hideProgressDialog(GroupCreateOrEditActivity.this);
						if (requestId == 0) {
							ToastUtil.showToast(GroupCreateOrEditActivity.this, "上传成功");
							bitmapHasUpload = true;
							BitmapManager.getInstance().putBitmap(
									GroupProfile.getStoreId(groupId).hashCode() + "_rect", bitmap);// 存入图片缓存
							BitmapManager.getInstance().putBitmap(GroupProfile.getStoreId(groupId).hashCode() + "",
									roundBitmap);// 存入图片缓存
							// 通知群头像更新
							GroupMsgManager.getInstance().notifyGrouInfoUpdate(5, groupInfo);
						} else {
							ToastUtil
									.showToastRes(GroupCreateOrEditActivity.this, R.string.group_icon_upload_fail_tips);
						}
						finish();
					}
				});
	}

	private void updateAndExit(GroupInfo groupInfo) {

		// post change event
		GroupMsgManager.getInstance().notifyGrouInfoUpdate(3, groupInfo);
		if (bitmapHasChange)
			uploadIcon(groupInfo);
		else
			finish();
	}

	@Override
	public void OnFinished(Bitmap bitmap) {
		// 绘制圆角头像
		if (bitmap != null && _viewInitializer != null) {

			if (this.bitmap != null)
				this.bitmap.recycle();

			if (this.roundBitmap != null)
				this.roundBitmap.recycle();

			this.bitmap = bitmap;
			// 生成圆形
			this.roundBitmap = BitmapUtils.toRoundBitmap(bitmap);

			_viewInitializer.image_avatar.setImageBitmap(roundBitmap);
			bitmapHasChange = true;

		}

	}

	@Override
	public void OnCancel() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (!bitmapHasUpload && bitmap != null) {
			bitmap.recycle();
			bitmap = null;
			if (roundBitmap != null)
				roundBitmap.recycle();
			roundBitmap = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		super.onActivityResult(requestCode, resultCode, arg2);
		if (_viewInitializer != null) {
			_viewInitializer.onActivityResult(requestCode, resultCode, arg2);
		}

	}

}
