package com.zalvelio.sportwatch.http.online.action;

import android.util.Log;

import com.elbevik.android4g2.util.DebugUtils;

public class ServiceConstant {

	private static final String RELEASE_URL_IP = "http://203.0.113.10/phone"; // IP
	private static final String RELEASE_URL_DOMAIN = "http://sport-server.example/phone";
	private static final String RELEASE_URL_NEW_SERVICE_IP = "https://203.0.113.10:8443/"; // IP
	private static final String RELEASE_URL_NEW_SERVICE_DOMAIN = "https://sport-server.example:8443/";
	private static final String RELEASE_URL_SYNC_IP = "http://203.0.113.10/sync"; // IP
	private static final String RELEASE_URL_SYNC_DOMAIN = "http://sport-server.example/sync";
	private static final String RELEASE_URL_FILE_IP = "http://203.0.113.10/";
	private static final String RELEASE_URL_FILE_DOMAIN = "http://file-server.example:8085/";

	private static final String RELEASE_URL_MALL = "http://mall.example/";

	public static String URL = getDebugUrl(RELEASE_URL_IP);
	public static String URL_SYNC = getDebugUrl(RELEASE_URL_SYNC_IP);
	public static String URL_FILE = getDebugUrl(RELEASE_URL_FILE_IP);
	public static String URL_NEW_SERVICE = getDebugUrl(RELEASE_URL_NEW_SERVICE_IP);

	/** 调试服务器：本机的服务器替身（端口与其相同） */
	private static final String DEBUG_URL_FILE = "http://127.0.0.1:18080/";

	public static final String URL_NEWVERSION_CONFIG = getDebugUrl("http://mall.example/app_android/version.xml");

	public static final String URL_FAQ = getDebugUrl("http://203.0.113.10/pic/q&a.html");

	// 请求服务类型
	public static final String SERVICE_FIND_PWD = "common.getPassword";
	public static final String SERVICE_RESET_PWD = "common.resetPassword";
	public static final String SERVICE_SEND_SMS = "common.sendSMS";
	public static final String SERVICE_GET_SID = "common.getSid";
	public static final String SERVICE_QUERY_QRCODE = "user.queryWeixinQrcode";
	public static final String SERVICE_CHECK_BIND_WECHAT = "common.checkBind";
	public static final String SERVICE_GET_WEATHER = "weather";
	public static final String SERVICE_CHECK_LOGIN_ID = "common.checkLoginId";

	public static final String SERVICE_REG_USER = "user.regisUser";
	public static final String SERVICE_LOGIN_USER = "user.login";
	public static final String SERVICE_UPDATE_USER = "user.updateUser";
	public static final String SERVICE_GET_USER = "user.getUser";
	public static final String SERVICE_GET_USER_EXTEND = "user.getUserExtend";
	public static final String SERVICE_UPDATE_USER_EXTEND = "user.modUserExtendField";
	public static final String SERVICE_QUERY_ALL_MSG = "user.queryAllMsg";

	public static final String SERVICE_QUERY_ZONE = "user.queryZone";
	public static final String SERVICE_QUERY_USER_PHOTO = "user.queryUserPhoto";
	public static final String SERVICE_UPLOAD_PIC = "user.uploadPic";
	public static final String SERVICE_SET_PHOTO = "user.setPhoto";
	public static final String SERVICE_QUERY_PIC_INFO = "user.queryPicInfo";
	public static final String SERVICE_QUERY_NEW_SHAREINFO = "user.queryNewShareInfo";
	public static final String SERVICE_QUERY_ALL_MSG_NUM = "user.queryAllMsgNum";
	public static final String SERVICE_QUERY_NEW_MSG_TIPS = "user.queryNewMsgTip";

	public static final String SERVICE_SHARE_BY_CLIENT = "user.shareByClient";
	public static final String SERVICE_SHARE_PRAISE = "user.sharePraise";
	public static final String SERVICE_SHARE_COMMENT = "user.shareComment";
	public static final String SERVICE_SHARE_MY = "user.queryNewMyShare";
	public static final String SERVICE_DEL_MYSHARE = "user.delMyShare";
	public static final String SERVICE_GET_SHARE_COUNT = "user.getShareCount";
	public static final String SERVICE_GET_SYS_TIME = "user.getSysTime";
	public static final String SERVICE_USER_WATCH = "user.userWatch";
	public static final String SERVICE_UPDATE_VIEW_TIME = "user.updateViewTime";
	public static final String SERVICE_QUERY_USER_WATCH = "user.qryUserWatch";

	public static final String SERVICE_CREATE_GROUP = "user.createGroup";
	public static final String SERVICE_JOIN_GROUP = "user.joinGroup";
	public static final String SERVICE_LEAVE_GROUP = "user.leaveGroup";
	public static final String SERVICE_VERIFY_JOIN_GROUP = "user.verifyJoin";
	public static final String SERVICE_QUERY_GROUP_INFO = "user.queryGroupInfo";
	public static final String SERVICE_QUERY_GROUP_MEMBERS = "user.queryGroupMembers";
	public static final String SERVICE_UPDATE_GROUP_INFO = "user.updateGroupInfo";
	public static final String SERVICE_QUERY_GROUP_LIST = "user.queryGroupList";
	public static final String SERVICE_QUERY_GROUP_RANK_LIST = "user.queryGroupRankingList";

	public static final String SERVICE_QUERY_RANKLIST = "user.queryRankingList";
	public static final String SERVICE_QUERY_PERSON_STATINFO = "user.queryPersonStatInfo";

	public static final String SERVICE_UPLOAD_DATA = "sync.syncTable";
	public static final String SERVICE_DOWNLOAD_DATA = "sync.syncFromService";

	private static boolean isTesting = false;

	private static long lastTestTime = 0;
	private static boolean useIP = true;

	private static void setUseIP(boolean useIP) {
		System.out.println("setUseIP >>>>" + useIP);
		ServiceConstant.useIP = useIP;
		URL_FILE = ServiceConstant.useIP ? RELEASE_URL_FILE_IP
				: RELEASE_URL_FILE_DOMAIN;
		URL = ServiceConstant.useIP ? RELEASE_URL_IP : RELEASE_URL_DOMAIN;
		URL_SYNC = ServiceConstant.useIP ? RELEASE_URL_SYNC_IP
				: RELEASE_URL_SYNC_DOMAIN;
		URL_NEW_SERVICE = ServiceConstant.useIP ? RELEASE_URL_NEW_SERVICE_IP
				: RELEASE_URL_NEW_SERVICE_DOMAIN;
	}

	/**
	 * Pings the server domain; falls back to the IP addresses when it is unreachable.
	 */
	public static void testNetwork() {
		final long currTime = System.currentTimeMillis();
		if (!isTesting && (currTime - lastTestTime) >= 1000) {
			isTesting = true;
			new Thread() {
				@Override
				public void run() {
					try {
						Log.i("Light", "ip address" + "sport-server.example");
						setUseIP(Runtime.getRuntime()
								.exec("ping -c 1 -w 5 " + "sport-server.example")
								.waitFor() != 0);
					} catch (Exception e) {
						Log.e("ActionTestActivity", e.getLocalizedMessage());
					}
					isTesting = false;
					lastTestTime = currTime;
				}
			}.start();
		}
	}

	public static String getDebugUrl(String orignUrl) {
		DebugUtils.initDebugParse();
		if (DebugUtils.isDebugUrl()) {
			if (RELEASE_URL_IP.equals(orignUrl)
					|| RELEASE_URL_DOMAIN.equals(orignUrl)) {
				orignUrl = DEBUG_URL;
			} else if (RELEASE_URL_SYNC_IP.equals(orignUrl)
					|| RELEASE_URL_SYNC_DOMAIN.equals(orignUrl)) {
				orignUrl = DEBUG_URL_SYNC;
			} else {
				// 文件、新服务、版本XML和FAQ：同一路径在调试服务器上
				for (String base : new String[] { RELEASE_URL_FILE_IP, RELEASE_URL_FILE_DOMAIN, RELEASE_URL_NEW_SERVICE_IP,
						RELEASE_URL_NEW_SERVICE_DOMAIN, RELEASE_URL_MALL }) {
					if (orignUrl.startsWith(base)) {
						orignUrl = DEBUG_URL_FILE + orignUrl.substring(base.length());
						break;
					}
				}
			}
		}
		return orignUrl;
	}

	/** 调试时邮件发往本机的邮件服务器替身 (host:port) */
	public static String getDebugSmtp(String hostAndPort) {
		DebugUtils.initDebugParse();
		return DebugUtils.isDebugUrl() ? "127.0.0.1:18025" : hostAndPort;
	}

	private static final String DEBUG_URL = "http://127.0.0.1:18080/phone";
	private static final String DEBUG_URL_SYNC = "http://127.0.0.1:18080/sync";
}
