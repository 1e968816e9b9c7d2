package com.zalvelio.sportwatch.http;

import android.app.Activity;
import android.content.Context;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.entity.ServerPicInfo;
import com.zalvelio.sportwatch.http.entity.WeatherInfo;
import com.zalvelio.sportwatch.http.online.action.ActionRequest;
import com.zalvelio.sportwatch.http.online.action.entity.DataHolder;
import com.zalvelio.sportwatch.http.online.action.entity.RankInfoList;
import com.zalvelio.sportwatch.http.online.action.entity.ShareResult;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.zalvelio.sportwatch.http.online.action.entity.UserPhotoHolder;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.entities.PicProfile;
import com.elbevik.android4g2.entities.group.GroupDetailInfo;
import com.elbevik.android4g2.entities.group.GroupInfo;
import com.elbevik.android4g2.entities.group.GroupMember;
import com.elbevik.android4g2.entities.group.GroupProfile;
import com.elbevik.android4g2.entities.group.PersonStatInfo;
import com.elbevik.android4g2.entities.msg.AllMsgEntity;
import com.elbevik.android4g2.entities.msg.AllMsgNum;
import com.elbevik.android4g2.entities.run.CommentInfo;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.CommentMsg;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.entities.sync.StepCheckin;
import com.elbevik.android4g2.entities.sync.StepCount;

import java.util.List;

/** 接口工厂 */
public final class InterfaceFactory {
	/**
	 * 用户资料修改字段
	 */
	public static final String MOD_USER_FIELD_NICKNAME = "nickName";
	public static final String MOD_USER_FIELD_PHONE = "phone";
	public static final String MOD_USER_FIELD_SIGNATURE = "signature";
	public static final String MOD_USER_FIELD_USERAGE = "age";
	public static final String MOD_USER_FIELD_USERWEIGHT = "userWeight";
	public static final String MOD_USER_FIELD_USERHEIGHT = "userHeight";
	public static final String MOD_USER_FIELD_USERSTEPSIZE = "userStepSize";
	public static final String MOD_USER_FIELD_USERSEX = "userSex";
	public static final String MOD_USER_FIELD_PWD = "password";
	public static final String MOD_USER_FIELD_PHOTO = "photo";
	/**
	 * 用户扩展资料修改字段
	 */
	// 1-目标步数；2-目标里程；3-自动圈速；4-心率上限；5-心率下限
	// 6-配速上限；7-配速下限； 8-海拔；
	// 9-闹钟开关；10-闹钟时间19:00；
	// 11-生日提醒开关；12-生日提醒时间：19:00；

	// 13-久坐提醒开关；14-久坐提醒时间：8:00；15-久坐结束时间：
	// 16-整点提醒开关；17-自动圈速开关;
	// 18-来电话提醒开关；

	// 运动设置：
	// 运动目标开关：hasSportGoal
	// 防丢醒开关：hasLostRemind
	// 配速提醒开关：hasPaceRemind
	// 实时心率开关：hasMeasureHeart
	
	public static final String MOD_USER_EXTEND_TARGETSTEP = "targetStep";
	public static final String MOD_USER_EXTEND_TARGETMETRE = "targetMetre";
	public static final String MOD_USER_EXTEND_AUTO_LAP = "autoLap";
	public static final String MOD_USER_EXTEND_HAS_AUTO_LAP = "hasAutoLap";
	public static final String MOD_USER_EXTEND_BPM_MAX = "bpmMax";
	public static final String MOD_USER_EXTEND_BPM_MIN = "bpmMin";
	public static final String MOD_USER_EXTEND_TIME_PACE_MAX = "timePaceMax";
	public static final String MOD_USER_EXTEND_TIME_PACE_MIN = "timePaceMin";
	public static final String MOD_USER_EXTEND_ALTITUDE = "altitude";
	public static final String MOD_USER_EXTEND_HAS_ALARMCLOCK = "hasAlarmClock";
	public static final String MOD_USER_EXTEND_TIMEALARMCLOCK = "timeAlarmClock";
	public static final String MOD_USER_EXTEND_HAS_BIRTHDAYCLOCK = "hasBirthdayClock";
	public static final String MOD_USER_EXTEND_TIMEBIRTHDAYCLOCK = "timeBirthdayClock";
	public static final String MOD_USER_EXTEND_HAS_SEDENTARY = "hasSedentary";
	public static final String MOD_USER_EXTEND_TIME_SEDENTARY_START = "timeSedentaryStart";
	public static final String MOD_USER_EXTEND_TIME_SEDENTARY_END = "timeSedentaryEnd";
	public static final String MOD_USER_EXTEND_HAS_HOURREMIND = "hasHourRemind";

	public static final String MOD_USER_EXTEND_HAS_INCOMECALL = "hasIncomingCall";
	
	public static final String MOD_USER_EXTEND_HAS_SPORTPLAN = "hasSportPlan";
	public static final String MOD_USER_EXTEND_TIMESPORTPLAN = "timeSportPlan";
	public static final String MOD_USER_EXTEND_HAS_SPORTGOAL = "hasSportGoal";
	public static final String MOD_USER_EXTEND_HAS_LOST_REMIND = "hasLostRemind";
	public static final String MOD_USER_EXTEND_HAS_PACE_REMIND = "hasPaceRemind";
	public static final String MOD_USER_EXTEND_HAS_BPM_REMIND = "hasBpmRemind";
	public static final String MOD_USER_EXTEND_HAS_MEASURE_HEART = "hasMeasureHeart";//实时心率
	
	
	public static final String MOD_USER_EXTEND_SPORT_TYPE = "sportType";//运动类型
	public static final String MOD_USER_EXTEND_SPORT_TYPE_RUN = "0";//跑步
	public static final String MOD_USER_EXTEND_SPORT_TYPE_RIDE = "1";//骑车

	public static final String MOD_USER_EXTEND_HAS_OPEN = "1";
	public static final String MOD_USER_EXTEND_HAS_CLOSE = "0";
	
	public static final String USER_SEX_MALE = "0";
	public static final String USER_SEX_FAMALE = "1";
	
	public static final String PIC_UPLOAD_TYPE_USER = "userIcon";
	public static final String PIC_UPLOAD_TYPE_PERSON = "pcIcon";
	public static final String PIC_UPLOAD_TYPE_FRIEND = "friends";
	public static final String PIC_UPLOAD_TYPE_GROUP = "group";
	
	public static final String MSG_TYPE_JOIN_MSG = "joinMsg";
	public static final String MSG_TYPE_SYSNOTICE = "sysNotice";
	public static final String MSG_TYPE_PRAISE_AND_COMMENTS = "praiseAndcomments";
	
	public static final int VERIFY_RESULT_AGREE = 1;
	public static final int VERIFY_RESULT_DISAGREE = 0;
	
	private static BaseActionFactory mActionFactory = null;

	public static boolean isOnline() {
		return ConstantValue.isOnline();
	}
	
	public static boolean isReebok() {
		return ConstantValue.isReebok();
	}
	
	public static boolean isLidl() {
		return ConstantValue.isLidl();
	}

	private synchronized static BaseActionFactory getActionFactory() {
		if (mActionFactory == null) {
			boolean online = isOnline();
			mActionFactory = BaseActionFactory.getActionFactory(online);
		}
		return mActionFactory;
	}

	/**
	 * app初始化时需要调用此方法来初始化
	 * */
	public static void initMain() {
		getActionFactory().initMain();
	}

	/**
	 * 立即上传数据
	 * */
	public static void startUploadDataNow() {
		getActionFactory().startUploadDataNow();
	}

	/**
	 * 销毁
	 * */
	public static void destoryMain() {
		getActionFactory().destoryMain();
	}

	public static void versionCheck(Activity context, boolean isBackEnable,
			OnCheckingNewVersionListener newVersionListener) {
		getActionFactory().versionCheck(context, isBackEnable,
				newVersionListener);
	}

	/** 增加新版本通知监听器 */
	public static void addOnNewVersionNotifyListener(
			OnNewVersionNotifyListener notifyListener) {
		getActionFactory().addOnNewVersionNotifyListener(notifyListener);
	}

	/** 移除新版本通知监听器 */
	public static void removeOnNewVersionNotifyListener(
			OnNewVersionNotifyListener notifyListener) {
		getActionFactory().removeOnNewVersionNotifyListener(notifyListener);
	}

	public static void exit() {
		getActionFactory().exit();
	}

	public static void logout(Context context) {
		getActionFactory().logout(context);
	}

	/**
	 * app启动后注册感兴趣的数据，注册的都会被监听，以便修改数据
	 * 
	 * @param context
	 *            一般为登录注册单独注册以便登录注册失败除去该引用
	 * @param listener
	 *            监听器
	 */
	public static void regLoginEntityListener(Context context,
			OnRequestListener<LoginEntity> listener) {
		getActionFactory().regLoginEntityListener(context, listener);
	}
	public static void getQrcode(Context context,
			OnRequestListener<String> listener){
		getActionFactory().getQrcode(context, listener);
	}
	
	public static void autoLogin(Context context,
			OnRequestListener<LoginEntity> listener){
		getActionFactory().autoLogin(context, listener);
	}

	/**
	 * 移除感兴趣的数据监听
	 * 
	 * @param listener
	 */
	public static void removeLoginEntityListener(
			OnRequestListener<LoginEntity> listener) {
		getActionFactory().removeLoginEntityListener(listener);
	}

	/**
	 * 帐号是否有效
	 * 
	 * @param context
	 */
	public static boolean havaAccountValid(Context context) {
		return getActionFactory().havaAccountValid(context);
	}

	public static void resetPwdFirstStep(Context context, String loginId,
			OnRequestListener<String> listener) {
		getActionFactory().resetPwdFirstStep(context, loginId, listener);
	}

	public static void resetPwdSecondStep(Context context, String loginId,
			String smsCode, OnRequestListener<Boolean> listener) {
		getActionFactory()
				.resetPwdSecondStep(context, loginId, smsCode, listener);
	}

	public static void resetPwdThirdStep(Context context, String loginId,
			String smsCode, String password, final String nickName,
			final OnRequestListener<Boolean> listener) {
		getActionFactory().resetPwdThirdStep(context, loginId, smsCode,
				password, nickName, listener);
	}

	public static void login(Context context, final String loginId,
			final String password, final OnRequestListener<LoginEntity> listener) {
		getActionFactory().login(context, loginId, password, listener);
	}

	public static void registerUser(Context context, final String loginId,
			final String password, final String nickName, final boolean isMale,
			final OnRequestListener<LoginEntity> listener) {
		getActionFactory().registerUser(context, loginId, password, nickName,
				isMale, listener);
	}

	public static LoginEntity getNewGhostLoginEntity() {
		return getActionFactory().getNewGhostLoginEntity();
	}

	/**
	 * 找回密码
	 * 
	 * @param context
	 * @param loginId
	 * @param listener
	 */
	public static void findPwd(Context context, final String loginId,
			final OnRequestListener<Boolean> listener) {
		getActionFactory().findPwd(context, loginId, listener);
	}

	/**
	 * 是否存在该帐号或者手机
	 * 
	 * @param context
	 * @param loginId
	 * @param listener
	 */
	public static void existLoginId(Context context, final String loginId,
			final OnRequestListener<Boolean> listener) {
		getActionFactory().existLoginId(context, loginId, listener);
	}

	/**
	 * 添加新手表
	 * 
	 * @param context
	 * @param watch
	 *            ,手表
	 * @param listener
	 */
	public static void addNewWatch(Context context, WatchEntity watch,
			final OnRequestListener<WatchEntity> listener) {
		getActionFactory().addNewWatch(context, watch, listener);
	}

	/**
	 * 删除手表
	 * 
	 * @param context
	 * @param watch
	 *            ,手表
	 * @param listener
	 */
	public static void delWatch(Context context, WatchEntity watch,
			final OnRequestListener<Void> listener) {
		getActionFactory().delWatch(context, watch, listener);
	}

	/**
	 * 修改手表
	 * 
	 * @param context
	 * @param watch
	 *            ,手表
	 * @param listener
	 */
	public static void modWatch(Context context, WatchEntity watch,
			final OnRequestListener<Void> listener) {
		getActionFactory().modWatch(context, watch, listener);
	}

	/**
	 * 查询分享信息
	 * 
	 * @param context
	 * @param type
	 * @param pageIndex
	 * @param countNum
	 * @param listener
	 */
	public static void querySharedInfo(final Context context, final int type,
			final int pageIndex, final int countNum,
			final OnRequestListener<CommentInfo> listener) {
		getActionFactory().querySharedInfo(context, type, pageIndex, countNum,
				listener);
	}

	/**
	 * 查找我的分享从我的shareId
	 * 
	 * @param context
	 * @param shareId
	 * @param listener
	 */
	public static void querySharedFromShareId(final Context context,
			final int shareId, final OnRequestListener<CommentInfo> listener) {
		getActionFactory().querySharedFromShareId(context, shareId, listener);
	}

	public static void getMyShare(final Context context, final int pageIndex,
			final int countNum, final OnRequestListener<CommentInfo> listener) {
		getActionFactory().getMyShare(context, pageIndex, countNum, listener);
	}

	public static void getPhoto(Context context, List<String> uids,
			final OnRequestListener<List<UserPhotoHolder>> listener) {
		getActionFactory().getPhoto(context, uids, listener);
	}

	public static void share(Context context, GpsLocus lists, String shareCont,
			final OnRequestListener<Boolean> listener) {
		getActionFactory().share(context, lists, shareCont, listener);
	}

	public static void shareStep(Context context, StepCount stepCountData,
			StepCheckin stepCheckinData, String mapUrl, String shareCont,
			final OnRequestListener<Boolean> listener) {
		getActionFactory().shareStep(context, stepCountData, stepCheckinData,
				mapUrl, shareCont, listener);
	}

	/**
	 * 赞我的分享
	 * 
	 * @param context
	 * @param shareId
	 * @param pObjectId
	 * @param praiseName
	 * @param isSelf
	 * @param listener
	 */
	public static void sharePraise(final Context context, final String shareId,
			final String pObjectId, String praiseName, final boolean isSelf,
			final OnRequestListener<Boolean> listener) {
		getActionFactory().sharePraise(context, shareId, pObjectId, praiseName,
				isSelf, listener);
	}

	/**
	 * 评论分享信息
	 * 
	 * @param context
	 * @param shareId
	 * @param commentMemId
	 * @param commentCont
	 * @param commentName
	 * @param listener
	 */
	public static void commentShare(Context context, String shareId,
			String commentMemId, String commentCont, String commentName,
			final OnRequestListener<ShareResult> listener) {
		getActionFactory().commentShare(context, shareId, commentMemId,
				commentCont, commentName, listener);
	}

	/**
	 * 回复评论
	 * 
	 * @param context
	 * @param shareId
	 * @param commentId
	 * @param retMemId
	 * @param retCont
	 * @param retName
	 * @param listener
	 */
	public static void commentRet(Context context, String loginId, String nickName, String shareId,
			String retLoginId, String retNickName, String content,
			final OnRequestListener<ShareResult> listener) {
		getActionFactory().commentRet(context, loginId, nickName, shareId,
				retLoginId, retNickName, content, listener);
	}

	/**
	 * 删除评论
	 * 
	 * @param context
	 * @param shareId
	 * @param commentId
	 * @param listener
	 */
	public static void delComment(Context context, final String shareId,
			final String commentId, final OnRequestListener<ShareResult> listener) {
		getActionFactory().delComment(context, shareId, commentId, listener);
	}

	public static void uploadStepCountData(Context context,
			List<StepCount> dataList,
			OnRequestListener<UploadResultHolder> listener) {
		getActionFactory().uploadStepCountData(context, dataList, listener);
	}

	public static void uploadBPMCountData(Context context, List<BPMCount> list,
			OnRequestListener<UploadResultHolder> listener) {
		getActionFactory().uploadBPMCountData(context, list, listener);
	}

	public static void uploadStepCheckData(Context context,
			List<StepCheckin> dataList,
			OnRequestListener<UploadResultHolder> listener) {
		getActionFactory().uploadStepCheckData(context, dataList, listener);
	}

	public static void uploadGpsCheckinData(Context context,
			List<GpsCheckin> dataList,
			OnRequestListener<UploadResultHolder> listener) {
		getActionFactory().uploadGpsCheckinData(context, dataList, listener);
	}

	public static void uploadGpsLocusData(Context context,
			List<GpsLocus> dataList,
			OnRequestListener<UploadResultHolder> listener) {
		getActionFactory().uploadGpsLocusData(context, dataList, listener);
	}

	public static void downloadStepCountData(Context context, String equipment,
			int startTime, int endTime,
			OnRequestListener<DataHolder<StepCount>> listener) {
		getActionFactory().downloadStepCountData(context, equipment,
				startTime, endTime, listener);
	}

	public static void downloadBPMCountData(Context context, String equipment,
			int startTime, int endTime,
			OnRequestListener<DataHolder<BPMCount>> listener) {
		getActionFactory().downloadBPMCountData(context, equipment, startTime,
				endTime, listener);
	}

	public static void downloadStepCheckinData(Context context,
			String equipment, int startTime, int endTime,
			OnRequestListener<DataHolder<StepCheckin>> listener) {
		getActionFactory().downloadStepCheckinData(context, equipment,
				startTime, endTime, listener);
	}

	public static void downloadGpsCheckinData(Context context,
			String equipment, int startTime, int endTime,
			OnRequestListener<DataHolder<GpsCheckin>> listener) {
		getActionFactory().downloadGpsCheckinData(context, equipment,
				startTime, endTime, listener);
	}

	public static void downloadGpsLocusData(Context context, String equipment,
			int startTime, int endTime,
			OnRequestListener<DataHolder<GpsLocus>> listener) {
		getActionFactory().downloadGpsLocusData(context, equipment, startTime,
				endTime, listener);
	}

	/** 修改用户资料 */
	public static void modUserField(Context context, String fieldName,
			String info, OnRequestListener<Boolean> listener) {
		getActionFactory().modUserField(context, fieldName, info, listener);
	}


	/** 修改用户资料 */
	public static void modUserFields(Context context, String[] fieldNames,
			String[] infos, OnRequestListener<Boolean> listener) {
		getActionFactory().modUserFields(context, fieldNames, infos, listener);
	}

	/** 修改用户扩展资料 */
	public static void modUserExtendField(Context context, String fieldName,
			String info, OnRequestListener<Boolean> listener) {
		getActionFactory()
				.modUserExtendField(context, fieldName, info, listener);
	}

	/** 修改用户扩展资料 */
	public static void modUserExtendFields(Context context, String[] fieldNames,
			String[] infos, OnRequestListener<Boolean> listener) {
		getActionFactory().modUserExtendFields(context, fieldNames, infos,
				listener);
	}

	/** 获取用户扩展资料*/
	public static void getUserExtend(Context context,
			OnRequestListener<UserExtend> listener) {
		getActionFactory().getUserExtend(context, listener);
	}
	/** 获取用户资料 */
	public static void getUser(Context context,
			OnRequestListener<UserEntity> listener) {
		getActionFactory().getUser(context, listener);
	}
	
	/** 查询所有手表 */
	public static void queryUserWatchs(Context context,
			OnRequestListener<WatchEntity[]> listener) {
		getActionFactory().queryUserWatchs(context, listener);
	}

	/** 删除分享打卡信息 */
	public static void delShare(Context context, String shareId,
			OnRequestListener<Boolean> listener) {
		getActionFactory().delShare(context, shareId, listener);
	}

	/** 取消 */
	public static void cancel(Context context) {
		ActionRequest.getInstance().getAsyncHttpClient()
				.cancelRequests(context, true);
	}

	/** 设置头像 */
	public static void setPhoto(Context context, byte[] byteArray,
			OnRequestListener<Boolean> listener) {
		getActionFactory().setPhoto(context, byteArray, listener);
	}

	/** 发送验证码 */
	public static void sendSms(Context context, String loginId,
			OnRequestListener<String> listener) {
		getActionFactory().sendSms(context, loginId, listener);
	}

	/**上传文件到服务器*/
	public static void uploadFileToServer(Context context, String path,
			String dir, OnRequestListener<String> listener) {
		getActionFactory().uploadFileToServer(context, path, dir, listener);
	}

	public static void queryServerPicInfo(Context context, String path,
			OnRequestListener<ServerPicInfo> listener) {
		getActionFactory().queryServerPicInfo(context, path, listener);
	}

	public static void downPic(Context context, String picName, String picEtag,
			OnRequestListener<PicProfile> listener) {
		getActionFactory().downPic(context, picName, picEtag, listener);
	}

	public static void getNewMsgTips(Context context,
			OnRequestListener<List<CommentMsg>> listener) {
		getActionFactory().getNewMsgTips(context, listener);
	}

	public static void getNewMsgTipsCount(Context context,
			OnRequestListener<AllMsgNum> listener) {
		getActionFactory().getNewMsgTipsCount(context, listener);
	}

	/** 查询排行榜 */
	public static void getRankList(Context context, int type, int pageIndex,
			boolean isRefresh, OnRequestListener<RankInfoList> listener) {
		getActionFactory().getRankList(context, type, pageIndex, isRefresh,
				listener);
	}

	public static void queryAllMsg(Context context,
			OnRequestListener<AllMsgEntity> listener, String... tps) {
		getActionFactory().queryAllMsg(context, listener, tps);
	}

	/**发起群*/
	public static void createGroup(Context context, GroupInfo info,
			OnRequestListener<GroupInfo> listener) {
		getActionFactory().createGroup(context, info, listener);
	}
	/**跟新群*/
	public static void updateGroup(Context context, GroupInfo info,
			OnRequestListener<Boolean> listener) {
		getActionFactory().updateGroup(context, info, listener);
	}

	public static void queryZone(Context context, String memId,int pageIndex,int pageSize,
			final OnRequestListener<CommentInfo> listener){
		getActionFactory().queryZone(context, memId,pageIndex,pageSize, listener);
	}
	
	
	public static void queryPersonStatInfo(Context context, String memId,
			final OnRequestListener<List<PersonStatInfo>> listener){
		getActionFactory().queryPersonStatInfo(context, memId, listener);
	}
	
	public static void queryMyGroupList(final Context context,final int pageIndex,final int pageSize,final OnRequestListener<List<GroupProfile>> listener){
		getActionFactory().queryMyGroupList(context, pageIndex, pageSize, listener);
	}

	/**查询全部群*/
	public static void queryAllGroupList(final Context context,final int pageIndex,final int pageSize,final String typ,final String pvlg,final OnRequestListener<List<GroupProfile>> listener){
		getActionFactory().queryAllGroupList(context, pageIndex, pageSize, typ, pvlg, listener);
	}

	/**查询群列表*/
	public static void searchGroup(Context context, String gkey, int pageIndex,
			int pageSize, String typ, String pvlg,
			OnRequestListener<List<GroupProfile>> listener) {
		getActionFactory().searchGroup(context, gkey, pageIndex, pageSize, typ, pvlg, listener);
	}

	public static void queryGroupRankList(Context context,int groupId,  int type, int pageIndex,boolean isGroup,OnRequestListener<RankInfoList> listener){
		getActionFactory().queryGroupRankList(context,groupId, type, pageIndex, isGroup,listener);
	}

	/**加入群 gid gcode*/
	public static void joinGroup(Context context, int gid, String gcode, OnRequestListener<Boolean> listener){
		getActionFactory().joinGroup(context, gid, gcode, listener);
	}
	/**离开群*/
	public static void leaveGroup(Context context,int gid,OnRequestListener<Boolean> listener){
		getActionFactory().leaveGroup(context,gid,listener);
	}
	/**审批操作*/
	public static void verifyGroup(Context context, int gid, int memid, OnRequestListener<Boolean> listener){
		getActionFactory().verifyGroup(context, gid, memid, listener);
	}

	/**查询群 */
	public static void queryGroupInfo(Context context, int gid, OnRequestListener<GroupDetailInfo> listener){
		getActionFactory().queryGroupInfo(context, gid, listener);
	}
	/**查询群成员*/
	public static void queryGroupMembers(Context context, int gid, int pageIndex, int pageSize,
			OnRequestListener<List<GroupMember>> listener){
		getActionFactory().queryGroupMembers(context, gid, pageIndex, pageSize, listener);
	}

	public static void uploadGroupFileToServer(Context context, String path,
			int g, OnRequestListener<String> listener) {
		getActionFactory().uploadGroupFileToServer(context, path, g, listener);
	}

	public static void initSessionId(Context context){
		getActionFactory().initSessionId(context);
	}

	public static void checkBindWechat(Context context, String openid,
			OnRequestListener<Boolean> listener) {
		getActionFactory().checkBindWechat(context, openid, listener);
	}

    /**GPS获取天气*/
	public static void getWeatherNew(Context context, String city, String lng, String lat, OnRequestListener<WeatherInfo> listener){
		getActionFactory().getWeatherNew(context, city, lat, lng, listener);
	}
}
