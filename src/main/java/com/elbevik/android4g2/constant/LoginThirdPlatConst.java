package com.elbevik.android4g2.constant;

/**
 * 第三方登录相关
 */
public class LoginThirdPlatConst {
    /** 登录的action */
    public static final String ACTION_ACCOUNT = "ACTION_ACCOUNT";
    /** 手机号登录的action */
    public static final String ACTION_ACCOUNT_PHONE = "ACTION_ACCOUNT_PHONE";
    public static final String THIRD_PLAT_QQWEIBO = "qqweibo_";
    public static final String THIRD_PLAT_SINAWEIBO = "sinaweibo_";
    public static final String THIRD_PLAT_WEIXIN = "weixin_";
    public static final String THIRD_PLAT_QQ = "qq_";
}
