package com.elbevik.android4g2.zaidl;

interface OnWatchSyncListener {
    void onSync(int status, int progressCount, String msg);
    void onSyncFail(int errorCode, String errorMsg);
}
