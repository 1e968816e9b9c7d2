// Stand-in for the old WeChat SDK com.tencent.mm.sdk.openapi.IWXAPI (the app's link to WeChat).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;

public interface IWXAPI {
    boolean registerApp(String appId);

    void detach();

    boolean sendReq(JumpToBizProfile.Req req);
}
