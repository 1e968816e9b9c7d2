package com.elbevik.android4g2.ui.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.application.GroupMsgManager;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.broadcast.AMapLocationManager;
import com.elbevik.android4g2.entities.group.GroupInfo;
import com.elbevik.android4g2.entities.group.GroupProfile;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.ViewUtils;
import com.elbevik.android4g2.widget.PopSpinnerView;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullRefreshAndLoadMoreListView;
import com.elbevik.android4g2.widget.PullToRefreshListView.PullToRefreshListView;
import com.elbevik.android4g2.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表对象(包括我的圈子和发现圈子)
 */
public class GroupListActivity extends ActivityBase {
	private ViewSwitcher group_list_switcher;
    private LinearLayout parent_mygroup, parent_allgroup;
    private AllGroupListBuilder _allGroupListBuilder ;
	private MyGroupListBuilder _myGroupListBuilder;
	private TypeSwitcher _typeSwitcher;
	private String loginId;
	private GroupMsgManager.OnGroupUpdateListener groupUpdateListener;
	private int currShowFindGroupType = 0;//0:所有 1:跑步 2:计步
	private List<SmartImageView> imageViews;
	private Handler mRefrshHandler;
    private boolean isListViewIdle = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group);
		parent_mygroup = (LinearLayout) findViewById(R.id.parent_mygroup);
		parent_allgroup = (LinearLayout) findViewById(R.id.parent_allgroup);
		imageViews = new ArrayList<>();
		loginId = AppStudio.getInstance().getLoginEntity().getUser().getLoginId();
		group_list_switcher = (ViewSwitcher) findViewById(R.id.group_list_switcher);
		_myGroupListBuilder = new MyGroupListBuilder();
		_allGroupListBuilder = new AllGroupListBuilder();
		_typeSwitcher = new TypeSwitcher();
		initHandler();
		startLocation();
		regGroupUpdateListener();
	}

    private void initHandler() {
        mRefrshHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(_myGroupListBuilder != null && _myGroupListBuilder.mMyGroupAdapter != null &&
                        _allGroupListBuilder != null && _allGroupListBuilder.mAllGroupAdapter != null){
                    notifyLoadImageView();
                }

            }
        };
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

	private int locationRetry = 0;//定位回调次数，达到3次后停止定位

	private AMapLocation amapLocation;//高德定位
	private void startLocation() {
		AMapLocationManager.getInstance().setAMapLocationListener(mAMapLocationListener);
		amapLocation = AMapLocationManager.getInstance().getLastAMapLocation();
		if(amapLocation == null){
			AMapLocationManager.getInstance().startLocation();
		}
	}

	private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
				amapLocation = aMapLocation;
			}
			retryLocation();
		}
		private void retryLocation() {
			locationRetry++;
			if (locationRetry >= 3) {
				AMapLocationManager.getInstance().stopLocation();
			}
		}
	};

	public static void show(Context context) {
		context.startActivity(new Intent(context, GroupListActivity.class));
	}

	@Override
	protected void btnRightClick() {
		GroupCreateOrEditActivity.show(GroupListActivity.this);
	}

    private AbsListView.OnScrollListener listener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            notifyListViewScrollState(scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AMapLocationManager.getInstance().destory();
		if(_myGroupListBuilder != null){
			_myGroupListBuilder.destory();
		}
	}

	private void regGroupUpdateListener() {
		groupUpdateListener = new GroupMsgManager.OnGroupUpdateListener() {
			@Override
			public void onUpdate(final int action, final GroupInfo groupInfo) {
				if(action == 5){
					notifyLoadImageViewReload(groupInfo);
				}else {
					new Thread() {
						@Override
						public void run() {
							if (action == 0 || action == 4) {
                                _myGroupListBuilder.addNewGroup(groupInfo);
                            } else if (action == 3) {
                                _myGroupListBuilder.updateGroup(groupInfo);
                                _allGroupListBuilder.updateGroup(groupInfo);
                            } else if (action == 1 || action == 2) {
                                _myGroupListBuilder.removeGroup(groupInfo);
                                if (loginId.equals(groupInfo.getMaster())) {
                                    _allGroupListBuilder.removeGroup(groupInfo);
                                }
                            }
                        }
                    }.start();
				}
			}
		};
		GroupMsgManager.getInstance().addOnGroupUpdateListener(groupUpdateListener);
	}

	//true:我的圈子 false:寻找圈子
	private void changeGroupType(boolean isMine) {
		if (isMine) {
			if (group_list_switcher.getNextView() == parent_mygroup) {
				group_list_switcher.setOutAnimation(GroupListActivity.this,R.anim.right_out);
	            group_list_switcher.setInAnimation(GroupListActivity.this,R.anim.left_in);
				group_list_switcher.showNext();
			}
			_myGroupListBuilder.checkNeedLoadData();
		} else {
			if (group_list_switcher.getNextView() == parent_allgroup) {
				group_list_switcher.setInAnimation(GroupListActivity.this,R.anim.right_in);
				group_list_switcher.setOutAnimation(GroupListActivity.this,R.anim.left_out);
				group_list_switcher.showPrevious();
			}
			_allGroupListBuilder.checkNeedLoadData();
		}
	}

    public void notifyLoadImageView(){
        for (SmartImageView imageView : imageViews){
            imageView.loadSetLoginId();
        }
    }

    public void notifyLoadImageViewReload(GroupInfo group){
        for (SmartImageView imageView : imageViews){
            if(!TextUtils.isEmpty(imageView.getLoginId()) && imageView.getLoginId().endsWith(GroupProfile.getStoreId(group.getId()))){
                imageView.loadSetLoginIdReload(R.drawable.group_head_icon);
            }
        }
    }

	//我的圈子
	private class MyGroupListBuilder{
		private View parent_nodata;
		private PullRefreshAndLoadMoreListView myGroupListView;
		private GroupProfileAdapter mMyGroupAdapter;
		private List<GroupProfile> myGroupList = new ArrayList<GroupProfile>();
		private RequestStateHolder myGroupRequestHolder = new RequestStateHolder();
		private Handler mRefreshHandler;

		public MyGroupListBuilder() {
			parent_nodata = findViewById(R.id.parent_nodata);
			myGroupListView = (PullRefreshAndLoadMoreListView) findViewById(R.id.mygroupListView);
			mMyGroupAdapter = new GroupProfileAdapter(myGroupList);
			myGroupListView.setAdapter(mMyGroupAdapter);
			myGroupListView.setTextColor(Color.WHITE);
            myGroupListView.setOnScrollListener(listener);
			mRefreshHandler = new Handler(){

				@Override
				public void handleMessage(Message msg) {
					parent_nodata.setVisibility(myGroupList.size() == 0 ? View.VISIBLE : View.GONE);
					myGroupListView.setVisibility(myGroupList.size() == 0 ? View.GONE : View.VISIBLE);
					if (mMyGroupAdapter != null) {
						mMyGroupAdapter.notifyDataSetChanged();
					}
				}
			};
			myGroupListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					InterfaceFactory.queryMyGroupList(GroupListActivity.this, 0, RequestStateHolder.PAGE_SIZE, new OnRequestListener<List<GroupProfile>>() {
						@Override
						public void onResult(int status, String msg, List<GroupProfile> result) {
							myGroupRequestHolder.isRequesting = false;
							myGroupListView.onRefreshComplete();
							if(status == 0){
								myGroupList.clear();
								myGroupList.addAll(result);
                                if(result.size() < RequestStateHolder.PAGE_SIZE){
                                    myGroupListView.setHasMoreData(false,true,false);
                                }else{
                                    myGroupListView.setHasMoreData(true, true);
                                }
								mRefreshHandler.sendEmptyMessage(0);
								myGroupRequestHolder.isRequest = true;
								myGroupRequestHolder.pageIndex = 1;
							}else{
								ToastUtil.showFailRetryToast(GroupListActivity.this);
							}
						}
					});
				}
			});
			myGroupListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					InterfaceFactory.queryMyGroupList(GroupListActivity.this, myGroupRequestHolder.pageIndex, RequestStateHolder.PAGE_SIZE, new OnRequestListener<List<GroupProfile>>() {
						@Override
						public void onResult(int status, String msg, List<GroupProfile> result) {
							myGroupRequestHolder.isRequesting = false;
							myGroupListView.onLoadMoreComplete();
							if(status == 0){
                                if(result.size() < RequestStateHolder.PAGE_SIZE){
                                    myGroupListView.setHasMoreData(false,true,false);
                                }
                                myGroupList.addAll(result);
								mRefreshHandler.sendEmptyMessage(0);
								myGroupRequestHolder.isRequest = true;
								myGroupRequestHolder.pageIndex++;
							}else{
								ToastUtil.showFailRetryToast(GroupListActivity.this);
							}
						}
					});
				}
			});
            myGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GroupInfo info = mMyGroupAdapter.getGroupProfile(position - 1).getGroupInfo();
                    GroupRankActivity.show(GroupListActivity.this, info);
                }
            });
		}

		private void destory(){
			GroupMsgManager.getInstance().removeOnGroupUpdateListener(groupUpdateListener);
		}

		private void checkNeedLoadData(){
			if (myGroupList.size() == 0 && !myGroupRequestHolder.isRequest && !myGroupRequestHolder.isRequesting) {
				myGroupRequestHolder.isRequesting = true;
				myGroupRequestHolder.pageIndex = 0;
				myGroupListView.doPullRefreshing(50);
			}
		}

		private void updateGroup(GroupInfo group){
			for (GroupProfile gp : myGroupList) {
				if(gp.getId().intValue() == group.getId()){//已存在
					gp.setGroupName(group.getGroupName());
					gp.setWatchType(group.getWatchType());
					gp.setMemberNum(group.getMemberNum());
					gp.setProvince(group.getProvince());
					gp.setCity(group.getCity());
					break;
				}
			}
			mRefreshHandler.sendEmptyMessage(0);
		}

		private void removeGroup(GroupInfo group){
			for (GroupProfile gp : myGroupList) {
				if(gp.getId().intValue() == group.getId()){
					myGroupList.remove(gp);//已存在
					break;
				}
			}
			mRefreshHandler.sendEmptyMessage(0);
		}

		private void addNewGroup(GroupInfo group){
			GroupProfile gp = new GroupProfile(group);
			myGroupList.add(0, gp);
			mRefreshHandler.sendEmptyMessage(0);
		}
	}

	//发现圈子
	private class AllGroupListBuilder{
		private final int ALLGROUP = 0;
		private final int RUNGROUP = 1;
		private final int STEPGROUP = 2;
		private PullRefreshAndLoadMoreListView allGroupListView;
		private GroupProfileAdapter mAllGroupAdapter;
		private List<GroupProfile> findAllGroupList = new ArrayList<GroupProfile>();
		private List<GroupProfile> findShowGroupList = new ArrayList<GroupProfile>();
		private RequestStateHolder findGroupRequestHolder = new RequestStateHolder();
		private Handler mRefreshHandler;

		public AllGroupListBuilder() {
			allGroupListView = (PullRefreshAndLoadMoreListView) findViewById(R.id.allGroupListView);
			mAllGroupAdapter = new GroupProfileAdapter(findShowGroupList);
			allGroupListView.setAdapter(mAllGroupAdapter);
			allGroupListView.setTextColor(Color.WHITE);
            allGroupListView.setOnScrollListener(listener);
			PopSpinnerView popspinner = (PopSpinnerView) findViewById(R.id.popspinner);
			List<String> datas = new ArrayList<String>(3);
			datas.add(getString(R.string.group_all));
			datas.add(getString(R.string.group_run));
			datas.add(getString(R.string.group_step));
			popspinner.setDatas(datas);
			popspinner.setOnPopSelectListener(new PopSpinnerView.OnPopSelectListener() {
				@Override
				public void onSelect(int index) {
					currShowFindGroupType = index;
					syncFindShowGroup();
					mAllGroupAdapter.notifyDataSetChanged();
				}
			});
			findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewUtils.doLimitClick(v);
					GroupSearchActivity.show(GroupListActivity.this);
				}
			});
			mRefreshHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (mAllGroupAdapter != null) {
						mAllGroupAdapter.notifyDataSetChanged();
					}
				}
			};
			allGroupListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					String province = amapLocation == null ?"":amapLocation.getProvince();
					String city = amapLocation == null ?"":amapLocation.getCity();
					InterfaceFactory.queryAllGroupList(GroupListActivity.this, 0, RequestStateHolder.PAGE_SIZE, province, city, new OnRequestListener<List<GroupProfile>>() {
						@Override
						public void onResult(int status, String msg, List<GroupProfile> result) {
							findGroupRequestHolder.isRequesting = false;
							allGroupListView.onRefreshComplete();
							if(status == 0){
								findAllGroupList.clear();
								findAllGroupList.addAll(result);
                                if(result.size() < RequestStateHolder.PAGE_SIZE){
                                    allGroupListView.setHasMoreData(false,true,false);
                                }else{
                                    allGroupListView.setHasMoreData(true, true);
                                }
								syncFindShowGroup();
								mAllGroupAdapter.notifyDataSetChanged();
								findGroupRequestHolder.isRequest = true;
								findGroupRequestHolder.pageIndex = 1;
							}else{
								ToastUtil.showFailRetryToast(GroupListActivity.this);
							}
						}
					});
				}
			});
			allGroupListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					String province = amapLocation == null ?"":amapLocation.getProvince();
					String city = amapLocation == null ?"":amapLocation.getCity();
					InterfaceFactory.queryAllGroupList(GroupListActivity.this, findGroupRequestHolder.pageIndex, RequestStateHolder.PAGE_SIZE,province, city,  new OnRequestListener<List<GroupProfile>>() {
						@Override
						public void onResult(int status, String msg, List<GroupProfile> result) {
							findGroupRequestHolder.isRequesting = false;
							allGroupListView.onLoadMoreComplete();
							if(status == 0){
								if(result.size() < RequestStateHolder.PAGE_SIZE){
                                    allGroupListView.setHasMoreData(false,true,false);
                                }
								findAllGroupList.addAll(result);
								syncMoreFindShowGroup(result);
								mAllGroupAdapter.notifyDataSetChanged();
								findGroupRequestHolder.isRequest = true;
								findGroupRequestHolder.pageIndex++;
							}else{
								ToastUtil.showFailRetryToast(GroupListActivity.this);
							}
						}
					});
				}
			});
			allGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					GroupInfo info = mAllGroupAdapter.getGroupProfile(position - 1).getGroupInfo();
					GroupRankActivity.show(GroupListActivity.this, info);
				}
			});
		}

		private void updateGroup(GroupInfo group){
			for (GroupProfile gp : findShowGroupList) {
				if(gp.getId().intValue() == group.getId()){
					gp.setGroupName(group.getGroupName());
					gp.setWatchType(group.getWatchType());
					gp.setMemberNum(group.getMemberNum());
					gp.setProvince(group.getProvince());
					gp.setCity(group.getCity());
					break;
				}
			}
			for (GroupProfile gp : findAllGroupList) {
				if(gp.getId().intValue() == group.getId()){
					gp.setGroupName(group.getGroupName());
					gp.setWatchType(group.getWatchType());
					gp.setMemberNum(group.getMemberNum());
					gp.setProvince(group.getProvince());
					gp.setCity(group.getCity());
					break;
				}
			}
			mRefreshHandler.sendEmptyMessage(0);
		}

		private void removeGroup(GroupInfo group) {
			for (GroupProfile gp : findAllGroupList) {
				if(gp.getId().intValue() == group.getId()){
					findAllGroupList.remove(gp);
					break;
				}
			}
			syncFindShowGroup();
			mRefreshHandler.sendEmptyMessage(0);
		}

		private void syncFindShowGroup() {
			findShowGroupList.clear();
			syncMoreFindShowGroup(findAllGroupList);
		}

		private void syncMoreFindShowGroup(List<GroupProfile> result) {
			switch (currShowFindGroupType) {
				case ALLGROUP:
					findShowGroupList.addAll(result);
					break;
				case RUNGROUP:
					for (int i = 0; i < result.size(); i++) {
						GroupProfile gp = result.get(i);
						if(gp.getWatchType() == 0){
							findShowGroupList.add(gp);
						}
					}
					break;
				case STEPGROUP:
					for (int i = 0; i < result.size(); i++) {
						GroupProfile gp = result.get(i);
						if(gp.getWatchType() == 1){
							findShowGroupList.add(gp);
						}
					}
					break;
			}
		}

		private void checkNeedLoadData(){
			if (findAllGroupList.size() == 0 && !findGroupRequestHolder.isRequest && !findGroupRequestHolder.isRequesting) {
				findGroupRequestHolder.isRequesting = true;
				findGroupRequestHolder.pageIndex = 0;
				allGroupListView.doPullRefreshing(50);
			}
		}

	}

	private class TypeSwitcher {
		RadioGroup layout_group_title_parent;
		RadioButton title_mine, title_find;

		public TypeSwitcher() {
			layout_group_title_parent = (RadioGroup) findViewById(R.id.layout_group_title_parent);
			title_mine = (RadioButton) findViewById(R.id.title_mine);
			title_find = (RadioButton) findViewById(R.id.title_find);
			layout_group_title_parent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					title_mine.setTextColor(ResourceUtil.getColor(GroupListActivity.this, R.color.white));
					title_find.setTextColor(ResourceUtil.getColor(GroupListActivity.this, R.color.white));
					if (checkedId == R.id.title_mine) {
						title_mine.setTextColor(ResourceUtil
								.getColor(GroupListActivity.this, R.color.deep_blue));
					} else {
						title_find.setTextColor(ResourceUtil
								.getColor(GroupListActivity.this, R.color.deep_blue));
					}
					changeGroupType(checkedId == R.id.title_mine);
				}
			});
			title_mine.setChecked(true);
		}
	}

	private class GroupProfileAdapter extends BaseAdapter {
		private List<GroupProfile> datas;

		private GroupProfileAdapter(List<GroupProfile> datas) {
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return getGroupProfile(position);
		}

		private GroupProfile getGroupProfile(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final GroupProfile _data = getGroupProfile(position);
			View view = null;
			ViewHolder viewHolder = null;
			view = convertView;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				view = viewHolder.init();
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			viewHolder.bindData((GroupProfile) _data, position, getCount());
			return view;
		}

	}

	private class ViewHolder {
		SmartImageView image_avatar;
		TextView group_name, group_members_number, group_location;
		ImageView iv_group_master, group_watch_type;
		View item_divider;

		View init() {
			View layout_group_item = LayoutInflater.from(GroupListActivity.this).inflate(R.layout.layout_group_item, null);
			image_avatar = (SmartImageView) layout_group_item.findViewById(R.id.image_avatar);
			group_name = (TextView) layout_group_item.findViewById(R.id.group_name);
			group_watch_type = (ImageView) layout_group_item.findViewById(R.id.group_watch_type);
			iv_group_master = (ImageView) layout_group_item.findViewById(R.id.iv_group_master);
			group_location = (TextView) layout_group_item.findViewById(R.id.group_location);
			group_members_number = (TextView) layout_group_item.findViewById(R.id.group_members_number);
			item_divider = layout_group_item.findViewById(R.id.item_divider);
			iv_group_master.setVisibility(View.GONE);
			return layout_group_item;
		}

		void bindData(GroupProfile preGroup, int position, int size) {
			group_name.setText(preGroup.getGroupName());
			group_watch_type.setImageResource(preGroup.getWatchType() == 0 ? R.drawable.icon_group_run:R.drawable.icon_group_step);
			iv_group_master.setVisibility(loginId.equals(preGroup.getMaster()) ? View.VISIBLE : View.GONE);
			group_location.setText(preGroup.getProvince().equals(preGroup.getCity()) ? preGroup.getCity() : preGroup.getProvince() + "·" + preGroup.getCity());
			group_members_number.setText(getString(R.string.format_group_number, "" + preGroup.getMemberNum()));
			image_avatar.setLoadGroupId(true);
            if(isListViewIdle){
                image_avatar.setImageUserLoginId(GroupProfile.getStoreId(preGroup.getId()), R.drawable.group_head_icon);
            }else{
                image_avatar.setImageUserLoginIdIfExist(GroupProfile.getStoreId(preGroup.getId()), R.drawable.group_head_icon);
            }
			if(!imageViews.contains(image_avatar)){
				imageViews.add(image_avatar);
			}
			item_divider.setVisibility(position == size - 1?View.GONE:View.VISIBLE);
		}
	}

	private class RequestStateHolder{
		private static final int PAGE_SIZE = 50;
		boolean isRequest = false;
		boolean isRequesting = false;
		int pageIndex = 0;
	}

}
