// Stand-in for the old WeChat SDK com.tencent.mm.sdk.openapi.WXAPIFactory: the API it makes records each request sent while registered in SENT.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** Requests sent to WeChat, oldest first, each as "appId: request". */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String mRegistered;

            @Override
            public boolean registerApp(String id) {
                mRegistered = id;
                return id != null && id.equals(appId);
            }

            @Override
            public void detach() {
                mRegistered = null;
            }

            @Override
            public boolean sendReq(JumpToBizProfile.Req req) {
                if (mRegistered == null) {
                    return false;
                }
                SENT.add(mRegistered + ": " + req);
                return true;
            }
        };
    }
}
