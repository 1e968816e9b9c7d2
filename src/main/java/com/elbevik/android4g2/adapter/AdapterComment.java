package com.elbevik.android4g2.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.entities.Content;
import com.elbevik.android4g2.entities.run.CommentInfo;
import com.elbevik.android4g2.entities.run.Comments;
import com.elbevik.android4g2.entities.run.Praise;
import com.elbevik.android4g2.entities.run.Shares;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.ui.GpsLocusDetailAcitivity;
import com.elbevik.android4g2.ui.ShareDetailActivity;
import com.elbevik.android4g2.ui.StepDetailActivity;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.widget.MyCommentView;
import com.elbevik.android4g2.widget.PariseLayout;
import com.elbevik.android4g2.widget.PariseLayout.OnPariseUserAvatarClickListener;

import java.util.ArrayList;
import java.util.List;

public class AdapterComment extends BaseAdapter {

	private Context context;

	private List<Shares> sharesList = new ArrayList<Shares>();
	private List<Comments> commentsList = new ArrayList<Comments>();
	private List<Praise> praiseList = new ArrayList<Praise>();
	private String userid;
	private Animation praiseAnim;
	private OnCommentPraiseListener mOnCommentPraiseListener;
	private List<SmartImageView> imageViews = new ArrayList<SmartImageView>();
	private List<PariseLayout> pariseLayouts = new ArrayList<PariseLayout>();
	private boolean isListViewIdle = true;
	private SmartImageView currShowImageView;
	private Animation animation;
	private HeaderHolder headerHolder;
	private boolean hasHeader;

	private PopupWindow pop = null;

	public AdapterComment(Context context, CommentInfo commentInfo, String userid) {
		this(context, commentInfo, userid, true);
	}

	public AdapterComment(Context context, CommentInfo commentInfo, String userid, boolean hasHeader) {
		this.hasHeader = hasHeader;
		this.context = context;
		this.userid = userid;
		if (commentInfo.getShares().size() > 0) {
			sharesList.addAll(commentInfo.getShares());
		}
		if (commentInfo.getComments().size() > 0) {
			commentsList.addAll(commentInfo.getComments());
		}
		if (commentInfo.getPraise().size() > 0) {
			praiseList.addAll(commentInfo.getPraise());
		}
		praiseAnim = AnimationUtils.loadAnimation(context, R.anim.praise_anim);
		animation = AnimationUtils.loadAnimation(context, R.anim.user_bg_alaph_fade_in);

		if (hasHeader)
			headerHolder = new HeaderHolder();

		mRefrshHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				notifyLoadImageView();
				notifyPariseLayoutLoadImageView();
			}

		};
	}

	private void notifyLoadImageView() {
		for (SmartImageView view : imageViews) {
			view.loadSetLoginId();
		}
	}

	private void notifyPariseLayoutLoadImageView() {
		for (PariseLayout pariseLayout : pariseLayouts) {
			pariseLayout.loadImages();
		}
	}

	private Handler mRefrshHandler;

	public void setData(CommentInfo commentInfo) {
		if (commentInfo.getShares().size() > 0) {
			sharesList.addAll(commentInfo.getShares());
		}
		if (commentInfo.getComments().size() > 0) {
			commentsList.addAll(commentInfo.getComments());
		}
		if (commentInfo.getPraise().size() > 0) {
			praiseList.addAll(commentInfo.getPraise());
		}
		notifyDataSetChanged();
	}
	
	public void clearData() {
		sharesList.clear();
		commentsList.clear();
		praiseList.clear();
		notifyDataSetChanged();
	}

	public void onMore(List<Shares> data) {
		sharesList.addAll(data);
		notifyDataSetChanged();
	}

	public void onRefresh(List<Shares> data) {
		sharesList.clear();
		sharesList.addAll(data);
		notifyDataSetChanged();
	}

	public void notifyListViewScrollState(int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			isListViewIdle = true;
			mRefrshHandler.sendEmptyMessageDelayed(0, 200);
		} else {
			isListViewIdle = false;
			mRefrshHandler.removeMessages(0);
		}
	}

	@Override
	public int getCount() {
		return hasHeader ? sharesList.size() + 1 : sharesList.size();
	}

	@Override
	public Object getItem(int position) {
		return hasHeader ? (position == 0 ? position : sharesList.get(position)) : sharesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void resetHold(MyHolder hold) {
		hold.comment_content.setVisibility(View.GONE);
		hold.parise_layout.setVisibility(View.GONE);
		hold.step_num_layout.setVisibility(View.GONE);
		hold.reply_layout.setVisibility(View.GONE);
		hold.del_tv.setVisibility(View.GONE);
		hold.iv_sharePic.setVisibility(View.GONE);
		hold.del_tv.setOnClickListener(null);
		hold.comment_content.delAllComment();
		hold.parise_layout.setOnPariseUserAvatarClickListener(null);

		hold.tv_from.setVisibility(View.GONE);

		hold.shares = null;
		hold.praise = null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (position == 0 && hasHeader) {
			return headerHolder.header;
		}
		MyHolder hold = null;
		System.out.println("sharesList :" + sharesList);
		System.out.println("commentsList :" + commentsList);
		System.out.println("praiseList :" + praiseList);
		final Shares mShares;
		if (convertView == null || convertView.getTag() == null) {
			hold = new MyHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_comment_group_item, null);
			hold.icon = (SmartImageView) convertView.findViewById(R.id.icon);
			hold.author = (TextView) convertView.findViewById(R.id.author);
			hold.comment_title = (TextView) convertView.findViewById(R.id.comment_title);

			hold.tv_secvalue = (TextView) convertView.findViewById(R.id.tv_secvalue);
			hold.tv_secname = (TextView) convertView.findViewById(R.id.tv_secname);

			hold.kcal = (TextView) convertView.findViewById(R.id.output_kcal);
			hold.time = (TextView) convertView.findViewById(R.id.output_time);
			hold.tv_firstvalue = (TextView) convertView.findViewById(R.id.tv_firstvalue);
			hold.tv_firstname = (TextView) convertView.findViewById(R.id.tv_firstname);

			hold.print_time = (TextView) convertView.findViewById(R.id.print_time);
			hold.del_tv = (TextView) convertView.findViewById(R.id.del_tv);

			hold.tv_from = (TextView) convertView.findViewById(R.id.tv_from);

			hold.parise_layout = (PariseLayout) convertView.findViewById(R.id.parise_layout);
			hold.comment_content = (MyCommentView) convertView.findViewById(R.id.comment_content);
			hold.step_num_layout = (LinearLayout) convertView.findViewById(R.id.step_num_layout);
			hold.reply_layout = (LinearLayout) convertView.findViewById(R.id.reply_layout);
			hold.praise_click_parent = (LinearLayout) convertView.findViewById(R.id.praise_click_parent);
			hold.iv_praise = (ImageView) convertView.findViewById(R.id.iv_praise);
			hold.iv_sharePic = (ImageView) convertView.findViewById(R.id.iv_sharePic);
			hold.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
			hold.comment_click_parent = (LinearLayout) convertView.findViewById(R.id.comment_click_parent);

			convertView.setTag(hold);
		} else {
			hold = (MyHolder) convertView.getTag();
		}
		resetHold(hold);

		mShares = sharesList.get(hasHeader ? position - 1 : position);
		hold.shares = mShares;

		bindInfo(hold, mShares);
		bindContent(hold, mShares);
		bindPraise(hold, mShares);
		bindComments(position, hold, mShares);

		hold.comment_click_parent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnCommentPraiseListener != null) {
					mOnCommentPraiseListener.onComment(mShares, position);
				}
			}
		});
		hold.iv_praise.setTag(mShares.getId());
		hold.praise_click_parent.setOnClickListener(new OnPraiseClickListener(mShares, hold));
		return convertView;
	}

	private void bindPraise(MyHolder hold, Shares mShares) {
		boolean isPraise = false;
		if (praiseList != null && praiseList.size() > 0) {
			for (int i = 0; i < praiseList.size(); i++) {
				final Praise mPraise = praiseList.get(i);
				if (mPraise.getShareId() == mShares.getId()) {
					int num = mPraise.getNum();
					if (num > 0) {
						hold.reply_layout.setVisibility(View.VISIBLE);
						hold.parise_layout.setVisibility(View.VISIBLE);
						hold.parise_layout.setPariseIds(mPraise, isListViewIdle);
						if (!pariseLayouts.contains(hold.parise_layout)) {
							pariseLayouts.add(hold.parise_layout);
						}
						hold.praise = mPraise;
						hold.parise_layout.setOnPariseUserAvatarClickListener(new OnPariseUserAvatarClickListener() {

							@Override
							public void onAvatarClick(String loginId, String nickName, Rect startRect) {
								if (mOnCommentPraiseListener != null) {
									mOnCommentPraiseListener.onClickHead(loginId, nickName, startRect);
								}
							}
						});
						String[] idList = mPraise.getIdList();
						if (idList != null) {
							for (int i1 = 0; i1 < idList.length; i1++) {
								if (idList[i1].equals(userid)) {// 已赞
									isPraise = true;
									break;
								}
							}
						}
						break;
					}
				}
			}
		}
		hold.iv_praise.setImageResource(isPraise ? R.drawable.icon_praised : R.drawable.gruop_post_praise);
		hold.tv_praise.setText(isPraise ? R.string.praised_this : R.string.praise_this);
	}

	private void bindInfo(MyHolder hold, final Shares mShares) {
		if (isListViewIdle) {
			hold.icon.setImageUserLoginId(mShares.getLoginId(), R.drawable.group_head_icon);
		} else {
			hold.icon.setImageUserLoginIdIfExist(mShares.getLoginId(), R.drawable.group_head_icon);
		}
		if (!imageViews.contains(hold.icon)) {
			imageViews.add(hold.icon);
		}
		hold.icon.setOnClickListener(new HeadClickLisenter(hold.icon, mShares.getNickName()));
		// 是自己的分享
		if (mShares.getLoginId().equals(userid)) {
			hold.del_tv.setVisibility(View.VISIBLE);
			hold.del_tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOnCommentPraiseListener != null) {
						mOnCommentPraiseListener.onDelShare(mShares);
					}
				}
			});
		}
		hold.author.setText(mShares.getNickName());
		String remark = mShares.getRemark();
		if (TextUtils.isEmpty(remark)) {
			hold.comment_title.setVisibility(View.GONE);
		} else {
			hold.comment_title.setVisibility(View.VISIBLE);

			final String title = mShares.getRemark();
			hold.comment_title.setText(title);
			hold.comment_title.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					useClipboard(v, title);
					return false;
				}
			});
		}
		hold.print_time.setText(DateUtils.countTimeToNowInterval(context, mShares.getShareTime()));
	}

	/**
	 * 绑定该分享下的评论
	 */
	private void bindComments(final int position, MyHolder hold, final Shares mShares) {
		if (commentsList != null && commentsList.size() > 0) {
			hold.comment_content.setOnExpandClickListener(new CommentClickListener(mShares.getId()));
			hold.comment_content.setExpand(false);
			for (int i = 0; i < commentsList.size(); i++) {
				final Comments comment = commentsList.get(i);
				if (comment.getShareId() == mShares.getId()) {
					OnClickListener click = null;
					OnLongClickListener longClick = null;
					if (comment.getLoginId().equals(userid)) {
						click = new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (mOnCommentPraiseListener != null) {
									mOnCommentPraiseListener.delComment(comment, mShares);
								}
							}
						};
					} else {
						click = new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (mOnCommentPraiseListener != null) {
									mOnCommentPraiseListener.onCommentRevert(mShares, comment, position);
								}
							}
						};
					}

					hold.reply_layout.setVisibility(View.VISIBLE);
					hold.comment_content.setVisibility(View.VISIBLE);

					StringBuffer sb = new StringBuffer();
					sb.append(comment.getNickName());
					int startIndex = comment.getNickName().length();
					int replyStartIndex = -1;
					int replyNickNameLength = 0;
					if (!TextUtils.isEmpty(comment.getRetNickName())) {
						sb.append(" " + ResourceUtil.getString(context, R.string.revert) + " ");
						String retNickName = comment.getRetNickName();
						replyStartIndex = sb.length();
						replyNickNameLength = retNickName.length();
						sb.append(retNickName);
					}
					sb.append(ResourceUtil.getString(context, R.string.comment_split)).append(comment.getContent());

					final String content = comment.getContent();
					SpannableStringBuilder sbd = new SpannableStringBuilder(sb);
					sbd.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context, R.color.ezon_red)), 0, startIndex,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					if (replyStartIndex != -1) {
						sbd.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(context, R.color.ezon_red)), replyStartIndex,
								replyStartIndex + replyNickNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					longClick = new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							useClipboard(v, content);
							return true;
						}
					};
					hold.comment_content.addComment(sbd, click, longClick);
				}
			}
		}
	}

	private void bindContent(MyHolder hold, final Shares mShares) {
		final Content content = mShares.getGpsContent();
		if (content != null) {
			boolean isPlatform = mShares.isGPlatform();
			if (isPlatform) {
				final GpsLocus locus = content.getLocus();
				System.out.println("content :" + content + ",locus :" + locus);
				hold.step_num_layout.setVisibility(View.VISIBLE);
				hold.step_num_layout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						GpsLocusDetailAcitivity.showSportRecordDetailFragmentFromShare(context, locus, content.getCheckIn(), content.getStepCount(),
								content.getBpmCount());
					}
				});

				String km = "" + NumberUtils.formatKeepTwoNumber((Integer.parseInt(locus.getTotalMetre()) / 1000f));

				String calorie = "" + locus.getTotalKcal();

				int seconds = Integer.parseInt(locus.getTotalSecond());

				StringBuffer sb = new StringBuffer();
				int hour = (seconds / 3600);
				int minute = (seconds / 60 % 60);
				int second = (seconds % 60);
				if (hour < 10) {
					sb.append("0");
				}
				sb.append(hour).append(":");
				if (minute < 10) {
					sb.append("0");
				}
				sb.append(minute).append(":");
				if (second < 10) {
					sb.append("0");
				}
				sb.append(second);

				String averagaPaceSpeed = DateUtils.secondsToMMSS(locus.getPaceSpeed());

				hold.time.setText(sb.toString());
				hold.kcal.setText(calorie);
				hold.tv_firstvalue.setText(km);
				hold.tv_firstname.setText(R.string.distance);
				hold.tv_secvalue.setText(averagaPaceSpeed);
				hold.tv_secname.setText(R.string.pacespeed);
				hold.tv_from.setVisibility(View.VISIBLE);
				String type = locus.getWatchType();
				if(TextUtils.isEmpty(type)){
					if(TextUtils.isEmpty(locus.getAltitudeDetail()) || "null".equals(locus.getAltitudeDetail())){
						type = "G1";
					}else{
						type = "G2";
					}
				}
				hold.tv_from.setText(String.format(ResourceUtil.getString(context, R.string.from_format), WatchUtils.getWatchAlias(type)));
			} else {
				final StepCount stepCount = content.getStepCount();
				System.out.println("content :" + content + ",stepCount :" + stepCount);
				hold.step_num_layout.setVisibility(View.VISIBLE);
				hold.step_num_layout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String step = "0";
						if (!TextUtils.isEmpty(stepCount.getTotalStep())) {
							step = stepCount.getTotalStep();
						}
						if (!"0".equals(step)) {
							StepDetailActivity.showFromRunFiend(context, stepCount, mShares.getStepCheckin());
						}
					}
				});
				String km = "0";
				if (!TextUtils.isEmpty(stepCount.getTotalMetre())) {
					int totalKm = 0;
					try {
						totalKm = Integer.parseInt(stepCount.getTotalMetre());
						km = "" + NumberUtils.formatKeepTwoNumber(totalKm / 1000f);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				String kcal = "0";
				if (!TextUtils.isEmpty(stepCount.getTotalKCal())) {
					kcal = stepCount.getTotalKCal();
				}
				int minute = 0;
				if (!TextUtils.isEmpty(stepCount.getTotalMetre())) {
					try {
						minute = Integer.parseInt(stepCount.getTotalMinute());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				StringBuffer sb = new StringBuffer();
				int hour = (minute / 60);
				int time = (minute % 60);
				if (hour < 10) {
					sb.append("0");
				}
				sb.append(hour);
				sb.append(":");
				if (time < 10) {
					sb.append("0");
				}
				sb.append(time).append(":00");
				String step = "0";
				if (!TextUtils.isEmpty(stepCount.getTotalStep())) {
					step = stepCount.getTotalStep();
				}
				hold.tv_secvalue.setText(km);
				hold.tv_secname.setText(R.string.distance);
				hold.time.setText(sb.toString());
				hold.kcal.setText(kcal);
				hold.tv_firstvalue.setText(step);
				hold.tv_firstname.setText(R.string.step_y_sign);
				hold.tv_from.setVisibility(View.VISIBLE);
				String watchType = stepCount.getWatchType();
				if(TextUtils.isEmpty(watchType)){
					watchType = "S";
				}
				hold.tv_from.setText(String.format(ResourceUtil.getString(context, R.string.from_format), WatchUtils.getWatchAlias(watchType)));
			}
		}
	}

	private void useClipboard(View view, final String text) {

		if (pop != null) {
			pop.dismiss();
		}
		LinearLayout ll_all = new LinearLayout(context);

		TextView tv_copy = new TextView(context);
		tv_copy.setTextColor(Color.WHITE);
		tv_copy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv_copy.setText(R.string.copy);

		LinearLayout layout_copy = new LinearLayout(context);
		layout_copy.setBackgroundResource(R.drawable.copy_pop_click_selector);
		int pd = DeviceUtils.dip2px(context, 5);
		layout_copy.setPadding(pd * 2, pd, pd * 2, pd);

		layout_copy.addView(tv_copy);

		ll_all.addView(layout_copy);

		ll_all.setGravity(Gravity.CENTER_HORIZONTAL);

		layout_copy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText(null, text));

				if (pop != null) {
					pop.dismiss();
				}
			}
		});

		pop = new PopupWindow(ll_all);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(false);
		pop.setFocusable(true);
		pop.setWindowLayoutMode(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		pop.showAsDropDown(view);
	}

	private class OnPraiseClickListener implements OnClickListener {

		private Shares mShares;
		private Praise mPraise;
		private MyHolder hold;

		public OnPraiseClickListener(Shares mShares, MyHolder hold) {
			super();
			this.mShares = mShares;
			this.hold = hold;
			mPraise = hold.praise;
		}

		@Override
		public void onClick(View v) {
			String tag = hold.iv_praise.getTag().toString();
			if (("" + mShares.getId()).equals(tag)) {
				hold.iv_praise.startAnimation(praiseAnim);
			}
			boolean isPraised = false;
			if (mPraise != null) {
				String[] idList = mPraise.getIdList();
				if (idList != null) {
					for (int i1 = 0; i1 < idList.length; i1++) {
						if (idList[i1].equals(userid)) {// 已赞
							isPraised = true;
							break;
						}
					}
				}
			}

			if (mOnCommentPraiseListener != null) {
				mOnCommentPraiseListener.onPraise(mShares, mPraise, !isPraised);
			}
		}
	};

	private class CommentClickListener implements MyCommentView.OnExpandClickListener {
		private int shareId;

		public CommentClickListener(int shareId) {
			this.shareId = shareId;
		}

		@Override
		public void onCommendExpand(boolean isAll) {
			ShareDetailActivity.show(context, shareId);
		}
	}

	public void pariseOpe(int shareId, String loginId, String nickName, Praise mPraise, boolean isPraise) {
		if (isPraise) {
			if (mPraise == null) {
				Praise praise = new Praise();
				praise.setNum(1);
				praise.setShareId(shareId);
				praise.setPraise("");
				praise.setNameList(new String[] { nickName });
				praise.setIdList(new String[] { loginId });
				praiseList.add(praise);
			} else {
				mPraise.setNum(mPraise.getNum() + 1);
				String[] idList = mPraise.getIdList();
				if (idList != null && idList.length != 0) {
					String[] newIdList = new String[idList.length + 1];
					newIdList[0] = loginId;
					System.arraycopy(idList, 0, newIdList, 1, idList.length);
					mPraise.setIdList(newIdList);
				} else {
					mPraise.setIdList(new String[] { loginId });
				}

				String[] nameList = mPraise.getNameList();
				if (nameList != null && nameList.length != 0) {
					String[] newNameList = new String[nameList.length + 1];
					newNameList[0] = nickName;
					System.arraycopy(nameList, 0, newNameList, 1, nameList.length);
					mPraise.setNameList(newNameList);
				} else {
					mPraise.setNameList(new String[] { nickName });
				}
			}
		} else {
			if (mPraise.getNum() <= 1) {
				praiseList.remove(mPraise);
			} else {
				mPraise.setNum(mPraise.getNum() - 1);
				String[] idList = mPraise.getIdList();
				String[] newIdList = new String[idList.length - 1];
				String[] nameList = mPraise.getNameList();
				String[] newNameList = new String[nameList.length - 1];
				int index = 0;
				for (int i = 0; i < idList.length; i++) {
					if (!idList[i].equals(loginId)) {
						newIdList[index] = idList[i];
						newNameList[index] = nameList[i];
						index++;
					}
				}
				mPraise.setIdList(newIdList);
				mPraise.setNameList(newNameList);
			}
		}
		notifyDataSetChanged();
	}

	public void addComment(Comments comments) {
		commentsList.add(comments);
		notifyDataSetChanged();
	}

	public void delComment(Comments comments) {
		commentsList.remove(comments);
		notifyDataSetChanged();
	}

	public void delShare(Shares shares) {
		sharesList.remove(shares);
		notifyDataSetChanged();
	}

	public void setOnCommentPraiseListener(OnCommentPraiseListener mOnCommentPraiseListener) {
		this.mOnCommentPraiseListener = mOnCommentPraiseListener;
	}

	public void showCurrItemSmartImageView() {
		if (currShowImageView != null)
			currShowImageView.setVisibility(View.VISIBLE);
	}

	public void setOnHeaderClickListener(OnHeaderClickListener mOnHeaderClickListener) {
		this.mOnHeaderClickListener = mOnHeaderClickListener;
	}

	public void setUserNickName(String nickName) {
		headerHolder.setUserNickName(nickName);
	}

	public void setUserSignature(String sign) {
		headerHolder.setUserSignature(sign);
	}

	public void setUserAvatar(Bitmap avatar) {
		headerHolder.setUserAvatar(avatar);
	}

	public void setUserAvatar(int resId) {
		headerHolder.setUserAvatar(resId);
	}

	public void setHeaderBgVisiable(boolean flag) {
		headerHolder.setHeaderBgVisiable(flag);
	}

	public View getHeaderBg() {
		return headerHolder.layout_bg_header;
	}

	public void setHeaderBg(Bitmap bitmap) {
		headerHolder.setHeaderBg(bitmap);
	}

	public void setHeaderBg(int resId) {
		headerHolder.setHeaderBg(resId);
	}

	private OnHeaderClickListener mOnHeaderClickListener;

	private class MyHolder {
		SmartImageView icon;
		TextView author;
		TextView comment_title;
		TextView tv_secvalue;
		TextView tv_secname;
		TextView kcal;
		TextView time;
		TextView tv_firstvalue;
		TextView tv_firstname;
		TextView tv_from;
		TextView print_time;
		TextView del_tv;
		PariseLayout parise_layout;
		MyCommentView comment_content;
		LinearLayout step_num_layout;// 可点击显示
		LinearLayout reply_layout;// 点赞和评论的父布局
		LinearLayout praise_click_parent;// 赞的父布局
		LinearLayout comment_click_parent;// 评论的父布局
		ImageView iv_praise;// 赞的图标
		ImageView iv_sharePic;// 分享的图片的图标
		TextView tv_praise;// 赞的文字

		Shares shares;// 当前item的对象
		Praise praise;// 当前item的赞的对象

		@Override
		public String toString() {
			return "MyHolder{icon=" + icon + ", author=" + author + ", comment_title=" + comment_title + ", tv_secvalue=" + tv_secvalue
					+ ", tv_secname=" + tv_secname + ", kcal=" + kcal + ", time=" + time + ", tv_firstvalue=" + tv_firstvalue + ", tv_firstname="
					+ tv_firstname + ", tv_from=" + tv_from + ", print_time=" + print_time + ", del_tv=" + del_tv + ", parise_layout=" + parise_layout
					+ ", comment_content=" + comment_content + ", step_num_layout=" + step_num_layout + ", reply_layout=" + reply_layout
					+ ", praise_click_parent=" + praise_click_parent + ", comment_click_parent=" + comment_click_parent + ", iv_praise=" + iv_praise
					+ ", tv_praise=" + tv_praise + ", shares=" + shares + ", praise=" + praise + "}";
		}

	}

	public interface OnCommentPraiseListener {
		void onDelShare(Shares shares);

		void onClickHead(String loginId, String nickName, Rect startRect);

		void onPraise(Shares shares, Praise mPraise, boolean isAdd);

		void onComment(Shares shares, int position);

		void onCommentRevert(Shares shares, Comments comment, int position);

		void delComment(Comments comments, Shares shares);
	}

	private class HeadClickLisenter implements OnClickListener {

		SmartImageView imageView;
		String name;

		public HeadClickLisenter(SmartImageView imageView, String name) {
			super();
			this.imageView = imageView;
			this.name = name;
		}

		@Override
		public void onClick(View v) {
			if (mOnCommentPraiseListener != null) {
				Rect startRect = new Rect();
				imageView.getGlobalVisibleRect(startRect);
				imageView.setVisibility(View.INVISIBLE);
				currShowImageView = imageView;
				mOnCommentPraiseListener.onClickHead(imageView.getLoginId(), name, startRect);
			}
		}
	};

	private class HeaderHolder {
		private ImageView iv_header_bg;
		private View layout_bg_header;
		private TextView user_nickname;
		private TextView user_sign;
		private ImageView user_avatar;
		private View layout_header_bottom;

		private View header;

		private View.OnClickListener click = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnHeaderClickListener != null) {
					if (v == user_avatar) {
						mOnHeaderClickListener.onAvatarClick();
					} else if (v == iv_header_bg) {
						mOnHeaderClickListener.onBackGroundClick();
					}
				}
			}
		};

		public HeaderHolder() {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			header = mInflater.inflate(R.layout.layout_friend_header, null);
			init();
		}

		private void init() {
			iv_header_bg = (ImageView) header.findViewById(R.id.iv_header_bg);
			layout_bg_header = header.findViewById(R.id.layout_bg_header);
			user_nickname = (TextView) header.findViewById(R.id.user_nickname);
			user_sign = (TextView) header.findViewById(R.id.user_sign);
			user_avatar = (ImageView) header.findViewById(R.id.user_avatar);
			layout_header_bottom = header.findViewById(R.id.layout_header_bottom);
			initClick();
		}

		private void initClick() {
			user_avatar.setOnClickListener(click);
			iv_header_bg.setOnClickListener(click);
		}

		public void setHeaderBg(Bitmap bitmap) {
			iv_header_bg.setImageBitmap(bitmap);
			setAnimationListenerAndStart(iv_header_bg, animation);
		}

		public void setHeaderBg(int resId) {
			iv_header_bg.setImageResource(resId);
			setAnimationListenerAndStart(iv_header_bg, animation);
		}

		private void setAnimationListenerAndStart(final View v, Animation animation) {
			if (v == null)
				return;
			if (animation == null)
				return;
			v.startAnimation(animation);
			v.setVisibility(View.INVISIBLE);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					v.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}
			});
		}

		public ImageView getHeaderBg() {
			return iv_header_bg;
		}

		public void setUserNickName(String nickName) {
			user_nickname.setText(nickName);
		}

		public void setUserSignature(String sign) {
			if (!TextUtils.isEmpty(sign)) {
				user_sign.setText(sign);
				user_sign.setVisibility(View.VISIBLE);
			}
		}

		public void setUserAvatar(Bitmap avatar) {
			user_avatar.setImageBitmap(avatar);
		}

		public void setUserAvatar(int resId) {
			user_avatar.setImageResource(resId);
		}

		public void setHeaderBgVisiable(boolean flag) {
			layout_bg_header.setVisibility(flag ? View.VISIBLE : View.GONE);
		}
	}

	public interface OnHeaderClickListener {
		void onAvatarClick();

		void onBackGroundClick();
	}
}
