package com.elbevik.android4g2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.outercallback.OnDeviceConnectListener;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.ota.OTAHelper;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.base.FragmentBase;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.ui.ANCSSettingActivity;
import com.elbevik.android4g2.ui.AboutActivity;
import com.elbevik.android4g2.ui.DeviceUISetActivity;
import com.elbevik.android4g2.ui.LoginActivity;
import com.elbevik.android4g2.ui.LoopSettingActivity;
import com.elbevik.android4g2.ui.MapSetActivity;
import com.elbevik.android4g2.ui.MyDevicesActivity;
import com.elbevik.android4g2.ui.PersonalRemindActivity;
import com.elbevik.android4g2.ui.SportPlanActivity;
import com.elbevik.android4g2.ui.SystemSettingActivity;
import com.elbevik.android4g2.ui.WatchViewSelectActivity;
import com.elbevik.android4g2.ui.WeiboAuthActivity;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.widget.ItemView;

/**
 * The Settings tab: the watch and app settings screens, the rows for the connected watch's own screens,
 * a firmware badge when the watch has an update, and log out.
 */
public class SettingFragment extends FragmentBase implements View.OnClickListener {
    private ItemView itemDevices, itemSportPlan, itemRemind, itemAncs, itemDeviceUi, itemWatchView, itemLoop,
            itemSystem, itemMap, itemAbout, itemWeibo;
    private Button btnLogout;
    private BluetoothDeviceSearchResult device;
    private boolean hasNewOta = false;
    private String otaCheckedAddress;

    private final OnDeviceConnectListener connectListener = new OnDeviceConnectListener() {
        @Override
        public void onConnect(int status, BluetoothDeviceSearchResult result) {
            device = status == 0 ? result : null;
            showWatchRows();
            if (device != null) {
                checkOta();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(layoutRes(), root, true);
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        itemDevices = addItem(list, R.string.my_device);
        itemSportPlan = addItem(list, R.string.sport_plan);
        itemRemind = addItem(list, R.string.person_remind);
        itemAncs = addItem(list, R.string.ancs_set);
        itemDeviceUi = addItem(list, R.string.device_ui);
        itemWatchView = addItem(list, R.string.device_ui);
        itemLoop = addItem(list, R.string.loop_setting);
        itemSystem = addItem(list, R.string.sys_setting);
        itemMap = addItem(list, R.string.map_set);
        itemAbout = addItem(list, R.string.about_app);
        itemWeibo = addItem(list, R.string.auth_weibo);
        btnLogout = new Button(getActivity());
        btnLogout.setText(R.string.logout);
        btnLogout.setOnClickListener(this);
        int margin = DeviceUtils.dip2px(getActivity(), 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        list.addView(btnLogout, lp);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        initTitleBar(root);
        initView(root);
        return root;
    }

    private ItemView addItem(LinearLayout list, int name) {
        ItemView item = new ItemView(getActivity());
        int padding = DeviceUtils.dip2px(getActivity(), 14);
        item.setPadding(padding, padding, padding, padding);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setViewIcon(0);
        item.setItemViewName(name);
        item.setOnClickListener(this);
        list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        View line = new View(getActivity());
        line.setBackgroundColor(0x1F000000);
        list.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        item.setTag(line);
        return item;
    }

    @Override
    protected void initView(View rootView) {
        show(itemWeibo, InterfaceFactory.isOnline());
        showWatchRows();
        BLEManagerProxy.getInstance().registerGlobalListener(connectListener);
    }

    @Override
    public void onDestroyView() {
        BLEManagerProxy.getInstance().removeGlobalListener(connectListener);
        OTAHelper.getInstance().setOtaVersionListener(null);
        super.onDestroyView();
    }

    /** rows of screens that only some watches have, shown while such a watch is connected */
    private void showWatchRows() {
        String type = device == null ? null : device.getRealType();
        boolean dafit = device != null && WatchUtils.isDaFit(device);
        show(itemAncs, device != null);
        show(itemDeviceUi, type != null && !dafit && (WatchUtils.supportWeather(type) || WatchUtils.isE1HR(type)));
        show(itemWatchView, dafit);
        show(itemLoop, type != null && WatchUtils.isSupportIntervalTimer(type));
        itemSystem.setItemViewValue(hasNewOta ? getString(R.string.title_new_ota) : "");
    }

    /** shows or hides a row with its divider line */
    private void show(View row, boolean visible) {
        row.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((View) row.getTag()).setVisibility(row.getVisibility());
    }

    /** asks in the background whether there is newer firmware for the connected watch, once per watch */
    private void checkOta() {
        String address = device.getDevice() == null ? device.getName() : device.getDevice().getAddress();
        if (address == null || address.equals(otaCheckedAddress) || getActivity() == null
                || WatchUtils.isDaFit(device) || !WatchUtils.hasOtaAble(device.getRealType())) {
            return;
        }
        otaCheckedAddress = address;
        OTAHelper helper = OTAHelper.getInstance();
        helper.setOtaVersionListener(new OTAHelper.OtaVersionListener() {
            @Override
            public void haveNewOta(boolean flag) {
                OTAHelper.getInstance().setOtaVersionListener(null);
                hasNewOta = flag;
                if (isAdded()) {
                    showWatchRows();
                }
            }
        });
        helper.initOTAHelper(getActivity(), device);
        helper.startCheck();
    }

    @Override
    public void onClick(View v) {
        if (v == btnLogout) {
            confirmLogout();
            return;
        }
        Class<?> screen = null;
        Intent intent = null;
        if (v == itemDevices) {
            screen = MyDevicesActivity.class;
        } else if (v == itemSportPlan) {
            screen = SportPlanActivity.class;
        } else if (v == itemRemind) {
            intent = new Intent(context, PersonalRemindActivity.class);
            intent.putExtra("deviceType", device == null ? null : device.getRealType());
        } else if (v == itemAncs) {
            screen = ANCSSettingActivity.class;
        } else if (v == itemDeviceUi) {
            screen = DeviceUISetActivity.class;
        } else if (v == itemWatchView) {
            screen = WatchViewSelectActivity.class;
        } else if (v == itemLoop) {
            screen = LoopSettingActivity.class;
        } else if (v == itemSystem) {
            OTAHelper.getInstance().setOtaVersionListener(null);
            SystemSettingActivity.show(hasNewOta, context);
        } else if (v == itemMap) {
            screen = MapSetActivity.class;
        } else if (v == itemAbout) {
            screen = AboutActivity.class;
        } else if (v == itemWeibo) {
            screen = WeiboAuthActivity.class;
        }
        if (screen != null) {
            intent = new Intent(context, screen);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void confirmLogout() {
        ShowMsgDialog dialog = new ShowMsgDialog(activity);
        dialog.setMsgDialogTitle(getString(R.string.logout));
        dialog.setMsgText(getString(R.string.logout) + "?");
        dialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
            @Override
            public void onEnsure() {
                startActivity(new Intent(context, LoginActivity.class));
                ActivityStack.getInstance().exitMainAfterActivity();
                InterfaceFactory.logout(context);
            }
        });
        dialog.show();
    }

    @Override
    protected int layoutRes() {
        return R.layout.include_titlebar;
    }

    @Override
    protected boolean enableTitleBar() {
        return true;
    }
}
