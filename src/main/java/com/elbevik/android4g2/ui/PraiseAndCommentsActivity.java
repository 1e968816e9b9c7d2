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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.application.MsgManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.db.dao.CommentMsgDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.dialog.ActionSheetDialog;
import com.elbevik.android4g2.entities.msg.AllMsgNum;
import com.elbevik.android4g2.entities.sync.CommentMsg;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PraiseAndCommentsActivity extends ActivityBase {

	private ListView listview_msg;
	private MsgApdater msgAdapter;
	private View msgFooter;
	private Handler mHandler;
	private TextView moreMsgTv;
	private TextView moreNotMsgTv;
	private ActionSheetDialog clearDialog;
	private List<CommentMsg> data = new ArrayList<CommentMsg>();
	private boolean hasMoreData = true;
	private CommentMsgDao msgDao;
	private String userLoginId;
	private ActionSheetDialog deleteDialog;
	private MsgManager.OnNewMsgListener msgListener = new MsgManager.OnNewMsgListener() {
		@Override
		public void onNewMsgCount(AllMsgNum all) {
			if (all.getPraiseAndCommentsNum() > 0) {
				msgDao.queryUnReadMsg(userLoginId,
						new OnResultListener<List<CommentMsg>>() {
							@Override
							public void onResult(List<CommentMsg> result) {

								if (result.size() > 0) {
									data.addAll(0, result);
									updateMsg();
								}
							}
						});
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_list);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				ToastUtil.hideProgressDialog(PraiseAndCommentsActivity.this);
				listview_msg.setVisibility(View.VISIBLE);
				msgAdapter.notifyDataSetChanged();
			}
		};
		listview_msg = (ListView) findViewById(R.id.listview_msg);
		listview_msg.setSelector(R.drawable.bg_msg_click_selector);
		msgFooter = getLayoutInflater().inflate(
				R.layout.layout_msg_list_footer, null);
		tvBtnRight.setText(R.string.tv_clear);
		msgAdapter = new MsgApdater();
		listview_msg.setAdapter(msgAdapter);
		listview_msg.setVisibility(View.INVISIBLE);
		listview_msg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != data.size()) {
					CommentMsg msg = data.get(position);
					ShareDetailActivity.show(context, msg);
				}
			}
		});

		listview_msg
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						if (position != data.size()) {
							deltePosition = position;
							showDeleteDialog();
						}
						return true;
					}
				});
		moreMsgTv = (TextView) msgFooter.findViewById(R.id.tv_more_msg);
		moreNotMsgTv = (TextView) msgFooter.findViewById(R.id.tv_not_more_msg);
		moreNotMsgTv.setVisibility(View.INVISIBLE);
		moreMsgTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				queryMoreMsg(data.size());
			}
		});
		ToastUtil.showProgressDialog(this);
		InterfaceFactory.regLoginEntityListener(context, loginEntityListener);
	}

	private OnRequestListener<LoginEntity> loginEntityListener = new OnRequestListener<LoginEntity>() {
		@Override
		public void onResult(int requestCode, String errorMsg,
				LoginEntity result) {
			if (requestCode == 0) {
				userLoginId = result.getUser().getLoginId();
				performQuery();
			}
			ToastUtil.hideProgressDialog(PraiseAndCommentsActivity.this);
		}
	};

	private void performQuery() {
		ToastUtil.showProgressDialog(this);
		new Thread() {
			public void run() {
				msgDao = DBDaoFactory.getCommentMsgDao();
				InterfaceFactory.getNewMsgTips(AppStudio.getInstance(),
						new OnRequestListener<List<CommentMsg>>() {
							@Override
							public void onResult(int requestCode,
									String errorMsg, List<CommentMsg> result) {
								if (requestCode == 0 && result != null
										&& result.size() > 0) {
									msgDao.batchAddOrUpdate(result);
									queryNewMsg();
									updateMsg();
								} else {
									queryNewMsg();
								}
							}
						});

				// 注册新消息监听
				MsgManager.getInstance().regOnNewMsgListener(msgListener);
			}
		}.start();
	}

	private void queryNewMsg() {
		msgDao.queryUnReadMsg(userLoginId,
				new OnResultListener<List<CommentMsg>>() {
					@Override
					public void onResult(List<CommentMsg> result) {
						if (result.size() > 0) {
							ToastUtil.hideProgressDialog(PraiseAndCommentsActivity.this);
							data.addAll(result);
							updateMsg();
						} else {
							queryMoreMsg(0);
						}
					}
				});
	}

	private void queryMoreMsg(int limit) {
		msgDao.queryMsgLimit(userLoginId, limit,
				new OnResultListener<List<CommentMsg>>() {
					@Override
					public void onResult(List<CommentMsg> result) {
						if (result.size() == 0
								|| result.size() < msgDao.getMsgLimit()) {
							hasMoreData = false;
						}
						data.addAll(result);
						mHandler.sendEmptyMessage(0);
					}
				});
	}

	private void updateMsg() {
		MsgManager.getInstance().clearMsgNumMark(0);
		mHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MsgManager.getInstance().removeOnNewMsgListener(msgListener);
	}

	@Override
	protected void btnRightClick() {
		if (clearDialog == null) {
			clearDialog = new ActionSheetDialog(this)
					.setMsg(getString(R.string.tv_clear_tips)).setButton(
							3,
							getString(R.string.del));
			clearDialog
					.setOnSelectListener(new ActionSheetDialog.OnSelectListener() {
						@Override
						public void onSelect(int which) {
							if (which == 3) {
								msgDao.delAllData(userLoginId);
								data.clear();
								msgAdapter.notifyDataSetChanged();
							}
						}
					});
		}
		clearDialog.show();
	}

	private int deltePosition = -1;

	private void showDeleteDialog() {
		if (deleteDialog == null) {
			deleteDialog = new ActionSheetDialog(this)
					.setMsg(getString(R.string.tv_del_msg_tips)).setButton(
							3,
							getString(R.string.del));
			deleteDialog
					.setOnSelectListener(new ActionSheetDialog.OnSelectListener() {
						@Override
						public void onSelect(int which) {
							if (which == 3) {
								CommentMsg msg = data.get(deltePosition);
								msgDao.deleteMsg(msg);
								data.remove(deltePosition);
								msgAdapter.notifyDataSetChanged();
							}
						}
					});
		}
		deleteDialog.show();
	}

	public static void show(Context context) {
		context.startActivity(new Intent(context,
				PraiseAndCommentsActivity.class));
	}

	private class MsgApdater extends BaseAdapter {
		@Override
		public int getCount() {
			return data.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (data.size() == position) {
				if (data.size() == 0 || hasMoreData == false) {
					moreMsgTv.setVisibility(View.GONE);
					moreNotMsgTv.setVisibility(View.VISIBLE);
				} else {
					moreMsgTv.setVisibility(View.VISIBLE);
					moreNotMsgTv.setVisibility(View.GONE);
				}
				return msgFooter;
			}
			ViewHolder holder = null;
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.layout_msg_item, null);
				holder.msg_icon = (SmartImageView) convertView
						.findViewById(R.id.msg_icon);
				holder.msg_author = (TextView) convertView
						.findViewById(R.id.msg_author);
				holder.praise_icon = (ImageView) convertView
						.findViewById(R.id.praise_icon);
				holder.msg_type_iv = (ImageView) convertView
						.findViewById(R.id.msg_type_iv);
				holder.msg_retcontent = (TextView) convertView
						.findViewById(R.id.msg_retcontent);
				holder.msg_time = (TextView) convertView
						.findViewById(R.id.msg_time);
				holder.msg_content = (TextView) convertView
						.findViewById(R.id.msg_content);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			bindHolder(position, holder);
			return convertView;
		}

		private void bindHolder(int position, ViewHolder holder) {
			CommentMsg msg = data.get(position);
			holder.msg_icon.setImageUserLoginId(msg.getLoginId(),
					R.drawable.group_head_icon);
			holder.msg_author.setText(msg.getNickName());
			holder.msg_time.setText(DateUtils.countTimeToNowInterval(
					PraiseAndCommentsActivity.this, msg.getCreateTime()));

			if (msg.isPraise()) {
				holder.praise_icon.setVisibility(View.VISIBLE);
				holder.msg_retcontent.setVisibility(View.INVISIBLE);
			} else {
				holder.praise_icon.setVisibility(View.GONE);
				holder.msg_retcontent.setVisibility(View.VISIBLE);
				holder.msg_retcontent
						.setText(TextUtils.isEmpty(msg.getRetNickName()) ? msg
								.getContent() : "回复了 " + msg.getRetNickName()
								+ "：" + msg.getContent());
			}
			if (msg.getType() == 1) { // 1 显示分享内容，2 显示步数图标，其余显示跑步图标
				holder.msg_content.setVisibility(View.VISIBLE);
				holder.msg_content.setText(msg.getShareContent());
				holder.msg_type_iv.setVisibility(View.GONE);
			} else {
				holder.msg_content.setVisibility(View.GONE);
				holder.msg_type_iv.setVisibility(View.VISIBLE);
				holder.msg_type_iv
						.setImageResource(msg.getType() == 2 ? R.drawable.icon_step
								: R.drawable.icon_run);
			}
		}
	}

	private class ViewHolder {
		TextView msg_author;
		SmartImageView msg_icon;
		ImageView praise_icon;
		TextView msg_retcontent;
		TextView msg_time;
		ImageView msg_type_iv;
		TextView msg_content;
	}
}
