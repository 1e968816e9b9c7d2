package com.zalvelio.sportwatch.http;

import android.app.Activity;
import android.content.Context;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.entity.ServerPicInfo;
import com.zalvelio.sportwatch.http.entity.WeatherInfo;
import com.zalvelio.sportwatch.http.offline.ActionFactoryOffline;
import com.zalvelio.sportwatch.http.online.ActionFactoryOnLine;
import com.zalvelio.sportwatch.http.online.action.entity.DataHolder;
import com.zalvelio.sportwatch.http.online.action.entity.RankInfoList;
import com.zalvelio.sportwatch.http.online.action.entity.ShareResult;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.zalvelio.sportwatch.http.online.action.entity.UserPhotoHolder;
import com.zalvelio.sportwatch.http.online.action.impl.GetWeatherCoder;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.application.AppStudio;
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
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActionFactory {

	protected List<OnRequestListener<LoginEntity>> list = new ArrayList<OnRequestListener<LoginEntity>>();

	public static BaseActionFactory getActionFactory(boolean onLine) {
		if (onLine) {
			return new ActionFactoryOnLine();
		} else {
			return new ActionFactoryOffline();
		}
	}

	protected boolean isLogined() {
		return null != StaticDataArea.loginEntity;
	}

	public void regLoginEntityListener(Context cxt, OnRequestListener<LoginEntity> l) {

	}

	public void removeLoginEntityListener(OnRequestListener<LoginEntity> l) {
		if (list.contains(l)) {
			list.remove(l);
		}
	}

	protected void notifyLoginEntityListener(int statuCode, String msg, LoginEntity loginEntiy) {
		for (OnRequestListener<LoginEntity> l : list) {
			if (null != l) {
				l.onResult(statuCode, msg, loginEntiy);

			}
		}
	}

	protected void storeLoginEntityGhost() {
		if (null != StaticDataArea.loginEntity) {
			LogPrinter.i("storeLoginEntityGhost..");
			synchronized (StaticDataArea.loginEntity) {
				StringUtils.saveSerializableEntity(FILE_NAME, StaticDataArea.loginEntity);
			}
			AppStudio.getInstance().setLoginEntity(StaticDataArea.loginEntity);
			BLEManagerProxy.getInstance().notifyServiceUpdateLoginEntity();
		}
	}

	protected abstract LoginEntity getGhostLoginEntity();

	protected final String FILE_NAME = ConstantValue.DIR + File.separator + "ghostLoginEntity";

	public LoginEntity getNewGhostLoginEntity() {
		return (LoginEntity) StringUtils.getSerializableEntity(FILE_NAME);
	}

	public void login(Context context, String account, String pwd, final OnRequestListener<LoginEntity> requestListener) {

	}

	public void autoLogin(Context context, final OnRequestListener<LoginEntity> requestListener) {

	}

	public void logout(Context context) {

	}

	public void registerUser(Context cxt, final String phone, String password, String name, boolean isMale, final OnRequestListener<LoginEntity> requestListener) {

	}

	public abstract boolean havaAccountValid(Context context);

	public void initMain() {

	}

	public void destoryMain() {

	}

	public void startUploadDataNow() {

	}

	public void exit() {

	}

	public void initSessionId(Context cxt) {

	}

	public void uploadGpsLocusData(Context context, List<GpsLocus> data, OnRequestListener<UploadResultHolder> requestListener) {

	}

	public void uploadStepCountData(Context context, List<StepCount> data, OnRequestListener<UploadResultHolder> requestListener) {

	}

	public void uploadBPMCountData(Context context, List<BPMCount> data, OnRequestListener<UploadResultHolder> requestListener) {

	}

	public void uploadGpsCheckinData(Context context, List<GpsCheckin> data, OnRequestListener<UploadResultHolder> requestListener) {

	}

	public void uploadStepCheckData(Context context, List<StepCheckin> data, OnRequestListener<UploadResultHolder> requestListener) {

	}

	public void downloadGpsLocusData(Context cxt, String from, int start, int count, OnRequestListener<DataHolder<GpsLocus>> requestListener) {

	}

	public void downloadGpsCheckinData(Context cxt, String from, int start, int count, OnRequestListener<DataHolder<GpsCheckin>> requestListener) {

	}

	public void downloadStepCountData(Context cxt, String from, int start, int count, OnRequestListener<DataHolder<StepCount>> requestListener) {

	}

	public void downloadStepCheckinData(Context cxt, String from, int start, int count, OnRequestListener<DataHolder<StepCheckin>> requestListener) {

	}

	public void downloadBPMCountData(Context cxt, String from, int start, int count, OnRequestListener<DataHolder<BPMCount>> requestListener) {

	}

	public void addOnNewVersionNotifyListener(OnNewVersionNotifyListener l) {

	}

	public void removeOnNewVersionNotifyListener(OnNewVersionNotifyListener l) {

	}

	public void versionCheck(final Activity activity, boolean isFrom, OnCheckingNewVersionListener l) {

	}

	public void modUserField(Context cxt, String field, String content, final OnRequestListener<Boolean> l) {

	}

	public void modUserExtendField(Context cxt, String field, String content, final OnRequestListener<Boolean> l) {

	}

	public void addNewWatch(Context cxt, WatchEntity watch, final OnRequestListener<WatchEntity> l) {

	}

	public void queryUserWatchs(Context cxt, OnRequestListener<WatchEntity[]> l) {

	}

	public void modWatch(Context cxt, WatchEntity watch, OnRequestListener<Void> l) {

	}

	public void delWatch(Context cxt, WatchEntity watch, OnRequestListener<Void> l) {

	}

	public void uploadFileToServer(Context cxt, String userId, String fileName, final OnRequestListener<String> l) {

	}

	public void uploadGroupFileToServer(Context cxt, String userId, int groupId, final OnRequestListener<String> l) {

	}

	public void downPic(Context cxt, String urlPath, String fileName, final OnRequestListener<PicProfile> l) {

	}

	public void createGroup(Context cxt, GroupInfo ginfo, OnRequestListener<GroupInfo> l) {

	}

	public void updateGroup(Context cxt, GroupInfo ginfo, final OnRequestListener<Boolean> l) {

	}

	public void getQrcode(Context cxt, final OnRequestListener<String> l) {

	}

	public void verifyGroup(Context cxt, int groupId, int flag, final OnRequestListener<Boolean> l) {

	}

	public void joinGroup(Context cxt, int groupId, String msg, OnRequestListener<Boolean> l) {

	}

	public void leaveGroup(Context cxt, int groupId, final OnRequestListener<Boolean> l) {

	}

	public void queryGroupInfo(Context cxt, int groupId, OnRequestListener<GroupDetailInfo> l) {

	}

	public void queryAllGroupList(Context cxt, int start, int count, String longit, String latt, OnRequestListener<List<GroupProfile>> l) {

	}

	public void queryMyGroupList(Context cxt, int start, int count, OnRequestListener<List<GroupProfile>> l) {

	}

	public void searchGroup(Context cxt, String groupName, int start, int count, String longit, String latt, OnRequestListener<List<GroupProfile>> l) {

	}

	public void queryGroupMembers(Context cxt, int groupId, int start, int count, OnRequestListener<List<GroupMember>> l) {

	}

	public void setPhoto(Context cxt, byte[] datas, OnRequestListener<Boolean> l) {

	}

	public void getRankList(Context cxt, int start, int count, boolean isMyRank, OnRequestListener<RankInfoList> l) {

	}

	public void queryGroupRankList(Context cxt, int groupId, int start, int count, boolean isMyRank, OnRequestListener<RankInfoList> l) {

	}

	public void queryPersonStatInfo(Context cxt, String invitedId, OnRequestListener<List<PersonStatInfo>> l) {

	}

	public void share(Context cxt, GpsLocus gpsRecord, String path, OnRequestListener<Boolean> l) {

	}

	public void shareStep(Context cxt, StepCount stepStatistics, StepCheckin stepCheckin, String userId, String path, OnRequestListener<Boolean> l) {

	}

	public void getMyShare(Context cxt, int start, int pageSize, OnRequestListener<CommentInfo> l) {

	}

	public void queryZone(Context cxt, String userIds, int start, int count, OnRequestListener<CommentInfo> l) {

	}

	public void queryServerPicInfo(Context cxt, String qrCode, OnRequestListener<ServerPicInfo> l) {

	}

	public void queryAllMsg(Context cxt, OnRequestListener<AllMsgEntity> l, String... msgTypeArray) {

	}

	public void querySharedFromShareId(Context cxt, int shareId, OnRequestListener<CommentInfo> l) {

	}

	public void querySharedInfo(Context cxt, int shareId, int start, int count, OnRequestListener<CommentInfo> l) {

	}

	public void delShare(Context cxt, String shareId, OnRequestListener<Boolean> l) {

	}

	public void checkBindWechat(Context cxt, String userId, OnRequestListener<Boolean> l) {

	}

	public void getUser(Context cxt, OnRequestListener<UserEntity> l) {

	}

	public void getUserExtend(Context cxt, OnRequestListener<UserExtend> l) {

	}

	public void modUserFields(Context cxt, String[] key, String[] value, OnRequestListener<Boolean> l) {

	}

	public void modUserExtendFields(Context cxt, String[] key, String[] value, OnRequestListener<Boolean> l) {

	}

	public void sendSms(Context cxt, String phone, OnRequestListener<String> l) {

	}

	public void getNewMsgTips(Context cxt, OnRequestListener<List<CommentMsg>> l) {

	}

	public void getNewMsgTipsCount(Context cxt, OnRequestListener<AllMsgNum> l) {

	}

	public void existLoginId(Context cxt, String loginId, final OnRequestListener<Boolean> l) {

	}

	public void sharePraise(Context cxt, String accountId, String commentId, String shareId, boolean isAdd, OnRequestListener<Boolean> l) {

	}

	public void commentShare(Context cxt, String accountId, String commentId, String content, String type, final OnRequestListener<ShareResult> l) {

	}

	public void commentRet(Context cxt, String accountId, String commentId, String content, String toId, String toAccountId, String type,
			final OnRequestListener<ShareResult> l) {

	}

	public void delComment(Context cxt, String commentId, String shareId, OnRequestListener<ShareResult> l) {

	}

	public void getPhoto(Context cxt, List<String> userIds, OnRequestListener<List<UserPhotoHolder>> l) {

	}

	public void findPwd(Context cxt, String account, OnRequestListener<Boolean> l) {

	}

	public void resetPwdFirstStep(Context cxt, String account, OnRequestListener<String> l) {

	}

	public void resetPwdSecondStep(Context cxt, String account, String verificationCode, OnRequestListener<Boolean> l) {

	}

	public void resetPwdThirdStep(Context cxt, String account, String passwordNew, String token, String passwordOld, OnRequestListener<Boolean> l) {

	}

	public void getWeatherNew(Context cxt, String language, String username, String typeword, OnRequestListener<WeatherInfo> l) {
		GetWeatherCoder getWeatherCoder = GetWeatherCoder.newInstance(cxt, language, username, typeword);
		getWeatherCoder.setOnRequestListener(l);
		getWeatherCoder.execute();
	}

}
