// Stand-in for ShareSDK cn.sharesdk.twitter.Twitter (the Twitter platform).
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME, "com.twitter.android");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
