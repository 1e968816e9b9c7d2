package com.elbevik.android4g2.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.online.action.entity.ShareResult;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.dialog.ShowMsgDialog.OnEnsureListener;
import com.elbevik.android4g2.entities.Content;
import com.elbevik.android4g2.entities.run.CommentInfo;
import com.elbevik.android4g2.entities.run.Comments;
import com.elbevik.android4g2.entities.run.Praise;
import com.elbevik.android4g2.entities.run.Shares;
import com.elbevik.android4g2.entities.sync.CommentMsg;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.DialogUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.MyCommentView;
import com.elbevik.android4g2.widget.PariseLayout;
import com.elbevik.android4g2.widget.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 跑友圈详情、评论
 */
public class ShareDetailActivity extends ActivityBase {
	private View loading_layout;
	private SmartImageView icon;
	private TextView author;
	private TextView comment_title;
	private TextView time_output;
	private TextView kcal_output;
	private TextView tv_step_output;
	private TextView tv_distance_output;
	private TextView print_time;
	private TextView del_tv;
	private TextView tv_from;
	private PariseLayout parise_layout;
	private MyCommentView comment_content;
	private LinearLayout step_num_layout;

	private InputCommentBuilder inputCommentBuilder;
	/** 滚动板(可以上下移动) */
	private ScrollView scrollView;
	private String userid;
	/** 评论 */
	private LinearLayout comment_click_parent;
	/** 点赞 */
	private LinearLayout praise_click_parent;
	private LinearLayout reply_layout;
	private ImageView iv_praise;
	private TextView tv_praise;
	/** 赞的动画 */
	private Animation praiseAnim;
	/** 分享的内容 */
	private Shares mShares;
	private int shareId = 0;
	private boolean isFromMsg = true;
	private static final String KEY_IS_FROM_MSG = "isFromMsg";
	private static final String KEY_MSG = "msg";
	private static final String KEY_SHARE_ID = "fromMsg";
	private CommentMsg msg;
	/** 赞 */
	private Praise mPraise;
	/** 显示赞的列表 */
	private List<Praise> praiseList = new ArrayList<Praise>();
	/** 显示评论的列表 */
	private List<Comments> commentsList = new ArrayList<Comments>();
	private PopupWindow pop = null;
	private static final int GET_PRAISE_AND_COMMENT = 0;
	private static final int SHARE_NOT_EXIT = 1;
	private Handler mHandler;
	private CommentInfo info;

	/** 评论、点赞监听接口 */
	public interface OnCommentPraiseListener {
		/** 点赞 */
		public void onPraise(Shares shares, Praise praise, boolean isPraise);

		/** 评论(回复他人评论不走这里) */
		public void onComment(Shares shares);

		/** 评论(回复他人评论) */
		public void onCommentRevert(Shares shares, Comments comments);

		/** 删除自己的评论 */
		public void delComment(Comments comments, Shares shares);

		/** 删除自己的跑友圈 */
		public void onDelShare(Shares shares);
	}

	private OnCommentPraiseListener mOnCommentPraiseListener = new OnCommentPraiseListener() {

		@Override
		public void onPraise(final Shares shares, final Praise praise, final boolean isPraise) {
			ToastUtil.showProgressDialog(ShareDetailActivity.this);

			String temp = getUser_2().getNickName();
			temp = TextUtils.isEmpty(temp) ? "" : temp;
			final String nick = temp;
			InterfaceFactory.sharePraise(ShareDetailActivity.this, getUser_2().getLoginId(), nick, shares.getId() + "", isPraise, new OnRequestListener<Boolean>() {

				@Override
				public void onResult(int code, String msg, Boolean isSuccess) {
					ToastUtil.hideProgressDialog(ShareDetailActivity.this);
					if (code == 0) {
						pariseOpe(shares.getId(), getUser_2().getLoginId(), getUser_2().getNickName(), praise, isPraise);
						rebindPraise();
					} else if (code == 403 || code == 500) {
						ToastUtil.showToast(getApplicationContext(), msg);
					} else {
						ToastUtil.showFailRetryToast(ShareDetailActivity.this);
					}
				}
			});
		}
		
		/**
		 * 对赞数量、名字、id进行对应操作
		 * */
		public void pariseOpe(int shareId, String loginId, String nickName, Praise praise, boolean isPraise){
			if (isPraise) {
				if (praise == null) {
					praise = new Praise();
					praise.setNum(1);
					praise.setShareId(shareId);
					praise.setPraise("");
					praise.setNameList(new String[] { nickName });
					praise.setIdList(new String[] { loginId });
					info.getPraise().add(praise);

				} else {
					praise.setNum(praise.getNum() + 1);
					String[] idList = praise.getIdList();
					if (idList == null || idList.length == 0) {
						idList = new String[] { loginId };
					} else {
						String[] temp = new String[idList.length + 1];
						temp[0] = loginId;
						System.arraycopy(idList, 0, temp, 1, idList.length);
						idList = temp;
					}
					praise.setIdList(idList);

					String[] nameList = praise.getNameList();
					if (nameList == null || nameList.length == 0) {
						nameList = new String[] { nickName };
					} else {
						String[] temp = new String[nameList.length + 1];
						temp[0] = nickName;
						System.arraycopy(nameList, 0, temp, 1, nameList.length);
						nameList = temp;
					}
					praise.setNameList(nameList);
				}
			} else {
				if (praise.getNum() <= 1) {
					info.getPraise().remove(praise);
				} else {
					praise.setNum(praise.getNum() - 1);
					String[] idList = praise.getIdList();
					String[] temp2 = new String[idList.length - 1];
					String[] nameList = praise.getNameList();
					String[] temp3 = new String[nameList.length - 1];
					int j = 0;
					for (int i = 0; i < idList.length; i++) {
						if (!idList[i].equals(loginId)) {
							temp2[j] = idList[i]; // loginId
							temp3[j] = nameList[i];
							j++;
						}
					}

					praise.setIdList(temp2);
					praise.setNameList(temp3);
				}
			}
		}
		

		@Override
		public void onComment(Shares shares) {
			inputCommentBuilder.inputComment(shares);
		}

		@Override
		public void onDelShare(final Shares share) {
			showDelDialog(new OnEnsureListener() {
				@Override
				public void onEnsure() {
					ToastUtil.showProgressDialog(ShareDetailActivity.this);
					InterfaceFactory.delShare(ShareDetailActivity.this, share.getId() + "", new OnRequestListener<Boolean>() {
						@Override
						public void onResult(int code, String msg, Boolean entity) {
							ToastUtil.hideProgressDialog(ShareDetailActivity.this);

							if (code == 0 && entity != null) {
								info.removeShare(share);
								ToastUtil.showToastRes(ShareDetailActivity.this, R.string.del_success);
								finish();
							} else if (code == 403 || code == 500) {
								ToastUtil.showToast(getApplicationContext(), msg);
							} else {
								ToastUtil.showToastRes(ShareDetailActivity.this, R.string.del_fail);
							}
						}
					});

				}
			});
		}

		@Override
		public void onCommentRevert(Shares shares, Comments comments) {
			inputCommentBuilder.inputCommentRevert(shares, comments);
		}

		@Override
		public void delComment(final Comments comment, final Shares shares) {
			ShowMsgDialog showMsgDialog = new ShowMsgDialog(ShareDetailActivity.this);
			showMsgDialog.setMsgDialogTitle(ResourceUtil.getString(ShareDetailActivity.this, R.string.del_comment_title));
			showMsgDialog.setMsgText(ResourceUtil.getString(ShareDetailActivity.this, R.string.del_comment_msg));
			showMsgDialog.setOnEnsureListener(new OnEnsureListener() {

				public void onEnsure() {
					ToastUtil.showProgressDialog(ShareDetailActivity.this);
					InterfaceFactory.delComment(ShareDetailActivity.this, comment.getId(), "" + shares.getId(), new OnRequestListener<ShareResult>() {
						@Override
						public void onResult(int code, String msg, ShareResult entity) {
							ToastUtil.hideProgressDialog(ShareDetailActivity.this);
							if (code == 0 && entity != null) {
								info.removeComments(comment);
								rebindComments();
							} else if (code == 403 || code == 500) {
								ToastUtil.showToast(getApplicationContext(), msg);
							} else {
								ToastUtil.showFailRetryToast(ShareDetailActivity.this);
							}
						}
					});
				}
			});
			showMsgDialog.show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_post_detail);
		initView();
		initHandler();
	}

	private void initView() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		loading_layout = findViewById(R.id.loading_layout);
		content_layout = findViewById(R.id.content_layout);

		inputCommentBuilder = new InputCommentBuilder();

		icon = (SmartImageView) findViewById(R.id.icon);
		author = (TextView) findViewById(R.id.author);
		comment_title = (TextView) findViewById(R.id.comment_title);
		tv_step_output = (TextView) findViewById(R.id.tv_secvalue);
		tv_step_output_name = (TextView) findViewById(R.id.tv_secname);
		kcal_output = (TextView) findViewById(R.id.output_kcal);
		time_output = (TextView) findViewById(R.id.output_time);
		tv_distance_output = (TextView) findViewById(R.id.tv_firstvalue);
		tv_distance_output_name = (TextView) findViewById(R.id.tv_firstname);
		print_time = (TextView) findViewById(R.id.print_time);
		del_tv = (TextView) findViewById(R.id.del_tv);
		tv_from = (TextView) findViewById(R.id.tv_from);
		parise_layout = (PariseLayout) findViewById(R.id.parise_layout);
		comment_content = (MyCommentView) findViewById(R.id.comment_content);
		step_num_layout = (LinearLayout) findViewById(R.id.step_num_layout);
		reply_layout = (LinearLayout) findViewById(R.id.reply_layout);
		praise_click_parent = (LinearLayout) findViewById(R.id.praise_click_parent);
		iv_praise = (ImageView) findViewById(R.id.iv_praise);
		tv_praise = (TextView) findViewById(R.id.tv_praise);
		// 评论
		comment_click_parent = (LinearLayout) findViewById(R.id.comment_click_parent);
		comment_click_parent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnCommentPraiseListener != null) {
					mOnCommentPraiseListener.onComment(mShares);
				}

			}
		});
		// 赞
		praise_click_parent.setOnClickListener(new OnPraiseClickListener());
		resetPage();

		isFromMsg = getIntent().getBooleanExtra(KEY_IS_FROM_MSG, true);

		if (isFromMsg) {
			Serializable serializable = getIntent().getSerializableExtra(KEY_MSG);
			if (serializable == null) {
				ToastUtil.showToastRes(ShareDetailActivity.this, R.string.data_error);
				finish();
				return;
			}
			msg = (CommentMsg) serializable;
			shareId = msg.getShareId();
		} else {
			shareId = getIntent().getIntExtra(KEY_SHARE_ID, 0);
			if (shareId == 0) {
				ToastUtil.showToastRes(ShareDetailActivity.this, R.string.data_error);
				finish();
				return;
			}
		}

		InterfaceFactory.querySharedFromShareId(getApplicationContext(), shareId, new OnRequestListener<CommentInfo>() {

			@Override
			public void onResult(int code, String msg, CommentInfo entity) {
				if (code == 0) {
					info = entity;
					bindShare();
				}
			}
		});
	}

	private void initHandler() {
		praiseAnim = AnimationUtils.loadAnimation(context, R.anim.praise_anim);
		userid = getUser_2().getLoginId();
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case GET_PRAISE_AND_COMMENT:
					loading_layout.setVisibility(View.GONE);
					content_layout.setVisibility(View.VISIBLE);
					inputCommentBuilder.layout_comment_input.setVisibility(View.VISIBLE);
					iv_praise.setTag(mShares.getId());
					bindInfo();
					bindContent();
					bindPraise();
					// 绑定评论
					bindComments();

					bindInitRevert();

					break;
				case SHARE_NOT_EXIT:
					ToastUtil.showToastRes(ShareDetailActivity.this, R.string.post_is_delete);
					finish();
					break;

				}
			}
		};
	}

	private void bindInitRevert() {
		if (isFromMsg && !msg.isPraise()) {
			Comments c = null;
			if (commentsList != null && commentsList.size() > 0) {
				for (int i = 0; i < commentsList.size(); i++) {
					Comments cc = commentsList.get(i);
					if (cc.getShareId() == msg.getShareId() && cc.getLoginId().equals(msg.getLoginId())) {
						c = cc;
					}
				}
			}
			if(c != null){
				inputCommentBuilder.inputCommentRevert(mShares, c);
			}else{
				inputCommentBuilder.inputComment(mShares);
			}
		}else{
			inputCommentBuilder.inputComment(mShares);
		}
	}

	private void bindShare() {
		mShares = (Shares) info.getShares().get(0);
		if (mShares.getId() != shareId) {
			mHandler.sendEmptyMessageDelayed(SHARE_NOT_EXIT, 1000);
			return;
		}

		// 赞
		praiseList.clear();
		praiseList.addAll(info.getPraise());
		// 评论
		commentsList.clear();
		commentsList.addAll(info.getComments());
		mHandler.sendEmptyMessage(GET_PRAISE_AND_COMMENT);
	}

	private void resetPage() {
		comment_content.setVisibility(View.GONE);
		parise_layout.setVisibility(View.GONE);
		step_num_layout.setVisibility(View.GONE);
		reply_layout.setVisibility(View.GONE);
		del_tv.setVisibility(View.GONE);
		del_tv.setOnClickListener(null);
		comment_content.delAllComment();
		tv_from.setVisibility(View.GONE);
		mShares = null;
		praiseList.clear();
		commentsList.clear();
	}

	private void rebindPraise() {
		parise_layout.setVisibility(View.GONE);
		praiseList.clear();
		praiseList.addAll(info.getPraise());
		bindPraise();
	}

	private void bindPraise() {
		boolean isPraised = false;
		this.mPraise = null;

		// 绑定赞
		if (praiseList != null && praiseList.size() > 0) {
			for (int i = 0; i < praiseList.size(); i++) {
				Praise praise = praiseList.get(i);
				if (praise.getShareId() == this.mShares.getId() && praise.getNum() > 0) {
					this.mPraise = praise;
					reply_layout.setVisibility(View.VISIBLE);
					parise_layout.setVisibility(View.VISIBLE);
					parise_layout.setPariseIds(praise, true);
					String[] idList = praise.getIdList();
					if (idList != null) {
						for (int j = 0; j < idList.length; j++) {
							if (idList[j].equals(userid)) {
								isPraised = true;
								break;
							}
						}
					}
					break;
				}
			}
		}
		iv_praise.setImageResource(isPraised ? R.drawable.icon_praised : R.drawable.gruop_post_praise);
		tv_praise.setText(isPraised ? R.string.praised_this : R.string.praise_this);
	}

	private void bindInfo() {
		icon.setImageUserLoginId(mShares.getLoginId(), R.drawable.group_head_icon);
		if (this.mShares.getLoginId().equals(userid)) {
			del_tv.setVisibility(View.VISIBLE);
			del_tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnCommentPraiseListener != null) {
						mOnCommentPraiseListener.onDelShare(mShares);

					}
				}
			});
		}
		author.setText(this.mShares.getNickName());
		if (TextUtils.isEmpty(this.mShares.getRemark())) {
			comment_title.setVisibility(View.GONE);
		} else {
			comment_title.setVisibility(View.VISIBLE);
			final String remark = this.mShares.getRemark();
			comment_title.setText(remark);
			comment_title.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					useClipboard(v, remark);
					return false;
				}
			});
		}
		print_time.setText(DateUtils.countTimeToNowInterval(context, this.mShares.getShareTime()));
	}

	private void rebindComments() {
		commentsList.clear();
		commentsList.addAll(info.getComments());
		comment_content.delAllComment();
		comment_content.setVisibility(View.GONE);
		bindComments();
	}

	private void bindComments() {
		if (commentsList != null && commentsList.size() > 0) {
			comment_content.setExpand(true);
			for (int i = 0; i < commentsList.size(); i++) {
				final Comments comment = commentsList.get(i);
				if (comment.getShareId() == this.mShares.getId()) {
					OnClickListener cl ;
					if(comment.getLoginId().equals(userid)){
						cl = new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mOnCommentPraiseListener != null) {
									mOnCommentPraiseListener.delComment(comment, mShares);

								}
							}
						};
					}else{
						cl = new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mOnCommentPraiseListener != null) {
									mOnCommentPraiseListener.onCommentRevert(mShares, comment);
								}
							}
						};
					}
					reply_layout.setVisibility(View.VISIBLE);
					comment_content.setVisibility(View.VISIBLE);

					// 绑定评论,对评论进行拼装
					StringBuffer sb = new StringBuffer();
					sb.append(comment.getNickName());
					int end = comment.getNickName().length();
					int retStart = -1;
					int retLenth = 0;
					if (!TextUtils.isEmpty(comment.getRetNickName())) {
						sb.append(" " + ResourceUtil.getString(context, R.string.revert) + " ");
						String ret = comment.getRetNickName();
						retStart = sb.length();
						retLenth = ret.length();
						sb.append(ret);
					}
					sb.append(ResourceUtil.getString(context, R.string.comment_split)).append(comment.getContent());
					SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(context,
							R.color.ezon_red));
					ssb.setSpan(foregroundColorSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					if (retStart != -1) {
						ForegroundColorSpan retForegroundColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(
								context, R.color.ezon_red));
						ssb.setSpan(retForegroundColorSpan, retStart, retStart + retLenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					final String commebtContent = comment.getContent();
					comment_content.addComment(ssb, cl, new OnLongClickListener() {
						@Override
						public boolean onLongClick(View v) {
							useClipboard(v, commebtContent);
							return true;
						}
					});
				}
			}
		}
	}

	private void bindContent() {
		final Content gpsContent = mShares.getGpsContent();
		if (gpsContent != null) {
			if (mShares.isGPlatform()) {
				// 带gps运动
				final GpsLocus locus = gpsContent.getLocus();
				step_num_layout.setVisibility(View.VISIBLE);
				step_num_layout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						GpsLocusDetailAcitivity.showSportRecordDetailFragmentFromShare(context, locus, gpsContent.getCheckIn(),
								gpsContent.getStepCount(), gpsContent.getBpmCount());
					}
				});

				String distance = "" + NumberUtils.formatKeepTwoNumber(Integer.parseInt(locus.getTotalMetre()) / 1000F);
				String kcal = locus.getTotalKcal() + "";
				int t = Integer.parseInt(locus.getTotalSecond());
				StringBuffer sb = new StringBuffer();
				int hour = t / 3600;
				int min = t / 60 % 60;
				int sec = t % 60;

				if (hour < 10) {
					sb.append("0");
				}
				sb.append(hour).append(":");

				if (min < 10) {
					sb.append("0");
				}
				sb.append(min).append(":");

				if (sec < 10) {
					sb.append("0");
				}
				sb.append(sec);

				String time = sb.toString();
				String pacespeed = DateUtils.secondsToMMSS(locus.getPaceSpeed());
				time_output.setText(time);
				kcal_output.setText(kcal);
				tv_distance_output.setText(distance);
				tv_distance_output_name.setText(R.string.distance);
				tv_step_output.setText(pacespeed);
				tv_step_output_name.setText(R.string.pacespeed);
				tv_from.setVisibility(View.VISIBLE);
				String watchType = locus.getWatchType();
				if (TextUtils.isEmpty(watchType)) {
					if (TextUtils.isEmpty(locus.getAltitudeDetail()) || "null".equals(locus.getAltitudeDetail())) {
						watchType = "G1";
					} else {
						watchType = "G2";
					}
				}
				tv_from.setText(String.format(ResourceUtil.getString(context, R.string.from_format), watchType));
			} else {
				// 不带gps
				final StepCount stepCount = gpsContent.getStepCount();
				step_num_layout.setVisibility(View.VISIBLE);
				step_num_layout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String totalStep = stepCount.getTotalStep();
						if (!"0".equals(!TextUtils.isEmpty(totalStep) ? totalStep : "0")) {
							StepDetailActivity.showFromRunFiend(context, stepCount, mShares.getStepCheckin());
						}

					}
				});

				int time = 0;
				String tempDistance = "";
				String distance = "0";
				if (!TextUtils.isEmpty(stepCount.getTotalMetre())) {
					try {
						tempDistance = stepCount.getTotalMetre();
						distance = Integer.parseInt(tempDistance) / 1000F + "";
						distance = NumberUtils.formatKeepTwoNumber(Float.parseFloat(distance)) + "";
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				String kcal = (!TextUtils.isEmpty(stepCount.getTotalKCal())) ? stepCount.getTotalKCal() : "0";

				if (!TextUtils.isEmpty(stepCount.getTotalMetre())) {
					try {
						time = Integer.parseInt(stepCount.getTotalMinute());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				StringBuffer timeStringbuffer = new StringBuffer();
				int min = time / 60;
				int sec = time % 60;
				if (min < 10) {
					timeStringbuffer.append("0");
				}
				timeStringbuffer.append(min).append(":");
				if (sec < 10) {
					timeStringbuffer.append("0");
				}
				timeStringbuffer.append(sec).append(":00");
				String tempTime = timeStringbuffer.toString();

				String step = (!TextUtils.isEmpty(stepCount.getTotalStep())) ? stepCount.getTotalStep() : "0";
				tv_step_output.setText(distance);
				tv_step_output_name.setText(R.string.distance);
				time_output.setText(tempTime);
				kcal_output.setText(kcal);
				tv_distance_output.setText(step);
				tv_distance_output_name.setText(R.string.step_y_sign);
				tv_from.setVisibility(View.VISIBLE);
				String from = stepCount.getWatchType();
				if (TextUtils.isEmpty(from)) {
					from = "S";
				}
				tv_from.setText(String.format(ResourceUtil.getString(context, R.string.from_format), from));
			}
		}
	}

	private void useClipboard(View parentView, final String copyValues) {
		if (pop != null)
			pop.dismiss();
		LinearLayout popView = new LinearLayout(context);
		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textView.setText(R.string.copy);
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundResource(R.drawable.copy_pop_click_selector);
		int padding_lr = DeviceUtils.dip2px(context, 5);
		int padding_tb = padding_lr * 2;
		layout.setPadding(padding_tb, padding_lr, padding_tb, padding_lr);
		layout.addView(textView);
		popView.addView(layout);
		popView.setGravity(Gravity.CENTER_HORIZONTAL); // 居中
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪切板管理器
				ClipData clip = ClipData.newPlainText(null, copyValues);
				cm.setPrimaryClip(clip);
				if (pop != null)
					pop.dismiss();
			}
		});
		pop = new PopupWindow(popView);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(false);
		pop.setFocusable(true);
		pop.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pop.showAsDropDown(parentView);
	}

	/********** 底部评论的编辑框 *************/
	private class InputCommentBuilder {
		private EditText et_comment_input;
		private Button btn_comment_submit;
		private View layout_comment_input;

		private int limit = Integer.MAX_VALUE;

		private InputCommentBuilder() {
			initCommentEditText();
		}

		private void initCommentEditText() {
			layout_comment_input = findViewById(R.id.layout_comment_input);
			layout_comment_input.setVisibility(View.INVISIBLE);
			et_comment_input = (EditText) findViewById(R.id.et_comment_input);
			btn_comment_submit = (Button) findViewById(R.id.btn_comment_submit);
			et_comment_input.clearFocus();

			// 给输入框添加监听，对edit输入的内容进行监听
			et_comment_input.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				// 监听edit，根据edit中是否有数据来改变button能否点击
				@Override
				public void afterTextChanged(Editable s) {
					if (TextUtils.isEmpty(s.toString().trim())) {
						btn_comment_submit.setEnabled(false);
					} else {
						btn_comment_submit.setEnabled(true);
					}
				}
			});

			// 输入框点击事件
			et_comment_input.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							scrollView.smoothScrollTo(0, scrollView.getHeight());
							scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					});
				}
			});
		}

		private void hideInput() {
			DialogUtils.hideEditTextInput(ShareDetailActivity.this);
			et_comment_input.clearFocus();
		}

		public void inputComment(final Shares shares) {
			et_comment_input.setHint(getString(R.string.hint_comment));
			btn_comment_submit.setText(R.string.comment);
			commentEvent(shares);
		}

		private void commentEvent(final Shares shares) {
			btn_comment_submit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final String content = et_comment_input.getText().toString().trim();
					if (invalidInput(content)) {
						ToastUtil.showProgressDialog(ShareDetailActivity.this);
						InterfaceFactory.commentShare(ShareDetailActivity.this, getUser_2().getLoginId(), getUser_2().getNickName(), "" + shares.getId(),
								content, new OnRequestListener<ShareResult>() {
									public void onResult(int code, String msg, ShareResult entity) {
										ToastUtil.hideProgressDialog(ShareDetailActivity.this);
										if (code == 0 && entity != null) {
											Comments c = JsonUtils.toObject(entity.getResult(), Comments.class);
											info.addComments(c);
											rebindComments();
											hideInput();
											et_comment_input.setText("");
										} else if (code == 403 || code == 500) {
											ToastUtil.showToast(getApplicationContext(), msg);
										} else {
											ToastUtil.showFailRetryToast(ShareDetailActivity.this);
										}
									}
								});
					}
				}
			});
		}

		public void inputCommentRevert(final Shares shares, final Comments comment) {
			btn_comment_submit.setText(R.string.comment_revert);
			et_comment_input.setHint(String.format(getString(R.string.comment_revert_format), comment.getNickName()));
			btn_comment_submit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final String content = et_comment_input.getText().toString().trim();
					if (invalidInput(content)) {
						ToastUtil.showProgressDialog(ShareDetailActivity.this);
						InterfaceFactory
								.commentRet(ShareDetailActivity.this, getUser_2().getLoginId(), getUser_2().getNickName(), shares.getId() + "",
										comment.getLoginId(), comment.getNickName(), content, new OnRequestListener<ShareResult>() {
											@Override
											public void onResult(int code, String msg, ShareResult entity) {
												ToastUtil.hideProgressDialog(ShareDetailActivity.this);
												if (code == 0 && entity != null) {
													Comments c = JsonUtils.toObject(entity.getResult(), Comments.class);
													info.addComments(c);
													rebindComments();
													hideInput();
													et_comment_input.setText("");
												} else if (code == 403 || code == 500) {
													ToastUtil.showToast(getApplicationContext(), msg);
												} else {
													ToastUtil.showFailRetryToast(ShareDetailActivity.this);
												}

											}
										});
					}

				}
			});
		}

		private boolean invalidInput(String content) {
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToastRes(context, R.string.share_hint);
				return false;
			}
			if (content.getBytes().length > limit) {
				ToastUtil.showToast(context, String.format(ResourceUtil.getString(context, R.string.tips_watch_detail_max_len), limit / 3, limit));
				return false;
			}
			return true;
		}

	}

	private class OnPraiseClickListener implements OnClickListener {
		public OnPraiseClickListener() {
		}

		@Override
		public void onClick(View v) {
			// 判断是赞还是取消赞
			if (("" + mShares.getId()).equals(iv_praise.getTag().toString())) {
				iv_praise.startAnimation(praiseAnim); // 开始动画
			}
			boolean isPraise = true;
			if (mPraise != null) {
				String[] idList = mPraise.getIdList();
				if (idList != null) {
					for (int j = 0; j < idList.length; j++) {
						if (idList[j].equals(userid)) {
							isPraise = false;
							break;
						}
					}

				}
			}

			if (mOnCommentPraiseListener != null) {
				mOnCommentPraiseListener.onPraise(mShares, mPraise, isPraise);
			}
		}
	}

	private View content_layout;
	private TextView tv_step_output_name;
	private TextView tv_distance_output_name;

	private UserEntity getUser_2() {
		return AppStudio.getInstance().getLoginEntity().getUser();
	}

	private void showDelDialog(OnEnsureListener ensureListener) {
		ShowMsgDialog dialog = new ShowMsgDialog(ShareDetailActivity.this);
		dialog.setMsgText(ResourceUtil.getString(this, R.string.ensure_del_share));
		dialog.setOnEnsureListener(ensureListener);
		dialog.show();
	}

	public static void show(Context context, CommentMsg msg) {
		Intent intent = new Intent(context, ShareDetailActivity.class);
		intent.putExtra(KEY_MSG, msg);
		intent.putExtra(KEY_IS_FROM_MSG, true);
		context.startActivity(intent);
	}

	public static void show(Context context, int shareId) {
		Intent intent = new Intent(context, ShareDetailActivity.class);
		intent.putExtra(KEY_SHARE_ID, shareId);
		intent.putExtra(KEY_IS_FROM_MSG, false);
		context.startActivity(intent);
	}
}
