package com.elbevik.android4g2.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserInfoEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.BitmapManager;
import com.elbevik.android4g2.dialog.InputDialog;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.service.BluetoothLERequestProxy;
import com.elbevik.android4g2.util.NetworkUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.StringUtils;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.ItemView;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.proxy.AvatarEditProxy;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelNumberPickerDialog;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class UserEditActivity extends ActivityBase implements AvatarEditProxy.AvatarEditListener,View.OnClickListener{

	private View layout_change_pwd,layout_change_avatar;

	private ImageView avatar;//头像控件 用来显示头像 
	private ItemView viewNickName;// 昵称
	private ItemView viewSex;//性别
	private ItemView viewHeight;//身高
	private ItemView viewWeight;
	private ItemView viewAge;
	private TextView tvSign;//个性签名
	
	private WheelNumberPickerDialog heightDialog,ageDialog,weightDialog;
	private WheelStringPickerDialog sexDialog;
	
	private UserEntity user;
	
	private AvatarEditProxy avatarEditProxy;

	private String boy,girl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_useredit);
		
		
		// 拉动布局刷新
		ViewUtils.initPullRefreshLayout(this, findViewById(R.id.fragment_personal_info_scrollview), R.id.fragment_personal_info_scrollview,R.id.refreshSign,1);
		
		boy = ResourceUtil.getString(this, R.string.sex_male);
		girl = ResourceUtil.getString(this, R.string.sex_famale);
		avatarEditProxy = new AvatarEditProxy(UserEditActivity.this);
		avatarEditProxy.setListener(this);
		tvBtnRight.setText(R.string.logout);		// 显示退出按钮
		init();
		initDialog();
		InterfaceFactory.regLoginEntityListener(this, loginListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		InterfaceFactory.removeLoginEntityListener(loginListener);
	}
	private void reflashData() {
		//利用AppStudio全局获取 登录 返回的用户信息,UserEntity 为登录的基本用户信息
		user = AppStudio.getInstance().getLoginEntity().getUser();  

		Bitmap bimap=user.getRoundBitmapPhoto();
		
		
		if (bimap==null) {
			boolean male = user.isMale();
			avatar.setImageResource(male ? R.drawable.user_head_boy : R.drawable.user_head_girl);
		} else {
			avatar.setImageBitmap(bimap);
		}
		
		viewNickName.setItemViewValue(user.getNickName());
		viewSex	.setItemViewValue(user.isMale() ? R.string.boy : R.string.girl);
		viewHeight.setItemViewValue(user.getUserHeight() + "cm");
		viewWeight.setItemViewValue(user.getUserWeight() + "kg");
		viewAge.setItemViewValue(user.getAge());
		tvSign.setText(user.getSignature());
		
		
		String loginId = user.getLoginId();
		if (loginId.startsWith("qqweibo_")||loginId.startsWith("sinaweibo_")||loginId.startsWith("qq_")) {
			layout_change_pwd.setVisibility(View.GONE);
		}
		if (!InterfaceFactory.isOnline()) {
			layout_change_pwd.setVisibility(View.GONE);
		}
	}
	
	//登录的监听
	private OnRequestListener<LoginEntity> loginListener = new OnRequestListener<LoginEntity>() {
		@Override  //返回的整形码 ，  string msg信息
		public void onResult(int errorCode, String msg, LoginEntity entity) {
			if (errorCode != -2) {  
				if (errorCode == 0) {
					reflashData();  //刷新数据
				}
			}
		}

	};
	
	private void init() {
		// 初始化view
		layout_change_pwd = findViewById(R.id.layout_change_pwd);
		layout_change_avatar = findViewById(R.id.layout_change_avatar);
		
		avatar = ((ImageView) findViewById(R.id.fragment_user_activity_image_avatar ));
		viewNickName = (ItemView) findViewById(R.id.item_nickname);
		viewSex = (ItemView) findViewById(R.id.item_sex);
		viewHeight = (ItemView) findViewById(R.id.item_height);
		viewWeight = (ItemView) findViewById(R.id.item_weight);
		viewAge = (ItemView)findViewById(R.id.item_age);
		viewNickName.setItemViewName(R.string.nickname);
		viewSex.setItemViewName(R.string.sex_text);
		viewHeight.setItemViewName(R.string.height_text);
		viewWeight.setItemViewName(R.string.weight_text);
		viewAge.setItemViewName(R.string.age_text);

		
		viewNickName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String oldNick = viewNickName.getItemViewValue() ;
				showInputDialog(R.string.mod_nickname, R.string.hint_nickname, 4,14, oldNick, false,new InputDialog.OnInputCompleteListener() {
							@Override
							public void onInputComplete(final String text) {
								if (!ToastUtil.isNotHasNetWorkTips(UserEditActivity.this)&& !oldNick.equals(text)) {
									ToastUtil.showProgressDialog(UserEditActivity.this);
									InterfaceFactory.modUserField(UserEditActivity.this,"nickName", text,new OnRequestListener<Boolean>() {
												@Override
												public void onResult(int errorCode,String msg, Boolean result) {
													ToastUtil.hideProgressDialog(UserEditActivity.this);
													if (errorCode == 0) {
														viewNickName.setItemViewValue(text);
													}else {
														ToastUtil.showFailToast(UserEditActivity.this);
													}
												}
											});
								}
							}
						},new InputDialog.OnValidListener() {
							@Override
							public boolean onValid(String text) {
								if (StringUtils.validNickName(text)) {
									return true;
								}else {
									ToastUtil.showToastRes(context, R.string.tips_nickname_valid);
									return false;
								}
							}
						});
			}
		});
		
		tvSign= ((TextView) findViewById(R.id.fragment_user_activity_edt_favorite_sport));
		tvSign.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String oldSignName = tvSign.getText().toString() ;
				showInputDialog(R.string.mod_sign, R.string.hint_sign, oldSignName,
						new InputDialog.OnInputCompleteListener() {
							@Override
							public void onInputComplete(final String text) {
								if (!ToastUtil.isNotHasNetWorkTips(UserEditActivity.this)) {
									if (!oldSignName.equals(text)) {
										
										ToastUtil.showProgressDialog(UserEditActivity.this);
										InterfaceFactory.modUserField(UserEditActivity.this,"signature", text,new OnRequestListener<Boolean>() {
											@Override
											public void onResult(int errorCode,	String msg, Boolean result) {
												ToastUtil.hideProgressDialog(UserEditActivity.this);
												if (errorCode == 0) {
													tvSign.setText(text);
												}else {
													ToastUtil.showFailToast(UserEditActivity.this);
												}
											}
										});
									}
								}
							}
						});
			}
		});
		
		layout_change_avatar.setOnClickListener(avatarEditProxy.showSwitchDialog);
		layout_change_pwd.setOnClickListener(this);
		viewSex.setOnClickListener(this);
		viewHeight.setOnClickListener(this);
		viewWeight.setOnClickListener(this);
		viewAge.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		avatarEditProxy.OnActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
 

 // AvatarEditProxy  实现的接口 AvatarEditListener  的监听回调方法
	@Override
	public void OnFinished(Bitmap bitmap) {
		 ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);   
		showProgressDialog();
		updatePhoto(bitmap);
	}
	
	private byte[] bitmapToByte(Bitmap bitmap) { 

		//把bitmap实例化流  用于 网络传输
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); 

		try { 
			baos.flush(); 
			byte[] bitmapBytes = baos.toByteArray(); 
			baos.close(); 
			return bitmapBytes; 
		} catch (Exception ex){ 
			ex.printStackTrace();
		} 
		return null; 
	}
	
	// 头像 数据上传网络
	private void updatePhoto(Bitmap photo) {
		
		byte[] data = bitmapToByte(photo);
		if (data!=null) {
			
			// setPhoto  返回一个监听回调
			InterfaceFactory.setPhoto(UserEditActivity.this, data, new OnRequestListener<Boolean>() {
				
				@Override
				public void onResult(int errorCode, String msg, Boolean result) {
					BitmapManager.getInstance().removeBitmap(""+ user.getLoginId().hashCode());
					BitmapManager.getInstance().removeBitmap(user.getLoginId().hashCode() + "_rect");
					dismissProgressDialog();
				}
			});
		}
	}

	@Override
	public void OnCancel() {
		dismissProgressDialog();
	}
	
	
/**  弹出输入控件  **/
	
	
	private void showInputDialog(int title,int hint,String value,InputDialog.OnInputCompleteListener listener) {
		showInputDialog(title, hint, 0, 30, value ,true, listener);
	}
	
	private void showInputDialog(int title,int hint,int lengthBegin,int lengthEnd,String value,boolean isCanNull,InputDialog.OnInputCompleteListener listener) {
		InputDialog inputDialog = new InputDialog(this);
		inputDialog.setInputDialogTitle(ResourceUtil.getString(this, title));
		inputDialog.setInputHint(ResourceUtil.getString(this, hint));
		inputDialog.setInputText(value);
		inputDialog.setisCanShowInputEnd(true);
		inputDialog.setInputLimit(lengthBegin,lengthEnd);
		inputDialog.setisCanInputNull(isCanNull);
		inputDialog.setisCanNotChangeSubmit(true);
		inputDialog.setOnInputCompleteListener(listener);
		inputDialog.show();
	}
	
	private void showInputDialog(int title,int hint,int lengthBegin,int lengthEnd,String value,boolean isCanNull,InputDialog.OnInputCompleteListener listener,InputDialog.OnValidListener validListener) {
		InputDialog inputDialog = new InputDialog(this);
		inputDialog.setInputDialogTitle(ResourceUtil.getString(this, title));
		inputDialog.setInputHint(ResourceUtil.getString(this, hint));
		inputDialog.setInputText(value);
		inputDialog.setInputLimit(lengthBegin,lengthEnd);
		inputDialog.setisCanInputNull(isCanNull);
		inputDialog.setisCanNotChangeSubmit(true);
		inputDialog.setOnInputCompleteListener(listener);
		inputDialog.setOnValidLisetner(validListener);
		inputDialog.show();
	}

  /** 点击事件 **/
	@Override
	public void onClick(View v) {

		if (v == layout_change_pwd) {
			ModifyPwdActivity.show(this);
		}  else if( v == viewSex){
			sexDialog
			.setSelectedValue(user.isMale()?boy:girl)
			.show();
		} else if (v == viewHeight) {
			heightDialog.setSelectedIndex(Integer.parseInt(user.getUserHeight())).show();
		} else if (v == viewWeight) {
			weightDialog.setSelectedIndex(Integer.parseInt(user
					.getUserWeight())).show();
		} else if (v == viewAge) {
			LogPrinter.e(user.getAge() + "      ----------------");
			ageDialog.setSelectedIndex(Integer.parseInt(user.getAge())).show();
		}
		
	}
	
	private void initDialog() {
		heightDialog = new WheelNumberPickerDialog(context, 0, 250, "cm");
		heightDialog
				.setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {

					@Override
					public void OnSelected(final int newValue) {
						if (!NetworkUtils.ifNetworkEnable(context)) {
							ToastUtil.showToastRes(context,
									R.string.connectServError);
							return;
						}
						showProgressDialog();
						final String oldText = viewHeight.getItemViewValue();
						String stepLen = ""+ NumberUtils.getStepLength(newValue, user.isMale());
						InterfaceFactory
								.modUserFields(UserEditActivity.this,
										new String[] { "userHeight", "userStepSize" },
										new String[] { "" + newValue, stepLen},
										new OnRequestListener<Boolean>() {

											@Override
											public void onResult( int errorCode,
													String msg, Boolean result) {
												dismissProgressDialog();
												if (errorCode == 0) {
													viewHeight
															.setItemViewValue(newValue
																	+ "cm");
													ToastUtil
															.showSuccessToast(UserEditActivity.this);
													if (BLEManagerProxy
															.getInstance()
															.isChannelWriteEnable()) {
														BluetoothDeviceSearchResult searchResult = BLEManagerProxy
																.getInstance()
																.getBluetoothDeviceSearchResult();
														if (searchResult != null && searchResult.isE2Protocol()) {
															LoginEntity loginEntity = AppStudio.getInstance().getLoginEntity();
															if (loginEntity!=null) {
																BluetoothLERequestProxy.syncNewProtoUserEntity(new UserInfoEntity(loginEntity.getUser(), loginEntity.getUserExtend()), callback);
															}
														}else {
															BluetoothLERequestProxy.userSetHeight(newValue, callback);
															setStepLen();
														}
													}
												} else {
													viewHeight
															.setItemViewValue(oldText);
													ToastUtil
															.showFailToast(UserEditActivity.this);
												}
											}
										});
					}

					@Override
					public void OnCancel() {
					}
				});

		weightDialog = new WheelNumberPickerDialog(context, 0, 200, "kg");
		weightDialog
				.setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {

					@Override
					public void OnSelected(final int newValue) {
						if (!NetworkUtils.ifNetworkEnable(context)) {
							ToastUtil.showToastRes(context,R.string.connectServError);
							return;
						}
						showProgressDialog();
						final String oldText = viewWeight.getItemViewValue();
						InterfaceFactory.modUserField(
								UserEditActivity.this,
								"userWeight",
								"" + newValue,
								new OnRequestListener<Boolean>() {

									@Override
									public void onResult(
											int errorCode,
											String msg,
											Boolean result) {
										dismissProgressDialog();
										if (errorCode == 0) {
											viewWeight
													.setItemViewValue(newValue
															+ "kg");
											ToastUtil
													.showSuccessToast(UserEditActivity.this);
											
											if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
												BluetoothDeviceSearchResult searchResult = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
												if (searchResult!=null&&searchResult.isE2Protocol()) {
													LoginEntity loginEntity = AppStudio.getInstance().getLoginEntity();
													if (loginEntity!=null) {
														BluetoothLERequestProxy.syncNewProtoUserEntity(new UserInfoEntity(loginEntity.getUser(), loginEntity.getUserExtend()), callback);
													}
												} else {
													BluetoothLERequestProxy.userSetWeight(newValue, callback);
												}
											}
										} else {
											viewWeight
													.setItemViewValue(oldText);
											ToastUtil.showFailToast(UserEditActivity.this);
										}
									}
								});
					}

					@Override
					public void OnCancel() {
					}
				});

		List<String> list = new ArrayList<String>();
		list.add(girl);
		list.add(boy);

		sexDialog = new WheelStringPickerDialog(UserEditActivity.this, list);
		sexDialog
				.setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {

					@Override
					public void OnSelected(final String newValue) {

						if (!NetworkUtils.ifNetworkEnable(context)) {
							ToastUtil.showToastRes(context,R.string.connectServError);
							return;
						}
						showProgressDialog();
						String step = ""+ NumberUtils.getStepLength(Float.parseFloat(user.getUserHeight()), boy.equals(newValue));
						InterfaceFactory
								.modUserFields(UserEditActivity.this,
										new String[] { "userSex", "userStepSize" },
										new String[] { boy.equals(newValue) ? "0" : "1", step},
										new OnRequestListener<Boolean>() {

											@Override
											public void onResult( int errorCode,
													String msg, Boolean result) {
												dismissProgressDialog();
												if (errorCode == 0) {
													setSex();//根据数据库对应用户的性别，来设置手表中对希性别信息
													ToastUtil
															.showSuccessToast(UserEditActivity.this);
												} else {
													ToastUtil
															.showFailToast(UserEditActivity.this);
												}
											}
										});
					}

					@Override
					public void OnCancel() {
					}
				});
		
        ageDialog = new WheelNumberPickerDialog(context, 0, 114, "");  //年龄可选 0~114 岁
        ageDialog.setListener(new WheelNumberPickerDialog.WheelNumberPickerDialogListener() {

            @Override
            public void OnSelected(final int newValue) {

                if (!NetworkUtils.ifNetworkEnable(context)) {
                    ToastUtil.showToastRes(context, R.string.connectServError);
                    return;
                }
                showProgressDialog();

                final String oldText = viewAge.getItemViewValue() != null ? viewAge.getItemViewValue() : "1";
                InterfaceFactory.modUserField(
                        UserEditActivity.this,
                        "age",
                        "" + newValue,
                        new OnRequestListener<Boolean>() {

                            @Override
                            public void onResult(
                                    int errorCode,
                                    String msg,
                                    Boolean result) {
                                dismissProgressDialog();
                                if (errorCode == 0) {
                                    viewAge
                                            .setItemViewValue(newValue + "");
                                    ToastUtil
                                            .showSuccessToast(UserEditActivity.this);
                                    if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
                                    	BluetoothDeviceSearchResult searchResult = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
                                    	if (searchResult != null) {
                                        	if (searchResult.isE2Protocol()) {
        										LoginEntity loginEntity = AppStudio.getInstance().getLoginEntity();
        										if (loginEntity!=null) {
        											BluetoothLERequestProxy.syncNewProtoUserEntity(new UserInfoEntity(loginEntity.getUser(), loginEntity.getUserExtend()), callback);
        										}
        									} else {
        										if (WatchUtils.supportAge( searchResult.getRealType())) {
        											BluetoothLERequestProxy.userSetAge(newValue, callback);
        										}
        									}
                                    	}
									}
                                } else {
                                    viewAge
                                            .setItemViewValue(oldText);
                                    ToastUtil.showFailToast(UserEditActivity.this);
                                }
                            }
                        });
            }

            @Override
            public void OnCancel() {
            }
        });
	}
	
	private void tips() {
		ToastUtil.showToastRes(context, R.string.tips_setted);
	}

	private void setSex() {
		boolean sex = user.isMale();
		if (BLEManagerProxy.getInstance().isChannelWriteEnable()) {
			BluetoothDeviceSearchResult result = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
			if (result != null && result.isE2Protocol()) {
				LoginEntity loginEntity = AppStudio.getInstance().getLoginEntity();
				if (loginEntity!=null) {
					BluetoothLERequestProxy.syncNewProtoUserEntity(new UserInfoEntity(loginEntity.getUser(), loginEntity.getUserExtend()), callback);
				}
			} else {
				BluetoothLERequestProxy.userSetSex(sex, callback);
				setStepLen();
			}
		}
	}

	private void setStepLen() {
		BluetoothLERequestProxy.userSetStepLen(user.getUserStepSizeInt(), callback);
	}
	
	private OnBleRequestCallback<Boolean> callback = new OnBleRequestCallback<Boolean>() {
		@Override
		public void onCallback(int errorCode, Boolean result) {
			if (errorCode == 0) {
				tips();
			}
		}
	};

}
