package com.elbevik.android4g2.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.elbevik.android4g2.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PopSpinnerView extends LinearLayout {
	private TextView tvCurrItem;
	private ImageView ivArrow;
	private Context context;
	private List<String> datas = new ArrayList<String>(3);
	private int currSelection = 0;
	private OnPopSelectListener mListener;
	private int deselectColor = 0;

	public interface OnPopSelectListener {
		void onSelect(int index);
	}

	public PopSpinnerView(Context context) {
		super(context);
		init(context);
	}

	public PopSpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PopSpinnerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	private void init(Context context) {
		this.context = context;
		deselectColor = ResourceUtil.getColor(context, R.color.gray);
		LayoutInflater.from(this.context).inflate(R.layout.layout_pop_spinner, this);
		tvCurrItem = (TextView) findViewById(R.id.tv_curr_item);
		ivArrow = (ImageView) findViewById(R.id.iv_arrow);
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.doLimitClick(v);
				showPop();
			}
		});
	}
	
	// Clicks are handled internally; external listeners are ignored.
	@Override
	public void setOnClickListener(OnClickListener onclick) {
	}

	private void startArrowAnim(boolean dirUp) {
		if (dirUp) {
			ObjectAnimator.ofFloat(ivArrow, "rotationX", 180, 0).setDuration(300).start();
		} else {
			ObjectAnimator.ofFloat(ivArrow, "rotationX", 0, 180).setDuration(300).start();
		}

	}

	private PopupWindow mPop;
	private ListView listView;
	private PopAdapter mApdater;

	private void showPop() {
		if (mPop == null) {
			View contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_view_list, null);
			listView = (ListView) contentView.findViewById(R.id.pop_list);
			listView.setSelector(R.color.halfblue);
			mPop = new PopupWindow(contentView, getMeasuredWidth(), DeviceUtils.dip2px(context, 120));
			mPop.setAnimationStyle(R.style.PopupAnimation);
			mPop.setBackgroundDrawable(new BitmapDrawable());
			mPop.setOutsideTouchable(false);
			mPop.setFocusable(true);
			mApdater = new PopAdapter();
			listView.setAdapter(mApdater);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
					if (currSelection != position) {
						currSelection = position;
						setDisplayText();
						mApdater.notifyDataSetChanged();
						if (mListener != null) {
							mListener.onSelect(position);
						}
					}
					mPop.dismiss();
				}
			});
			mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					startArrowAnim(true);
				}
			});
		}
		mPop.showAsDropDown(this, 0, DeviceUtils.dip2px(context, 5));
		startArrowAnim(false);
	}

	private class PopAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View converView = convertView;
			ViewHolder viewHolder = null;
			if (converView == null) {
				viewHolder = new ViewHolder();
				converView = LayoutInflater.from(context).inflate(R.layout.layout_pop_view_list_item, null);
				viewHolder.initView(converView);
				converView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) converView.getTag();
			}
			bindData(viewHolder, position);
			return converView;
		}

		void bindData(ViewHolder holder, int position) {
			holder.tv.setTextColor(currSelection == position ? Color.RED : deselectColor);
			holder.tv.setText(datas.get(position));
		}

		private class ViewHolder {
			TextView tv;

			void initView(View target) {
				tv = (TextView) target.findViewById(R.id.tv_item);
			}
		}
	}

	private void setDisplayText() {
		if(currSelection>=datas.size()){
			return;
		}
		tvCurrItem.setText(datas.get(currSelection));
	}

	public void setDatas(List<String> data) {
		datas.clear();
		datas.addAll(data);
		setDisplayText();
	}

	public void setOnPopSelectListener(OnPopSelectListener mListener) {
		this.mListener = mListener;
	}
}
