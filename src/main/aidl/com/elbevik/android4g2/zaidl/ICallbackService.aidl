package com.elbevik.android4g2.zaidl;

interface ICallbackService {
    void doBindRequestService();
    void doUnBindRequestService();
}
