// Stand-in for ShareSDK cn.sharesdk.framework.ShareSDK: platforms by name, the accounts a run sets for sign-in, and what was shared.
package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    static final Map<String, PlatformDb> ACCOUNTS = Collections.synchronizedMap(new HashMap<String, PlatformDb>());
    /** Every completed share, oldest first. */
    public static final List<Platform.ShareParams> SHARED = Collections.synchronizedList(new ArrayList<Platform.ShareParams>());

    /** The account that signing in to the named platform (e.g. SinaWeibo.NAME) answers with; a null userId removes it. */
    public static void setAccount(String platformName, String userId, String userName, String gender, String iconUrl) {
        if (userId == null) {
            ACCOUNTS.remove(platformName);
        } else {
            ACCOUNTS.put(platformName, new PlatformDb(userId, userName, gender, iconUrl));
        }
    }

    public static Platform getPlatform(String name) {
        switch (name) {
            case SinaWeibo.NAME: return new SinaWeibo();
            case QQ.NAME: return new QQ();
            case TencentWeibo.NAME: return new TencentWeibo();
            case Wechat.NAME: return new Wechat();
            case WechatMoments.NAME: return new WechatMoments();
            case Facebook.NAME: return new Facebook();
            case Twitter.NAME: return new Twitter();
            default: return null;
        }
    }
}
