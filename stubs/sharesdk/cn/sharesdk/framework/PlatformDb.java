// Stand-in for ShareSDK cn.sharesdk.framework.PlatformDb (the signed-in account of a platform).
package cn.sharesdk.framework;

public class PlatformDb {
    private final String mUserId;
    private final String mUserName;
    private final String mUserGender;
    private final String mUserIcon;

    PlatformDb(String userId, String userName, String userGender, String userIcon) {
        mUserId = userId;
        mUserName = userName;
        mUserGender = userGender;
        mUserIcon = userIcon;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserGender() {
        return mUserGender;
    }

    public String getUserIcon() {
        return mUserIcon;
    }
}
