package com.elbevik.android4g2.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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

import java.util.List;

public class PersonZoneActivity extends ActivityBase {
	private static final String KEY = "loginId";

	public static void show(Context context, String loginId) {
		Intent intent = new Intent(context, PersonZoneActivity.class);
		intent.putExtra(KEY, loginId);
		context.startActivity(intent);
	}

	private InputCommentBuilder inputCommentBuilder;
	private AdapterComment mAdapterComment;
	private PullRefreshAndLoadMoreListView mPullListView;
	private String loginId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends);
		loginId = getIntent().getStringExtra(KEY);
		personCardLayout = (PersonCardLayout) findViewById(R.id.layout_person_card);

		inputCommentBuilder = new InputCommentBuilder();

		mPullListView = (PullRefreshAndLoadMoreListView) findViewById(R.id.listview);
		mAdapterComment = new AdapterComment(this, mCommentInfo, getLoginUser().getLoginId(), false);
		setAdapterCommentListener();
		mPullListView.setAdapter(mAdapterComment);

		addMoreListener();
		mPullListView.setSelector(android.R.color.transparent);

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
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		mPullListView.doPullRefreshing(200);
	};

	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	};

	@Override
	protected void btnRightClick() {

	}

	private int pageIndex = 0;
	private final int pageSize = 10;
	private CommentInfo mCommentInfo = new CommentInfo();
	private int shareId = -1;

	private void addMoreListener() {
		mPullListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadFirstPageData();
			}
		});
		mPullListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				loadNextData();
			}
		});
	}

	private void loadFirstPageData() {
		pageIndex = 0;
		InterfaceFactory.queryZone(this, loginId, pageIndex, pageSize, new OnRequestListener<CommentInfo>() {
			@Override
			public void onResult(int err, String status, CommentInfo result) {
				mPullListView.onRefreshComplete();
				if (err == 0) {
					mCommentInfo = result;
					if (mCommentInfo != null) {
						List<Shares> shares = mCommentInfo.getShares();
						if (shares != null && shares.size() > 0) {
							shareId = shares.get(0).getId();
						}
					}
					pageIndex++;
					mAdapterComment.clearData();
					displayComment(mCommentInfo);
				} else {
					ToastUtil.showFailRetryToast(PersonZoneActivity.this);
				}
			}
		});
	}

	public void loadNextData() {
		InterfaceFactory.queryZone(this, loginId, pageIndex, pageSize, new OnRequestListener<CommentInfo>() {
			@Override
			public void onResult(int err, String status, CommentInfo result) {
				mPullListView.onLoadMoreComplete();
				if (err == 0) {
					if (result != null) {
						pageIndex++;
						mCommentInfo.addNewCommentInfo(result);
						mAdapterComment.setData(result);
						if (result.getShares().size() < pageSize) {
							mPullListView.setHasMoreData(false, true);
						}
					} else {
						mPullListView.setHasMoreData(false, true);
					}
				} else {
					ToastUtil.showFailRetryToast(PersonZoneActivity.this);
					mPullListView.showLoadFail();
				}
			}
		});
	}

	private void checkHasMoreData(CommentInfo info) {
		if (info != null && (info.getShares() != null && (info.getShares().size() >= pageSize))) {
			mPullListView.setHasMoreData(true, true);
		} else {
			mPullListView.setHasMoreData(false, true);
		}
	}

	private void displayComment(CommentInfo info) {
		mAdapterComment.setData(info);
		checkHasMoreData(info);
	}

	private LoginEntity getLoginEntity() {
		return AppStudio.getInstance().getLoginEntity();
	}

	private UserEntity getLoginUser() {
		return getLoginEntity().getUser();
	}

	private PersonCardLayout personCardLayout;

	private void setAdapterCommentListener() {
		mAdapterComment.setOnCommentPraiseListener(new AdapterComment.OnCommentPraiseListener() {
			@Override
			public void onPraise(final Shares shares, final Praise praise, final boolean isdel) {
				ToastUtil.showProgressDialog(PersonZoneActivity.this);
				String nickName = getLoginUser().getNickName();
				nickName = TextUtils.isEmpty(nickName) ? "" : nickName;
				InterfaceFactory.sharePraise(PersonZoneActivity.this, getLoginUser().getLoginId(), nickName, ""
						+ shares.getId(), isdel, new OnRequestListener<Boolean>() {

					@Override
					public void onResult(int err, String status, Boolean result) {
						ToastUtil.hideProgressDialog(PersonZoneActivity.this);
						if (err == 0) {
							mAdapterComment.pariseOpe(shares.getId(), getLoginUser().getLoginId(), getLoginUser().getNickName(),
									praise, isdel);
							if (mCommentInfo != null) {
								mCommentInfo.pariseOpe(shares.getId(), getLoginUser().getLoginId(), getLoginUser().getNickName(),
										praise, isdel);
							}
						} else if (err == 403 || err == 500) {
							ToastUtil.showToast(getApplicationContext(), status);
						} else {
							ToastUtil.showFailRetryToast(PersonZoneActivity.this);
						}
					}
				});
			}

			@Override
			public void onComment(Shares shares, int position) {
				mPullListView.setSelection(position);
				inputCommentBuilder.inputComment(shares);
			}

			@Override
			public void onDelShare(final Shares share) {
				showDelDialog(new ShowMsgDialog.OnEnsureListener() {
					@Override
					public void onEnsure() {
						ToastUtil.showProgressDialog(PersonZoneActivity.this);
						InterfaceFactory.delShare(PersonZoneActivity.this, "" + share.getId(),
								new OnRequestListener<Boolean>() {
									@Override
									public void onResult(int err, String status, Boolean result) {
										ToastUtil.hideProgressDialog(PersonZoneActivity.this);
										if (err == 0 && result != null) {
											if (mCommentInfo != null) {
												mCommentInfo.removeShare(share);
											}
											mAdapterComment.delShare(share);
											mPullListView.setHasMoreData(mAdapterComment.getCount() != 0, true);
											ToastUtil.showToastRes(PersonZoneActivity.this, R.string.del_success);
										} else if (err == 403 || err == 500) {
											ToastUtil.showToast(getApplicationContext(), status);
										} else {
											ToastUtil.showToastRes(PersonZoneActivity.this, R.string.del_fail);
										}
									}
								});
					}
				});
			}

			@Override
			public void onCommentRevert(Shares shares, Comments comments, int position) {
				mPullListView.setSelection(position);
				inputCommentBuilder.inputCommentRevert(shares, comments);
			}

			@Override
			public void delComment(final Comments comment, final Shares shares) {
				ShowMsgDialog dialog = new ShowMsgDialog(PersonZoneActivity.this);
				dialog.setMsgDialogTitle(ResourceUtil.getString(PersonZoneActivity.this, R.string.del_comment_title));
				dialog.setMsgText(ResourceUtil.getString(PersonZoneActivity.this, R.string.del_comment_msg));
				dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
					@Override
					public void onEnsure() {
						ToastUtil.showProgressDialog(PersonZoneActivity.this);
						InterfaceFactory.delComment(PersonZoneActivity.this, comment.getId(), "" + shares.getId(),
								new OnRequestListener<ShareResult>() {

									@Override
									public void onResult(int err, String status, ShareResult result) {
										ToastUtil.hideProgressDialog(PersonZoneActivity.this);
										if (err == 0 && result != null) {
											mAdapterComment.delComment(comment);
											if (mCommentInfo != null) {
												mCommentInfo.removeComments(comment);
											}
										} else if (err == 403 || err == 500) {
											ToastUtil.showToast(getApplicationContext(), status);
										} else {
											ToastUtil.showFailRetryToast(PersonZoneActivity.this);
										}
									}
								});
					}
				});
				dialog.show();
			}

			@Override
			public void onClickHead(String loginId, String nickName, Rect bounds) {
				personCardLayout.showUserInfo(loginId, nickName);
			}
		});
	}

	private void showDelDialog(ShowMsgDialog.OnEnsureListener listener) {
		ShowMsgDialog dialog = new ShowMsgDialog(this);
		dialog.setMsgText(ResourceUtil.getString(this, R.string.ensure_del_share));
		dialog.setOnEnsureListener(listener);
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (personCardLayout.isShowAndClose()) {
				return true;
			}
			if (inputCommentBuilder.isInputAndClose()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private class InputCommentBuilder {
		private boolean isInit = false;
		private View layout_comment_input;
		private EditText et_comment_input;
		private Button btn_comment_submit;

		private int limit = Integer.MAX_VALUE;

		private InputCommentBuilder() {
		}

		private void initCommentEditText() {
			layout_comment_input = findViewById(R.id.layout_comment_input);
			et_comment_input = (EditText) findViewById(R.id.et_comment_input);
			btn_comment_submit = (Button) findViewById(R.id.btn_comment_submit);

			et_comment_input.clearFocus();
			et_comment_input.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence text, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (TextUtils.isEmpty(editable.toString().trim())) {
						btn_comment_submit.setEnabled(false);
					} else {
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

		private void hideInput() {
			DialogUtils.hideEditTextInput(PersonZoneActivity.this);
			layout_comment_input.setVisibility(View.GONE);
			btn_comment_submit.setOnClickListener(null);
		}

		public boolean isInputAndClose() {
			if (!isInit) {
				return false;
			}
			if (layout_comment_input.getVisibility() == View.VISIBLE) {
				hideInput();
				return true;
			} else {
				return false;
			}
		}

		public void inputComment(final Shares shares) {
			if (!isInit) {
				initCommentEditText();
				isInit = true;
			}
			layout_comment_input.setVisibility(View.VISIBLE);
			et_comment_input.setHint(getString(R.string.hint_comment));
			btn_comment_submit.setText(R.string.comment);
			et_comment_input.requestFocus();
			DialogUtils.showEditTextInput(PersonZoneActivity.this, et_comment_input);
			commentEvent(shares);
		}

		private void commentEvent(final Shares shares) {
			btn_comment_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String str = et_comment_input.getText().toString().trim();
					if (!invalidInput(str)) {
						return;
					}
					ToastUtil.showProgressDialog(PersonZoneActivity.this);

					InterfaceFactory.commentShare(PersonZoneActivity.this, getLoginUser().getLoginId(),
							getLoginUser().getNickName(), "" + shares.getId(), str, new OnRequestListener<ShareResult>() {
								@Override
								public void onResult(int err, String status, ShareResult result) {
									ToastUtil.hideProgressDialog(PersonZoneActivity.this);
									if (err == 0 && result != null) {
										Comments comments = JsonUtils.toObject(result.getResult(), Comments.class);
										mAdapterComment.addComment(comments);
										if (mCommentInfo != null) {
											mCommentInfo.addComments(comments);
										}
										hideInput();
										et_comment_input.setText("");
									} else if (err == 403 || err == 500) {
										ToastUtil.showToast(getApplicationContext(), status);
									} else {
										ToastUtil.showFailRetryToast(PersonZoneActivity.this);
									}
								}
							});
				}
			});
		}

		public void inputCommentRevert(final Shares shares, final Comments comment) {
			if (!isInit) {
				initCommentEditText();
				isInit = true;
			}
			layout_comment_input.setVisibility(View.VISIBLE);
			btn_comment_submit.setText(R.string.comment_revert);

			et_comment_input.setHint(String.format(getString(R.string.comment_revert_format), comment.getNickName()));
			et_comment_input.requestFocus();
			DialogUtils.showEditTextInput(PersonZoneActivity.this, et_comment_input);
			btn_comment_submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String str = et_comment_input.getText().toString().trim();
					if (!invalidInput(str)) {
						return;
					}
					ToastUtil.showProgressDialog(PersonZoneActivity.this);
					InterfaceFactory.commentRet(PersonZoneActivity.this, getLoginUser().getLoginId(),
							getLoginUser().getNickName(), "" + shares.getId(), comment.getLoginId(), comment.getNickName(),
							str, new OnRequestListener<ShareResult>() {
								@Override
								public void onResult(int err, String status, ShareResult result) {
									ToastUtil.hideProgressDialog(PersonZoneActivity.this);
									if (err == 0 && result != null) {
										Comments comments = JsonUtils.toObject(result.getResult(), Comments.class);
										mAdapterComment.addComment(comments);
										if (mCommentInfo != null) {
											mCommentInfo.addComments(comments);
										}
										hideInput();
										et_comment_input.setText("");
									} else if (err == 403 || err == 500) {
										ToastUtil.showToast(getApplicationContext(), status);
									} else {
										ToastUtil.showFailRetryToast(PersonZoneActivity.this);
									}
								}
							});
				}
			});
		}

		// Returns true when the input is acceptable; shows a toast otherwise.
		private boolean invalidInput(String str) {
			if (TextUtils.isEmpty(str)) {
				ToastUtil.showToastRes(context, R.string.share_hint);
				return false;
			}
			if (str.getBytes().length > limit) {
				ToastUtil.showToast(context, String.format(ResourceUtil.getString(context, R.string.tips_watch_detail_max_len), limit / 3,
						limit));
				return false;
			}
			return true;
		}
	}

}
