package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.util.Base64;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.proxy.AvatarEditProxy;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelNumberPickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 首次登录，初始化用户资料
 */
public class InitUserInfoActivity extends ActivityBase  implements TextView.OnEditorActionListener, AvatarEditProxy.AvatarEditListener {
	private static final String KEY_USERNAME = "userName";
	private static final String KEY_USERGENDER = "userGender";
	private static final String KEY_ICON_URL = "iconUrl";
	private String userName;
	private String userGender;
	private String iconUrl;
	private AvatarEditProxy avatarEditProxy;

	private SmartImageView ivAvatar;
	private EditText edtNickName, edtHeight, edtWeight, edtSign;

	private Button btnBoy, btnGirl;
	private boolean avatarChange = false;
	private Bitmap roundBmp;
	//height, weight
	private int height = 175, weight = 70, step = 75;
	private WheelNumberPickerDialog heightDialog, weightDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init_user_info);
		translateTitleBg();

		userName = getIntent().getStringExtra(KEY_USERNAME);
		userGender = getIntent().getStringExtra(KEY_USERGENDER);
		iconUrl = getIntent().getStringExtra(KEY_ICON_URL);

		ivAvatar = (SmartImageView) findViewById(R.id.activity_init_user_info_iv_avatar);
		btnBoy = (Button) findViewById(R.id.activity_init_user_info_btn_boy);
		btnGirl = (Button) findViewById(R.id.activity_init_user_info_btn_girl);
		edtHeight = (EditText) findViewById(R.id.activity_init_user_info_edt_height);
		edtNickName = (EditText) findViewById(R.id.activity_init_user_info_edt_nickname);
		edtSign = (EditText)findViewById(R.id.activity_init_user_info_edt_signature);

		edtWeight = (EditText) findViewById(R.id.activity_init_user_info_edt_weight);
		avatarEditProxy	= new AvatarEditProxy(this);
		avatarEditProxy.setListener(this);
		
		tvBtnRight.setText(R.string.finish);
		
		LoginEntity entity = AppStudio.getInstance().getLoginEntity();
		//height
		heightDialog = new WheelNumberPickerDialog(context, 0, 250, "CM");
		heightDialog.setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {
			@Override
			public void OnSelected(int selectedNumber) {
				height = selectedNumber;
				edtHeight.setText("" + selectedNumber);
			}

			@Override
			public void OnCancel() {
			}
		});
		//weight
		weightDialog = new WheelNumberPickerDialog(context, 0, 200, "KG");
		weightDialog.setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {
			@Override
			public void OnSelected(int selectedNumber) {
				weight = selectedNumber;
				edtWeight.setText("" + selectedNumber);
			}

			@Override
			public void OnCancel() {
			}
		});

		edtHeight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				heightDialog.setSelectedIndex(height);
				heightDialog.show();
			}
		});
		edtWeight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				weightDialog.setSelectedIndex(weight);
				weightDialog.show();
			}
		});
		ivAvatar.setOnClickListener(avatarEditProxy.showSwitchDialog);

		btnBoy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnBoyClick();
			}
		});
		btnGirl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnGirlClick();
			}
		});
		InterfaceFactory.regLoginEntityListener(getApplicationContext(),
				loginListener);
		
		if (!TextUtils.isEmpty(userName)) {
			edtNickName.setText(userName);
		} else if (entity != null) {
			if (entity.getUser().getNickName()
					.equals(entity.getUser().getLoginId())) {
				edtNickName.setText(getRandomName());
			} else {
				edtNickName.setText(entity.getUser().getNickName());
			}
		} else {
			edtNickName.setText(getRandomName());
		}
		edtNickName.setSelection(edtNickName.getText().toString().length());

		if (!TextUtils.isEmpty(userGender)) {
			if ("m".equals(userGender)) {
				edtHeight.setHint("175");
				edtWeight.setHint("70");
				btnBoyClick();
			} else if ("f".equals(userGender)) {
				edtHeight.setHint("160");
				edtWeight.setHint("50");
				btnGirlClick();
			}
		}
		if (!TextUtils.isEmpty(iconUrl)) {
			ivAvatar.setRoundImage(iconUrl, R.drawable.user_head_boy);
		}
	}

	private String getRandomName() {		
	  int randomLen = 6;
	  StringBuffer name=new StringBuffer("ezon_");
	  for(int i=0;i<randomLen;i++){
		  int r = (int)(Math.random()*10);
		  name.append(r);
	  }
	  return name.toString();
	}

	private OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {
		@Override
		public void onResult(int code, String msg, LoginEntity result) {
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		InterfaceFactory.removeLoginEntityListener(loginListener);
	}

	@Override
	protected void btnRightClick() {
		submit();
	}

	private boolean invalidInput(String nickName) {
		if (TextUtils.isEmpty(nickName)) {
			return false;
		} else if (nickName.getBytes().length > 28 || nickName.getBytes().length <4) {
			String msg = String.format(
					ResourceUtil.getString(context,
							R.string.tips_watch_detail_max_len1), 4,
					28);
			ToastUtil.showToast(context, msg);
			return false;
		}
		return true;
	}

	private boolean isBoy = true;
	private byte[] photoData = null;

	private void submit() {
		try {
			String sHeight = edtHeight.getText().toString();
			String sWeight = edtWeight.getText().toString();
			String sSign = edtSign.getText().toString();
			String nickName = edtNickName.getText().toString();

			if (TextUtils.isEmpty(nickName)) {
				ToastUtil.showToastRes(context, R.string.nickname_not_null);
				return;
			}
			
			if(!invalidInput(nickName))
				return;
			
			if (sHeight.trim().equals(""))
				sHeight = edtHeight.getHint().toString();
			if (sWeight.trim().equals(""))
				sWeight = edtWeight.getHint().toString();

			Pattern p = Pattern.compile("[^0-9]");
			Matcher m = p.matcher(sHeight);
			sHeight = m.replaceAll("").trim();

			String stepLength = "" + NumberUtils.getStepLength(
					Float.parseFloat(sHeight), isBoy);

			if (!TextUtils.isEmpty(iconUrl) && photoData == null) {
				if (ivAvatar.getBgBitmap() == null)
					photoData = null;
				else
					photoData = BitmapUtils.convertBitmap2Bytes(ivAvatar.getBgBitmap());
			}
			String[] keys = { "userHeight", "userWeight", "userStepSize",
					"userSex", "photo", "nickName","signature" };

			Pattern p2 = Pattern.compile("[^0-9]");
			Matcher m2 = p2.matcher(sWeight);
			sWeight = m2.replaceAll("").trim();
			String[] values = { sHeight, sWeight, stepLength,
					isBoy ? "0" : "1",
					photoData != null ? Base64.encode(photoData) : "",
					nickName, sSign };

			//向服务器更新用户信息
			showProgressDialog();
			InterfaceFactory.modUserFields(context, keys, values,
					new OnRequestListener<Boolean>() {
						@Override
						public void onResult(int code, String msg,
								Boolean result) {
							if (code == 0) {
								//用户信息设置成功
								setSportTarget();								
							} else {
								//用户信息设置失败
								dismissProgressDialog();
								showToast(R.string.request_fail_later_retry);
							}
						}
					});
		} catch (Exception e) {
			showToast(getStringForResource(R.string.submit_fail));
		}
	}

	/**
	 * 设置运动目标
	 */
	private void setSportTarget() {
		String[] keys={"hasSportGoal","targetMetre","targetStep"};
		String[] values={"1","5000","6000"};
		InterfaceFactory.modUserExtendFields(InitUserInfoActivity.this, keys, values, new OnRequestListener<Boolean>() {
			@Override
			public void onResult(int code, String msg, Boolean result) {
				dismissProgressDialog();
				if (code == 0) {
					updateCompleted();
				} else {
					//设置失败
					showToast(R.string.request_fail_later_retry);
				}
			}
		});
	}

	private void updateCompleted() {
		Intent intent = new Intent(this,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * boy
	 */
	private void btnBoyClick() {
		if(!avatarChange)
			ivAvatar.setImageResource(R.drawable.user_head_boy);
		
		btnBoy.setBackgroundResource(R.drawable.user_info_boy_highlight);
		btnGirl.setBackgroundResource(R.drawable.user_info_girl_normal);
		isBoy = true;
	}

	/**
	 * girl
	 */
	private void btnGirlClick() {			
		if(!avatarChange)
			ivAvatar.setImageResource(R.drawable.user_head_girl);
		
		btnBoy.setBackgroundResource(R.drawable.user_info_boy_normal);
		btnGirl.setBackgroundResource(R.drawable.user_info_girl_highlight);
		isBoy = false;
	}

	public static void show(Context context) {
		Intent intent = new Intent(context, InitUserInfoActivity.class);
		context.startActivity(intent);
	}

	public static void showFromReg(Context context, String userName,
			String userGender, String iconUrl) {
		Intent intent = new Intent(context, InitUserInfoActivity.class);
		intent.putExtra(KEY_USERNAME, userName);
		intent.putExtra(KEY_USERGENDER, userGender);
		intent.putExtra(KEY_ICON_URL, iconUrl);
		context.startActivity(intent);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_GO) {
			submit();
		}
		return true;
	};		

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		avatarEditProxy.OnActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void OnCancel() {
	}

	@Override
	public void OnFinished(Bitmap bitmap) {
		if(bitmap == null)
			return;
		
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		try {
			baos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		photoData = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.roundBmp = BitmapUtils.toRoundBitmap(bitmap);
		ivAvatar.setImageBitmap(roundBmp);
		avatarChange = true;		
	}	
}
