package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.online.action.entity.RankInfoList;
import com.zalvelio.sportwatch.http.online.action.entity.UserRank;
import com.zalvelio.sportwatch.http.online.action.entity.UserRankHolder;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.CircularProgressBar;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.PersonCardLayout;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshLayout;
import com.elbevik.android4g2.widget.proxy.SharePopProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
  我的排名界面
 */
public class RankActivity extends ActivityBase {
	
	private Handler mHandler;
	private DataSwitchLoader _dataSwitchLoader;
	private DataViewBuilder _dataViewBuilder;
	private PersonCardLayout personCardLayout;
	private SharePopProxy sharePopwindow;
	
	private boolean hasGseriseWatch = false;
	private boolean isInitLoginEntity = false;
	private OnRequestListener<LoginEntity> loginEntityListener = new OnRequestListener<LoginEntity>() {
		@Override
		public void onResult(int state, String message, LoginEntity entity) {
			if(state == 0 && _dataViewBuilder != null) {
				isInitLoginEntity = true;
				_dataViewBuilder.setImageAvatar(entity.getUser());
				hasGseriseWatch = false;
				for(WatchEntity t:entity.getWatch()) {
					if(t.isGseries()) {
						hasGseriseWatch = true;
						break;
					}
				}
				if(currDataStruct.rankUser!=null) {
					_dataViewBuilder.loadData();
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		
		personCardLayout = (PersonCardLayout) findViewById(R.id.layout_person_card);
		
		mHandler = new Handler();
		_dataSwitchLoader = new DataSwitchLoader();
		_dataSwitchLoader.init();
		
		_dataViewBuilder = new DataViewBuilder();
		_dataViewBuilder.init();
		
		_dataSwitchLoader.initGroup();
		
		InterfaceFactory.regLoginEntityListener(this, loginEntityListener);
	}
	
	@Override
    protected void btnRightClick() {
		share();
	}
	
	
	/**
	 * 分享
	 */
	private void share() {
        if (!InterfaceFactory.isOnline()) {
            return;
        }
        if (sharePopwindow == null) {
            sharePopwindow = new SharePopProxy(this);
            sharePopwindow.initThirdPlatformItems();
        }
        sharePopwindow.showPop();
    }

	public static void show(Context context) {			
		context.startActivity(new Intent(context, RankActivity.class));
	}
	
	private class MyThread extends Thread {
		@Override
		public void run() {
			_dataSwitchLoader.performRequestData();
		}
	}
	
	private class DataStruct {
		private UserRankHolder rankUser;
		private boolean isRun = false;
	}
	private DataStruct currDataStruct = new DataStruct();
	private RankInfoList rankInfoList = new RankInfoList();
	//数据的切换与加载
	private class DataSwitchLoader implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
		private RadioButton title_run,title_step;
		private TextView tv_today,tv_week,tv_curr_month;
		private View view_anim_bar;
		private final int RANGE_TODAY = 1;
		private final int RANGE_WEEK = 2;
		private final int RANGE_MONTH = 3;
		private int currSelectRange = RANGE_TODAY;
		private final int GROUP_NONE = 0;
		private final int GROUP_RUN = 1;
		private final int GROUP_STEP = 2;
		private int currSelectGroup = GROUP_NONE;
		private boolean isLoadingFirstData = true;
		
		private void init() {
			title_run = (RadioButton) findViewById(R.id.title_run);
			title_step = (RadioButton) findViewById(R.id.title_step);
			
			tv_today = (TextView) findViewById(R.id.tv_today);
			tv_week = (TextView) findViewById(R.id.tv_week);
			tv_curr_month = (TextView) findViewById(R.id.tv_curr_month);
			view_anim_bar = findViewById(R.id.view_anim_bar);
			
			tv_today.setOnClickListener(this);
			tv_week.setOnClickListener(this);
			tv_curr_month.setOnClickListener(this);
			
			title_run.setOnCheckedChangeListener(this);
			title_step.setOnCheckedChangeListener(this);
			
			greenColor = getResources().getColor(R.color.datacenter_green);
		}
		
		private void initGroup() {
			title_run.setChecked(true);
		}
		
		private void disableGroupClick() {
			title_run.setClickable(false);
			title_step.setClickable(false);
		}
		
		private void enableGroupClick() {
			title_run.setClickable(true);
			title_step.setClickable(true);
		}
		
		//排名类项选择
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(buttonView == title_run) {
				if(isChecked && currSelectGroup != GROUP_RUN) {
					currSelectGroup = GROUP_RUN;
					title_step.setChecked(false);
					title_run.setTextColor(getResources().getColor(R.color.title_bar_blue_color));
					title_step.setTextColor(getResources().getColor(R.color.white));
					reloadData(currSelectGroup);
					checkPageAndSetFooterState();
				}
			} else if(buttonView == title_step) {
				if(isChecked && currSelectGroup != GROUP_STEP) {
					currSelectGroup = GROUP_STEP;
					title_run.setChecked(false);
					title_step.setTextColor(getResources().getColor(R.color.title_bar_blue_color));
					title_run.setTextColor(getResources().getColor(R.color.white));
					reloadData(currSelectGroup);
					checkPageAndSetFooterState();
				}
			}
		}
		
		private void reloadData(int group) {
			if(group != currSelectGroup) {
				return;
			}
			
			UserRankHolder rankUser = rankInfoList.getRank(getCurrRankField(group));
			if(rankUser == null) {
				_dataViewBuilder.doRefresh();
			} else {
				currDataStruct.isRun = currSelectGroup == GROUP_RUN;
				currDataStruct.rankUser = rankUser;
				_dataViewBuilder.loadData();
			}
		}
		
		private void refresh(int group) {
			if(group != currSelectGroup) {
				return;
			}
			
			UserRankHolder rankUser = rankInfoList.getRank(getCurrRankField(group));
			if(rankUser != null) {
				currDataStruct.isRun = currSelectGroup == GROUP_RUN;
				currDataStruct.rankUser = rankUser;
				_dataViewBuilder.adapter.notifyDataSetChanged();
			}
		}
		
		private String getCurrRankField(int group) {
			String field = "G_SERIES_TODAY";
			if(group == GROUP_RUN) {
				switch (currSelectRange) {
				case RANGE_TODAY:
					field = "G_SERIES_TODAY";
					break;
				case RANGE_WEEK:
					field = "G_SERIES_THIS_WEEK";
					break;
				case RANGE_MONTH:
					field = "G_SERIES_THIS_MONTH";
					break;
				}
			} else if(group == GROUP_STEP) {
				switch (currSelectRange) {
				case RANGE_TODAY:
					field = "S_SERIES_TODAY";
					break;
				case RANGE_WEEK:
					field = "S_SERIES_THIS_WEEK";
					break;
				case RANGE_MONTH:
					field = "S_SERIES_THIS_MONTH";
					break;
				}
			}
			return field;
		}
		
		//排名时间选择
		@Override
		public void onClick(View v) {
			if(v == tv_today) {
				animBar(RANGE_TODAY);
			} else if(v == tv_week) {
				animBar(RANGE_WEEK);
			} else if(v == tv_curr_month) {
				animBar(RANGE_MONTH);
			}
		}
		
		private void animBar(int range) {
			if(currSelectRange == range) {
				return;
			}
			view_anim_bar.clearAnimation();  
			
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,  
					(currSelectRange-1)*0.33f, Animation.RELATIVE_TO_PARENT, (range-1)*0.33f, Animation.RELATIVE_TO_SELF,  
					0, Animation.RELATIVE_TO_SELF, 0);     
			animation.setFillAfter(true);  
			animation.setDuration(300);     
			animation.setFillEnabled(true);      
			view_anim_bar.startAnimation(animation);    
			
			currSelectRange = range;
			reloadData(currSelectGroup);
		}
		
		private void requestData() {
			disableGroupClick();
			new MyThread().start();
		}
		
		
		private void performRequestData() {
			isLoadingFirstData = true;
			final int currGroup = currSelectGroup;
			final boolean isGSeries = currGroup == GROUP_RUN;
			InterfaceFactory.getRankList(RankActivity.this, 50, 0, isGSeries, new OnRequestListener<RankInfoList>() {
				@Override
				public void onResult(int state, String message, RankInfoList obj) {
					isLoadingFirstData = false;
					
					if(state == 0 && obj != null) {
						if(isGSeries) {runPageIndex = 0;} else {stepPageIndex = 0;}
						rankInfoList.replaceRank(obj);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								_dataSwitchLoader.reloadData(currGroup);
								_dataViewBuilder.refreshComplete();
							}
						});
					} else {
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								_dataViewBuilder.parent_nodata.setVisibility(View.VISIBLE);
								_dataViewBuilder.parent_data.setVisibility(View.GONE);
								_dataViewBuilder.refreshComplete();
							}
						});
					}
				}
			});			
		}
		
		int runPageIndex = 0;
		int stepPageIndex = 0;
		private boolean isLoadingMore = false;
		private void loadNextPage() {
			if(isLoadingMore) {
				return;
			}
			isLoadingMore = true;
			final int currGroup = currSelectGroup;
			final boolean isGSeries = currGroup == GROUP_RUN;
			int pageIndex = isGSeries?runPageIndex:stepPageIndex;
			if(pageIndex>=3) {
				isLoadingMore = false;
				return;
			}
			
			_dataViewBuilder.showLoading();
			InterfaceFactory.getRankList(context, 50, pageIndex+1, isGSeries, new OnRequestListener<RankInfoList>() {
				@Override
				public void onResult(int state, String message, RankInfoList obj) {
					if(state==0 && obj!=null) {
						if(isGSeries) {runPageIndex+=1;} else {stepPageIndex+=1;}
						rankInfoList.mergeRank(obj);
						_dataSwitchLoader.checkPageAndSetFooterState();
						_dataSwitchLoader.refresh(currGroup);
					} else {
						_dataViewBuilder.showLoadFail();
					}
					isLoadingMore=false;
				}
			});
		}
		
		private void checkPageAndSetFooterState() {
			boolean isGSeries = currSelectGroup==GROUP_RUN;
			final int pageIndex = isGSeries?runPageIndex:stepPageIndex;
			if(pageIndex>=4 || (currDataStruct.rankUser!=null && currDataStruct.rankUser.getData().size()<(pageIndex+1)*50)) {
				_dataViewBuilder.hideFooterView();
			} else {
				_dataViewBuilder.showLoading();
			}
		}
	}
	//排名的数据UI填充
	private int[] rank_grade_res = {R.drawable.ic_rank_bg_jin,R.drawable.ic_rank_bg_yin,R.drawable.ic_rank_bg_tong,R.drawable.ic_rank_none};
	private int[] rank_no_res = {R.drawable.ic_rank_first,R.drawable.ic_rank_sec,R.drawable.ic_rank_third};
	private int greenColor = 0;
	private int[] rank_time_res = {R.string.rank_value_time_today,R.string.rank_value_time_week,R.string.rank_value_time_month};
	private class DataViewBuilder {
		private PullRefreshLayout layout;

		private RankAdapter adapter;
		
		private TextView load_more_tv;
		private View footerView;
		private CircularProgressBar progress;
		
		private Handler mRefrshHandler;  
		private View parent_data,parent_nodata;
		private ListView listView;
		private View header;
		private LinearLayout layout_profile;
		private TextView layout_tv_profile;
		private View parent_tips_rank,view_rank_grade;
		private int layout_profile_height = 0;
		private boolean isAddFooter = false;
		private final int CHILD_COUNT = 3;
		private boolean isListViewIdle = true;
		private ImageView image_avatar;
		private TextView tv_user_no;
		private TextView tv_user_distance;
		
		private String rankNoDataFormatStr,rankRunFormatStr,rankNoFormatStr,rankStepFormatStr,rankRunValueFormatStr,rankStepValueFormatStr,rankItemRunValueFormatStr,rankItemStepValueFormatStr;
		
		private void buildPullView(){
			layout = (PullRefreshLayout) findViewById(R.id.layout_pulllayout);
			layout.setHeaderResId(R.layout.header, header);
			layout.setHeaderViewResId(R.id.header_arrow, R.id.header_text, R.id.header_lastupdate_text);
	        layout.setProgressViewResId(R.id.progressBar1);
	        layout.setHeaderShowTextResId(R.string.pulltoRefresh, R.string.releaseToRefresh, R.string.refreshingResid, R.string.lastTimeFormatText);
	        layout.setArrowEnable(false);
	        layout.build();
	        
	        layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
				@Override
				public void onPerformRefresh() {
					_dataSwitchLoader.requestData();
				}
			});
		}
		
		private void refreshComplete() {
			if(layout!=null) {
				layout.doRefreshComplete();
			}
			_dataSwitchLoader.enableGroupClick();
		}
		
		private void doRefresh() {
			if(layout!=null) {
				layout.doAutoRefresh(10);
			}
		}
		
		private void loadData() {
			_dataViewBuilder.parent_nodata.setVisibility(View.GONE);
			_dataViewBuilder.parent_data.setVisibility(View.VISIBLE);
			if(isInitLoginEntity && !hasGseriseWatch && _dataSwitchLoader.currSelectGroup == _dataSwitchLoader.GROUP_RUN) {
				tv_user_no.setText(R.string.rank_no_gwatch);
				tv_user_no.setTypeface(Typeface.DEFAULT);
				tv_user_distance.setVisibility(View.INVISIBLE);
				tv_user_distance.setText("");
			} else {
				UserRankHolder user = currDataStruct.rankUser;
				view_rank_grade.setBackgroundResource(getRankGradeBg(user));
				
				String timeByString = getResources().getString(rank_time_res[_dataSwitchLoader.currSelectRange-1]);
				if(user.getMyRankInt()==0) {
					String tv_text = String.format(rankNoDataFormatStr, timeByString);
					layout_tv_profile.setText(tv_text);
					tv_user_no.setText(tv_text);
					tv_user_distance.setText("");
				} else {
					if(currDataStruct.isRun) {
						String value = NumberUtils.formatKeepOneNumber(user.getTotalDataFloat());
						String no = user.getMyRank();
						String tv_text = String.format(rankRunFormatStr, no, timeByString, value);
						layout_tv_profile.setText(getSpannableString(tv_text,no,value));
						
						String tv_value_text = String.format(rankRunValueFormatStr, timeByString, value);
						tv_user_distance.setText(getSpannableString(tv_value_text,value));
						
					} else {
						String value = ""+user.getTotalDataInt();
						String no = user.getMyRank();
						String tv_text = String.format(rankStepFormatStr, no, timeByString, value);
						layout_tv_profile.setText(getSpannableString(tv_text,no,value));
						
						String tv_value_text = String.format(rankStepValueFormatStr, timeByString, value);
						tv_user_distance.setText(getSpannableString(tv_value_text,value));
					}
					
					String no_text = String.format(rankNoFormatStr, user.getMyRank());
					tv_user_no.setText(getSpannableString(no_text, user.getMyRank()));
				}
			}
			
			parent_tips_rank.setVisibility(_dataSwitchLoader.currSelectGroup == _dataSwitchLoader.GROUP_RUN?View.VISIBLE:View.INVISIBLE);
			
			adapter.notifyDataSetChanged();
			if(!isAddFooter){
				isAddFooter = true;
				listView.addFooterView(footerView, null, false);
			}
			listView.setSelection(0);
		}
		
		private SpannableString getSpannableString(String text,String... values) {
			SpannableString s = new SpannableString(text);
			for(String entity:values) {
				int start = text.indexOf(entity);
				int end = start+entity.length();
				if(start>=0) {
					s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
			return s;
		}
		private int getRankGradeBg(UserRankHolder user) {
			int resId = user.getMyRankInt()==0 || user.getMyRankInt()-1>2 ? rank_grade_res[3]:rank_grade_res[user.getMyRankInt()-1];
			return resId;
		}
		
		private void init() {
			
			mRefrshHandler = new Handler() {  
	            @Override  
	            public void handleMessage(Message msg) {  
	                if(adapter != null) {  
	                	adapter.notifyLoadImageView();  
	                }  
	            }  
	        };
	        
	        rankNoDataFormatStr = getResources().getString(R.string.rank_value_nodata);
			rankRunFormatStr = getResources().getString(R.string.rank_format_run);
			rankNoFormatStr = getResources().getString(R.string.rank_format_no);
			rankStepFormatStr = getResources().getString(R.string.rank_format_step);
			rankRunValueFormatStr = getResources().getString(R.string.rank_format_run_value);
			rankStepValueFormatStr = getResources().getString(R.string.rank_format_step_value);
			rankItemRunValueFormatStr = getResources().getString(R.string.rank_item_format_run_value);
			rankItemStepValueFormatStr = getResources().getString(R.string.rank_item_format_step_value);
			
			//数据显示父视图
			parent_data = findViewById(R.id.parent_data);
			parent_nodata = findViewById(R.id.parent_nodata);
			parent_data.setVisibility(View.INVISIBLE);
			parent_nodata.setVisibility(View.INVISIBLE);
			_dataViewBuilder.parent_nodata.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					parent_data.setVisibility(View.INVISIBLE);
					parent_nodata.setVisibility(View.INVISIBLE);
					
					doRefresh();
				}
			});
			
			footerView = View.inflate(context, R.layout.load_more_footer, null);
			load_more_tv = (TextView) footerView.findViewById(R.id.load_more_tv);
			progress = (CircularProgressBar) footerView.findViewById(R.id.load_more_pb);
			
			listView = (ListView) findViewById(R.id.list_rank);
			listView.setSelector(R.drawable.bg_blue_half_click_selector);
			
			header = LayoutInflater.from(context).inflate(R.layout.layout_rank_header, null);
			layout_profile = (LinearLayout) findViewById(R.id.layout_profile);
			layout_tv_profile = (TextView) findViewById(R.id.layout_tv_profile);
			parent_tips_rank = header.findViewById(R.id.parent_tips_rank);
			tv_user_no = (TextView) header.findViewById(R.id.tv_user_no);
			tv_user_distance = (TextView) header.findViewById(R.id.tv_user_distance);
			view_rank_grade = header.findViewById(R.id.view_rank_grade);
			image_avatar = (ImageView) header.findViewById(R.id.image_avatar);
			listView.addHeaderView(header, null, false);
			adapter = new RankAdapter();
			listView.setAdapter(adapter);
			
			layout_profile.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
	            @Override  
	            public void onGlobalLayout() {  
	            	layout_profile_height = layout_profile.getHeight();
	            	layout_profile.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
	            }  
	        });
			
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					notifyListViewScrollState(scrollState);
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					calLayoutProfileVisibility(firstVisibleItem);
					
					int dataSize = adapter!=null?adapter.getCount()-CHILD_COUNT:0;
					if(_dataSwitchLoader==null || _dataSwitchLoader.isLoadingFirstData || dataSize<=0) {
						return;
					}
					boolean toLoadProgress = (firstVisibleItem + visibleItemCount >= (totalItemCount-CHILD_COUNT));
					if(toLoadProgress) {
						_dataSwitchLoader.loadNextPage();
					}
				}
			});
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					UserRank user = (UserRank) adapter.getItem(position-1);
					personCardLayout.showUserInfo(user.getLoginId(), user.getNickName());
				}
			});
			
			layout_profile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.setSelection(0);
				}
			});
		
			buildPullView();
		}
		public void showLoadFail() {
			load_more_tv.setText(R.string.pull_footer_load_fail);
			progress.setVisibility(View.GONE);
			showFooterView();
		}

		private void showLoading() {
			load_more_tv.setText(R.string.pull_footer_loading);
			progress.setVisibility(View.VISIBLE);
			showFooterView();
		}

		private void hideFooterView() {
			footerView.setVisibility(View.GONE);
		}
		
		private void showFooterView() {
			footerView.setVisibility(View.VISIBLE);
		}
		
		public void notifyListViewScrollState(int scrollState) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			    isListViewIdle = true;
			    mRefrshHandler.sendEmptyMessageDelayed(0, 100);  
			} else {  
			    isListViewIdle = false;
			    mRefrshHandler.removeMessages(0);
			}
		}
		
		private void setImageAvatar(UserEntity user) {
			Bitmap bm = user.getRoundBitmapPhoto();
			if(image_avatar!=null && bm!=null) {
				image_avatar.setImageBitmap(bm);
			} else {
				image_avatar.setImageResource(user.isMale()?R.drawable.user_head_boy:R.drawable.user_head_girl);
			}
		}

		private void calLayoutProfileVisibility(int firstVisibleItem) {
			if(_dataSwitchLoader!=null &&
				_dataSwitchLoader.currSelectGroup == _dataSwitchLoader.GROUP_RUN && 
				!hasGseriseWatch) {
				layout_profile.setVisibility(View.INVISIBLE);
				return;
			}
			
			if(firstVisibleItem>0 && layout_profile.getVisibility()!=View.VISIBLE) {
				layout_profile.setVisibility(View.VISIBLE);
			} else if(layout_profile_height!=0){
				Rect rect = new Rect();  
				header.getGlobalVisibleRect(rect);
				boolean isScrollOver = rect.height() > layout_profile_height && firstVisibleItem==0;
				layout_profile.setVisibility(isScrollOver?View.INVISIBLE:View.VISIBLE);
			}
		}
	}
	
	private class ViewHolder {
		ImageView iv_rank;
		TextView tv_rank,tv_user_name,tv_value,tv_value_time,tv_value_sign;
		SmartImageView iv_user_avatar;
		
		private void init(View convertView) {
			iv_rank = (ImageView) convertView.findViewById(R.id.iv_rank);
			tv_rank = (TextView) convertView.findViewById(R.id.tv_rank);
			iv_user_avatar = (SmartImageView) convertView.findViewById(R.id.iv_user_avatar);
			tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			tv_value_time = (TextView) convertView.findViewById(R.id.tv_value_time);
			tv_value_sign = (TextView) convertView.findViewById(R.id.tv_value_sign);
		}
		
		private void bindData(int position) {
			UserRank user = (UserRank) currDataStruct.rankUser.getData().get(position);
			
			if(position > 2) {
				tv_rank.setVisibility(View.VISIBLE);
				iv_rank.setVisibility(View.GONE);
				tv_rank.setText(""+(position+1));
				tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				tv_value.setTextColor(Color.WHITE);
			} else {
				iv_rank.setImageResource(rank_no_res[position]);
				tv_rank.setVisibility(View.GONE);
				iv_rank.setVisibility(View.VISIBLE);
				tv_value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				tv_value.setTextColor(greenColor);
			}
			
			String formatStr = currDataStruct.isRun?_dataViewBuilder.rankItemRunValueFormatStr:_dataViewBuilder.rankItemStepValueFormatStr;
			String timeByString = String.format(formatStr, getString(rank_time_res[_dataSwitchLoader.currSelectRange-1]));
			
			tv_value_time.setText(timeByString);
			tv_value_sign.setText(currDataStruct.isRun?R.string.runamount_unit:R.string.step_unit);
			
			tv_user_name.setText(user.getNickName());
			tv_value.setText(currDataStruct.isRun?user.getShowTotalMetre():user.getTotalStep());
			
			if(_dataViewBuilder.isListViewIdle) {
				iv_user_avatar.setImageUserLoginId(user.getLoginId(),R.drawable.group_head_icon);
			} else {
				iv_user_avatar.setImageUserLoginIdIfExist(user.getLoginId(),R.drawable.group_head_icon);
			}
			if(!imageViews.contains(iv_user_avatar)) {
				imageViews.add(iv_user_avatar);
			}
		}
	}
	
	private List<SmartImageView> imageViews = new ArrayList<SmartImageView>();
    private class RankAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return currDataStruct.rankUser==null?0:currDataStruct.rankUser.getData().size();
		}

		@Override
		public Object getItem(int position) {
			return currDataStruct.rankUser==null?null:currDataStruct.rankUser.getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View currView;
			ViewHolder holder;
			
			if (convertView == null) {
				holder = new ViewHolder();
				currView = LayoutInflater.from(context).inflate(R.layout.layout_item_rank, null);
				holder.init(currView);
				currView.setTag(holder);
			} else {
				currView = convertView;
				holder = (ViewHolder) currView.getTag();
			}
			
			holder.bindData(position);
			return currView;
		}
		
		public void notifyLoadImageView() {
			Iterator<SmartImageView> iterator = imageViews.iterator();
			while(iterator.hasNext()) {
				iterator.next().loadSetLoginId();
			}
		}
	}

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	InterfaceFactory.removeLoginEntityListener(loginEntityListener);
    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK && personCardLayout.isShowAndClose()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
