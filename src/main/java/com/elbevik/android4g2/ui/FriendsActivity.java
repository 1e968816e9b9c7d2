package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.online.action.entity.ShareResult;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.adapter.AdapterComment;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.dialog.ShareDialog;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.entities.run.CommentInfo;
import com.elbevik.android4g2.entities.run.Comments;
import com.elbevik.android4g2.entities.run.Praise;
import com.elbevik.android4g2.entities.run.Shares;
import com.elbevik.android4g2.util.DialogUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.PersonCardLayout;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshAndLoadMoreListView;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullToRefreshListView;
import com.elbevik.android4g2.widget.ToastUtil;
import com.elbevik.android4g2.widget.clip.PhotoView;
import com.elbevik.android4g2.widget.proxy.BackgroundPicProxy;

import java.util.List;

public class FriendsActivity extends ActivityBase implements
		BackgroundPicProxy.OnBackgroundLoadListener {

	private final int pageSize = 10;
	private CommentInfo mCommentInfo = new CommentInfo();
	private InputCommentBuilder inputCommentBuilder;
	private PhotoView preview_pic;
	private PersonCardLayout personCardLayout;
	private AdapterComment mAdapterComment;
	private PullRefreshAndLoadMoreListView mPullListView;
	private static final String KEY = "isAllInvitation";
	private int allPostPageIndex = 0;
	private int myPostPageIndex = 0;
	private boolean isAllInvitation = true;
	private BackgroundPicProxy proxy;
	private ShareDialog dialog;
	private Bitmap photo = null;

	public static void show(Context context, boolean isAllInvitation) {
		Intent intent = new Intent(context, FriendsActivity.class);
		intent.putExtra(KEY, isAllInvitation);
		context.startActivity(intent);
	}

	private Handler mThisHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			UserEntity user = loginEntity.getUser();
			mAdapterComment.setUserNickName(user.getNickName());
			mAdapterComment.setUserSignature(user.getSignature());
			if (photo != null) {
				mAdapterComment.setUserAvatar(photo);
			} else {
				mAdapterComment.setUserAvatar(user.isMale() ? R.drawable.user_head_boy: R.drawable.user_head_girl);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		isAllInvitation = getIntent().getBooleanExtra(KEY, true);
		preview_pic = (PhotoView) findViewById(R.id.preview_pic);
		personCardLayout = (PersonCardLayout) findViewById(R.id.layout_person_card); 
		inputCommentBuilder = new InputCommentBuilder();

		mPullListView = (PullRefreshAndLoadMoreListView) findViewById(R.id.listview);
		mAdapterComment = new AdapterComment(this, mCommentInfo, getUser_2().getLoginId());
		setAdapterCommentListener();
		mPullListView.setAdapter(mAdapterComment);
		addMoreListener();
		mPullListView.setSelector(android.R.color.transparent);

		if (!isAllInvitation) {
			tvTitle.setText(AppStudio.getInstance().getLoginEntity().getUser().getNickName());
			btnRight.setVisibility(View.GONE);
		}

		mAdapterComment.setOnHeaderClickListener(new AdapterComment.OnHeaderClickListener() {

			@Override
			public void onBackGroundClick() {
				proxy.startSelect();
			}

			@Override
			public void onAvatarClick() {
				if (isAllInvitation) {
					show(FriendsActivity.this, false);
				}
			}
		});
		proxy = new BackgroundPicProxy(this,BackgroundPicProxy.BackgroundType.Friends);
		proxy.setOnBackgroundLoadListener(FriendsActivity.this);
		mAdapterComment.getHeaderBg().getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						proxy.setPicSize(mAdapterComment.getHeaderBg().getMeasuredWidth(), mAdapterComment.getHeaderBg().getMeasuredHeight());
						mAdapterComment.getHeaderBg().getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});
		personCardLayout.setOnCloseAnimationLisentenr(new PersonCardLayout.OnCloseAnimationLisentenr() {
			@Override
			public void onClosed() {
				mAdapterComment.showCurrItemSmartImageView();
			}
		});
		mPullListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mAdapterComment != null) {
					mAdapterComment.notifyListViewScrollState(scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
		InterfaceFactory.regLoginEntityListener(this, listener);
		mPullListView.doPullRefreshing(500);
	}

	private boolean isLoad = false;

	@Override
	protected void onResume() {
		super.onResume();
		if (!isLoad) {
			isLoad = true;
			proxy.loadDefaultBg();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 刷新数据监听
	private void addMoreListener() {
		mPullListView
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadFirstPageData();
					}
				});

		mPullListView
				.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						loadNextData();
					}
				});
	}

	private void loadFirstPageData() {
		mPullListView.resetFooter();
		if (isAllInvitation) {
			allPostPageIndex = 0;
			InterfaceFactory.querySharedInfo(this, allPostPageIndex, pageSize, -1, new OnRequestListener<CommentInfo>() {
				@Override
				public void onResult(int code, String msg,CommentInfo data) {
					switch (code) {
					case 0:
						mCommentInfo = data;
						if (mCommentInfo != null) {
		                    List<Shares> shares = mCommentInfo.getShares();
		                    if (shares != null && shares.size() > 0) {
		                        shareId = shares.get(0).getId();
		                    }
		                }
						mAdapterComment.clearData();
						displayComment(mCommentInfo);
						break;
					case 403:
					case 500:
						ToastUtil.showToast(getApplicationContext(),msg);
						break;
					default:
						ToastUtil.showFailRetryToast(FriendsActivity.this);
						break;
					}
					mPullListView.onRefreshComplete();
				}
			});
		} else {
			myPostPageIndex = 0;
			InterfaceFactory.getMyShare(this, myPostPageIndex, pageSize, new OnRequestListener<CommentInfo>() {
				@Override
				public void onResult(int code, String msg,CommentInfo data) {
					switch (code) {
					case 0:
						mCommentInfo = data;
						if (mCommentInfo != null) {
		                    List<Shares> shares = mCommentInfo.getShares();
		                    if (shares != null && shares.size() > 0) {
		                        shareId = shares.get(0).getId();
		                    }
		                }
						mAdapterComment.clearData();
						displayComment(mCommentInfo);
						break;
					case 403:
					case 500:
						ToastUtil.showToast(getApplicationContext(),msg);
						break;
					default:
						ToastUtil.showFailRetryToast(FriendsActivity.this);
						break;
					}
					mPullListView.onRefreshComplete();
				}
			});
		}
	}

	private void checkHasMoreData(CommentInfo commentInfo) {
		if (commentInfo == null
				|| commentInfo.getShares() == null
				|| commentInfo.getShares().size() < pageSize) {
			mPullListView.setHasMoreData(false, isAllInvitation);
		} else {
			mPullListView.setHasMoreData(true, isAllInvitation);
		}
	}

	private void displayComment(CommentInfo commentInfo) {
		mAdapterComment.setData(commentInfo);
		checkHasMoreData(commentInfo);
	}

	private OnRequestListener<LoginEntity> listener = new OnRequestListener<LoginEntity>() {
		@Override
		public void onResult(int code, String resultMsg, LoginEntity obj) {
			if (code == 0 && obj != null) {
				loginEntity = obj;

				new Thread() {
					public void run() {
						photo = loginEntity.getUser().getRoundBitmapPhoto();
						mThisHandler.sendEmptyMessage(0);
					};
				}.start();
			}
		}
	};

	private LoginEntity loginEntity = null;

	private LoginEntity getLoginEntity() {
		return AppStudio.getInstance().getLoginEntity();
	}

	private UserEntity getUser_2() {
		LoginEntity loginEntity2 = loginEntity;
		if (loginEntity2 == null) {
			loginEntity2 = getLoginEntity();
		}
		return loginEntity2.getUser();
	}

	/** 设置回调 */
	private void setAdapterCommentListener() {
		mAdapterComment.setOnCommentPraiseListener(new AdapterComment.OnCommentPraiseListener() {
			@Override
			public void onPraise(final Shares shares,final Praise praise,final boolean isPraise) {
				ToastUtil.showProgressDialog(FriendsActivity.this);
				String nickName = getUser_2().getNickName();
				nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
				InterfaceFactory.sharePraise(FriendsActivity.this, 
						getUser_2().getLoginId(), 
						nickName, 
						shares.getId() + "", 
						isPraise, 
						new OnRequestListener<Boolean>() {
					@Override
					public void onResult(int code, String msg,Boolean data) {
						ToastUtil.hideProgressDialog(FriendsActivity.this);
						if (code == 0) {
							mAdapterComment.pariseOpe(shares.getId(),getUser_2().getLoginId(),getUser_2().getNickName(), praise, isPraise);
							if (mCommentInfo != null) {
								mCommentInfo.pariseOpe(shares.getId(),getUser_2().getLoginId(),getUser_2().getNickName(), praise, isPraise);
							}
						} else if(code == 403 || code == 500){
							ToastUtil.showToast(getApplicationContext(), msg);
						}else{
							ToastUtil.showFailRetryToast(FriendsActivity.this);
						}
					}
				});
			}

			@Override
			public void onComment(Shares shares,final int position) {
				mPullListView.setSelection(position + 1);
				inputCommentBuilder.inputComment(shares);
			}

			@Override
			public void delComment(final Comments comment,final Shares shares) {
				ShowMsgDialog dialog = new ShowMsgDialog(FriendsActivity.this);
				dialog.setMsgDialogTitle(ResourceUtil.getString(FriendsActivity.this,R.string.del_comment_title));
				dialog.setMsgText(
						ResourceUtil.getString(FriendsActivity.this,R.string.del_comment_msg));
				dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
					@Override
					public void onEnsure() {
						ToastUtil.showProgressDialog(FriendsActivity.this);
						InterfaceFactory.delComment(
								FriendsActivity.this, 
								comment.getId(), 
								shares.getId() + "", 
								new OnRequestListener<ShareResult>() {
							@Override
							public void onResult(int code, String msg,ShareResult data) {
								ToastUtil.hideProgressDialog(FriendsActivity.this);
								if (code == 0 && data != null) {
									mAdapterComment.delComment(comment);
									if (mCommentInfo != null) {
										mCommentInfo.removeComments(comment);
									}
								} else if(code == 403 || code == 500){
									ToastUtil.showToast(getApplicationContext(), msg);
								}else{
									ToastUtil.showFailRetryToast(FriendsActivity.this);
								}
								
							}
						});
					}
				});
				dialog.show();
			}

			@Override
			public void onCommentRevert(final Shares shares,final Comments comment,final int position) {
				mPullListView.setSelection(position + 1);
				inputCommentBuilder.inputCommentRevert(shares, comment);
			}

			@Override
			public void onClickHead(String loginId, String s1,Rect rect) {
				personCardLayout.showUserInfo(loginId, s1);
			}

			@Override
			public void onDelShare(final Shares share) {
				showDelDialog(new ShowMsgDialog.OnEnsureListener() {
					@Override
					public void onEnsure() {
						ToastUtil.showProgressDialog(FriendsActivity.this);
						InterfaceFactory.delShare(FriendsActivity.this, share.getId() + "", new OnRequestListener<Boolean>() {
							@Override
							public void onResult(int code, String msg,Boolean data) {
								ToastUtil.hideProgressDialog(FriendsActivity.this);
								if (code == 0 && data != null) {
									if (mCommentInfo != null) {
										mCommentInfo.removeShare(share);	
									}
									mAdapterComment.delShare(share);
									mPullListView.setHasMoreData(mAdapterComment.getCount() == 0 ? false : true,isAllInvitation);
									ToastUtil.showToastRes(FriendsActivity.this, R.string.del_success);
								} else if(code == 403 || code == 500){
									ToastUtil.showToast(getApplicationContext(), msg);
								}else{
									ToastUtil.showToastRes(FriendsActivity.this, R.string.del_fail);
								}
							}
						});
					}
				});
			}
		});
	}

	private class InputCommentBuilder{
		private View layout_comment_input;
		private EditText et_comment_input;
		private Button btn_comment_submit;
		private boolean isInit = false;
		/**
		 * 分享的内容，最大长度默认不限制
		 */
		private int limit = Integer.MAX_VALUE;
		/** 初始化评论输入框 **/
		private void initCommentEditText() {
			layout_comment_input = findViewById(R.id.layout_comment_input);
			et_comment_input = (EditText)findViewById(R.id.et_comment_input);
			btn_comment_submit = (Button)findViewById(R.id.btn_comment_submit);
			et_comment_input.clearFocus();
			et_comment_input.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void afterTextChanged(Editable s) {
					if(TextUtils.isEmpty(s.toString().trim())){
						btn_comment_submit.setEnabled(false);
					}else{
						btn_comment_submit.setEnabled(true);
					}
				}
			});
			layout_comment_input.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideInput();
				}
			});
		}
		
		private void hideInput(){
			DialogUtils.hideEditTextInput(FriendsActivity.this);
			layout_comment_input.setVisibility(View.GONE);
			btn_comment_submit.setOnClickListener(null);
		}
		
		public boolean isInputAndClose(){
			if(!isInit){
				return false;
			}
			if(layout_comment_input.getVisibility() == View.VISIBLE){
				hideInput();
				return true;
			}
			return false; 
		}
		
		public void inputComment(Shares shares){
			if (!isInit) {
				initCommentEditText();
				isInit = true;
			} 
			layout_comment_input.setVisibility(View.VISIBLE);
			et_comment_input.setHint(FriendsActivity.this.getString(R.string.hint_comment));
			btn_comment_submit.setText(R.string.comment);
			et_comment_input.requestFocus();
			DialogUtils.showEditTextInput(
					FriendsActivity.this,et_comment_input);
			commentEvent(shares);
		}
		
		
		private void commentEvent(final Shares shares){
			btn_comment_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final String content = et_comment_input.getText().toString().trim();
					if(!invalidInput(content)){
						return;
					}
					ToastUtil.showProgressDialog(FriendsActivity.this);
					InterfaceFactory.commentShare(
							FriendsActivity.this, 
							getUser_2().getLoginId(), 
							getUser_2().getNickName(), 
							shares.getId() + "", 
							content, 
							new OnRequestListener<ShareResult>() {
						@Override
						public void onResult(int code, String msg,ShareResult result) {
							ToastUtil.hideProgressDialog(FriendsActivity.this);
							if (code == 0 && result != null) {
								Comments comments = JsonUtils.toObject(result.getResult(), Comments.class);
								mAdapterComment.addComment(comments);
								if (mCommentInfo != null) {
									mCommentInfo.addComments(comments);
								}
								hideInput();
								et_comment_input.setText("");
							} else if(code == 403 || code == 500){
								ToastUtil.showToast(getApplicationContext(),msg);
							}else{
								ToastUtil.showFailRetryToast(FriendsActivity.this);
							}
						}
					});
				}
			});
		}
		
		public void inputCommentRevert(final Shares shares,final Comments comment){
			if (!isInit) {
				initCommentEditText();
				isInit  = true;
			}
			layout_comment_input.setVisibility(View.VISIBLE);
			btn_comment_submit.setText(R.string.comment_revert);
			et_comment_input.setHint(String.format(FriendsActivity.this.getString(R.string.comment_revert_format),comment.getNickName()));
			et_comment_input.requestFocus();
			DialogUtils.showEditTextInput(FriendsActivity.this, et_comment_input);
			btn_comment_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final String content = et_comment_input.getText().toString().trim();
					if(!invalidInput(content)){
						return;
					}
					ToastUtil.showProgressDialog(FriendsActivity.this);
					InterfaceFactory.commentRet(
							FriendsActivity.this, 
							getUser_2().getLoginId(), 
							getUser_2().getNickName(), 
							shares.getId() + "", 
							comment.getLoginId(), 
							comment.getNickName(), 
							content, 
							new OnRequestListener<ShareResult>() {
						@Override
						public void onResult(int code, String resultMsg,ShareResult result) {
							ToastUtil.hideProgressDialog(FriendsActivity.this);
							if (code == 0 && result != null) {
								Comments comments = JsonUtils.toObject(result.getResult(), Comments.class);
								mAdapterComment.addComment(comments);
								if (mCommentInfo != null) {
									mCommentInfo.addComments(comments);
								}
								hideInput();
								et_comment_input.setText("");
							} else if(code == 403 || code == 500){
								ToastUtil.showToast(getApplicationContext(),resultMsg);
							}else{
								ToastUtil.showFailRetryToast(FriendsActivity.this);
							}
						}
					});
				}
			});
		}

		/**
		 * 判断输入内容是否有效，是否达到上限
		 * @param content
		 */
		private boolean invalidInput(final String content){
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToastRes(context,R.string.share_hint);
				return false;
			}

			if (content.getBytes().length > limit) {

				ToastUtil.showToast(context,String.format(
						ResourceUtil.getString(context,R.string.tips_watch_detail_max_len),
						limit / 3,limit));
				return false;
			}
			return true;
		}

	}
	
	public void loadNextData() {
		if (isAllInvitation) {
			allPostPageIndex++;
			InterfaceFactory.querySharedInfo(this, allPostPageIndex, pageSize, shareId, new OnRequestListener<CommentInfo>() {
				@Override
				public void onResult(int code, String msg,
						CommentInfo data) {
					if (isAllInvitation) {
						mPullListView.onLoadMoreComplete();
					}
					switch (code) {
					case 0:
						if (isAllInvitation) {
							if (data != null) {
								if(mCommentInfo != null){
									mCommentInfo.addNewCommentInfo(data);
								} else {
									mCommentInfo = data;
								}
								
								mAdapterComment.setData(data);
								if (data.getShares().size() < pageSize) {
									mPullListView.setHasMoreData(false,isAllInvitation);
								}
							} else {
								mPullListView.setHasMoreData(false,isAllInvitation);
							}
						} else {
							if (data != null) {
								if(mCommentInfo != null){
									mCommentInfo.addNewCommentInfo(data);
								} else {
									mCommentInfo = data;
								}
							}
						}
						break;
					case 403:
					case 500:
						ToastUtil.showToast(getApplicationContext(),msg);
						break;
					default:
						if (isAllInvitation) {
							mPullListView.showLoadFail();
							ToastUtil.showFailRetryToast(FriendsActivity.this);
						}
						break;
					}

				}
			});
		} else {
			myPostPageIndex++;
			InterfaceFactory.getMyShare(this, myPostPageIndex, pageSize, new OnRequestListener<CommentInfo>() {
				@Override
				public void onResult(int code, String msg,
						CommentInfo data) {
					if (!isAllInvitation) {
						mPullListView.onLoadMoreComplete();
					}
					switch (code) {
					case 0:
						if (!isAllInvitation) {
							if (data != null) {
								if(mCommentInfo != null){
									mCommentInfo.addNewCommentInfo(data);
								} else {
									mCommentInfo = data;
								}
								mAdapterComment.setData(data);
								if (data.getShares().size() < pageSize) {
									mPullListView.setHasMoreData(false,isAllInvitation);
								}
							} else {
								mPullListView.setHasMoreData(false,isAllInvitation);
							}
						} else {
							if (data != null) {
								if(mCommentInfo != null){
									mCommentInfo.addNewCommentInfo(data);
								} else {
									mCommentInfo = data;
								}
							}
						}
						break;
					case 403:
					case 500:
						ToastUtil.showToast(getApplicationContext(),msg);
						break;
					default:
						if (!isAllInvitation) {
							ToastUtil.showFailRetryToast(FriendsActivity.this);
							mPullListView.showLoadFail();
						}
						break;
					}
				}
			});
		}

	}

	@Override
	protected void btnRightClick() {
		if(isAllInvitation){
			showShareDialog();
		}
	}

	private int shareId = -1;

	private void showShareDialog() {
		if (dialog == null) {
			dialog = new ShareDialog(this);
			dialog.setCanCancel(true);
			dialog.setCanbeNull(false);
			dialog.setInputLimit(500);
			dialog.setShareDialogTitle(ResourceUtil.getString(FriendsActivity.this, R.string.write_share));
			dialog.setShareHint(ResourceUtil.getString(FriendsActivity.this, R.string.share_hint));
			dialog.setDialogBg(Color.rgb(51, 51, 51));
			dialog.setOnShareListener(new ShareDialog.OnShareListener() {
				@Override
				public void onSubmit(final String con) {
					InterfaceFactory.share(FriendsActivity.this, null, con,
							new OnRequestListener<Boolean>() {
								@Override
								public void onResult(int code, String msg, Boolean data) {
									if (code == 0 && data) {
										ToastUtil.showToastRes(getApplicationContext(),R.string.share_success);
										refreshUnShowShare();
										mPullListView.doPullRefreshing(50);
										dialog.clearInput();
									}  else if(code == 403 || code == 500){
										ToastUtil.showToast(getApplicationContext(),msg);
									} else {
										ToastUtil.showToastRes(getApplicationContext(),R.string.share_fail);
									}
								}
							});
				}

				@Override
				public void onCancel() {
				}
			});
		}
		dialog.show();
	}

	private void showDelDialog(ShowMsgDialog.OnEnsureListener listener) {
		ShowMsgDialog dialog = new ShowMsgDialog(this);
		dialog.setMsgText(ResourceUtil.getString(this, R.string.ensure_del_share));
		dialog.setOnEnsureListener(listener);
		dialog.show();
	}

	private void refreshUnShowShare() {
		if (!isAllInvitation) {
			allPostPageIndex = 0;
			InterfaceFactory.querySharedInfo(this, allPostPageIndex, pageSize, -1, new OnRequestListener<CommentInfo>() {
				@Override
				public void onResult(int code, String msg,CommentInfo data) {
					switch (code) {
					case 0:
						mCommentInfo = data;
						if (isAllInvitation) {
							displayComment(mCommentInfo);
						}
						break;
					case 403:
					case 500:
						ToastUtil.showToast(getApplicationContext(),msg);
						break;
					default:
						break;
					}
				}
			});
		} else {
			myPostPageIndex = 0;
			InterfaceFactory.getMyShare(this, myPostPageIndex, pageSize, new OnRequestListener<CommentInfo>() {
				@Override
				public void onResult(int code, String msg,CommentInfo data) {
					switch (code) {
					case 0:
						mCommentInfo = data;
						if (!isAllInvitation) {
							displayComment(mCommentInfo);
						}
						break;
					case 403:
					case 500:
						ToastUtil.showToast(getApplicationContext(),msg);
						break;
					default:
						break;
					}
				}
			});
		}
	}

	@Override
	public void onBackgroundPic(Bitmap bgBitmap) {
		if(bgBitmap != null){
			mAdapterComment.setHeaderBg(bgBitmap);
		}else{
			mAdapterComment.setHeaderBg(R.drawable.bg_runfriend_default);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		proxy.OnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(personCardLayout.isShowAndClose()){
				return true;
			}
			if(inputCommentBuilder.isInputAndClose()){
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
