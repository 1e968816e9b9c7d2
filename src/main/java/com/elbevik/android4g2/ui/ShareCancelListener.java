package com.elbevik.android4g2.ui;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.widget.proxy.SharePopProxy;

//分享取消监听
class ShareCancelListener implements SharePopProxy.onCancelListener {
    final GpsLocusDetailAcitivity.MoreSetView moreSetView;

    ShareCancelListener(GpsLocusDetailAcitivity.MoreSetView moreSetView) {
        this.moreSetView = moreSetView;
    }

    @Override
    public void onCancel() {
        moreSetView.hideImageForShot();
    }

    @Override
    public void onCallback(boolean isSuccess) {
        moreSetView.activity.showToast(isSuccess?R.string.share_fail:R.string.share_success);
    }
}
