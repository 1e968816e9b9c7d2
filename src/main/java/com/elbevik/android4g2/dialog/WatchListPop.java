package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手表选择PopWindow
 */
public class WatchListPop {
    /**
     * 手表列表
     */
    private List<WatchEntity> list = new ArrayList<>();
    /**
     * 记录当前用户选择了哪一页
     */
    private int currPage;
    private View anchor;
    private ListView watchListView;
    private Context context;
    private WatchSelectAdapter watchSelectAdapter;
    private PopupWindow mWatchListPop;

    public WatchListPop(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    public void setWatchList(List<WatchEntity> list) {
        this.list.clear();
        this.list.addAll(list);
        if (watchSelectAdapter != null) {
            watchSelectAdapter.notifyDataSetChanged();
        }
    }

    public void notifyDataChange() {
        if (watchSelectAdapter != null) {
            watchSelectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示手表列表
     */
    private void showMorePop() {
        if (mWatchListPop == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_view_watch_list, null);
            watchListView = (ListView) view.findViewById(R.id.fragment_datacenter_list);
            watchListView.setSelector(R.color.halfblue);
            mWatchListPop = new PopupWindow(view,
                    DeviceUtils.dip2px(context, 250), DeviceUtils.dip2px(context, 205));
            mWatchListPop.setAnimationStyle(R.style.PopupAnimation);
            mWatchListPop.setBackgroundDrawable(new BitmapDrawable());// 向空就这句，要不点击弹出的popupwindow周围不会消失
            mWatchListPop.setOutsideTouchable(false);
            mWatchListPop.setFocusable(true);
            watchSelectAdapter = new WatchSelectAdapter();
            watchListView.setAdapter(watchSelectAdapter);
            watchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (currPage != position && mOnWatchSelectListener != null) {
                        mOnWatchSelectListener.onWatchSelect(position);
                    }
                    mWatchListPop.dismiss();
                }

            });
            mWatchListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (mOnWatchSelectListener != null) {
                        mOnWatchSelectListener.onPopShow(false);
                    }
                }
            });
            watchListView.setSelection(currPage);
        }
        if (mOnWatchSelectListener != null) {
            mOnWatchSelectListener.onPopShow(true);
        }
        mWatchListPop.showAsDropDown(
                anchor,
                (DeviceUtils.getScreenWidth(context) - DeviceUtils
                        .dip2px(context, 250)) / 2,
                DeviceUtils.dip2px(context, 2));

    }

    public void titleClick() {
        if (mWatchListPop != null && mWatchListPop.isShowing()) {
            mWatchListPop.dismiss();
        } else {
            showMorePop();
        }
    }

    private class WatchSelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_select_watch, null);
                vh.watchname_tv = (TextView) convertView
                        .findViewById(R.id.watchname_tv);
                vh.isselect_tv = convertView.findViewById(R.id.isselect_iv);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (position == currPage) {
                vh.isselect_tv.setVisibility(View.VISIBLE);
            } else {
                vh.isselect_tv.setVisibility(View.GONE);
            }
            vh.watchname_tv.setText(list.get(position).getShowName());
            return convertView;
        }
    }

    /**
     * 设置当前选择的页下标
     *
     * @param currPage
     */
    public void setCurrPage(int currPage) {
        this.currPage = currPage;
        if (watchSelectAdapter != null) {
            watchSelectAdapter.notifyDataSetChanged();
            watchListView.setSelection(currPage);
        }
    }

    private class ViewHolder {
        TextView watchname_tv;
        View isselect_tv;
    }

    public interface OnWatchSelectListener {
        /**
         * 手表选择回调
         *
         * @param position 当前选择位置
         */
        void onWatchSelect(int position);

        /**
         * popWindow显示改变
         *
         * @param isShow true 显示 false 不显示
         */
        void onPopShow(boolean isShow);
    }

    private OnWatchSelectListener mOnWatchSelectListener;

    public void setOnWatchSelectListener(
            OnWatchSelectListener onWatchSelectListener) {
        this.mOnWatchSelectListener = onWatchSelectListener;
    }
}
