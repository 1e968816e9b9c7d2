// Stand-in for the old WeChat SDK com.tencent.mm.sdk.modelbiz.JumpToBizProfile (request to open an official account's profile).
package com.tencent.mm.sdk.modelbiz;

public class JumpToBizProfile {

    public static class Req {
        public String toUserName;
        public int profileType;
        public String extMsg;

        @Override
        public String toString() {
            return "JumpToBizProfile.Req{toUserName=" + toUserName + ", profileType=" + profileType + ", extMsg=" + extMsg + "}";
        }
    }
}
