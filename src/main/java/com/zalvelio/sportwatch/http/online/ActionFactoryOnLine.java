package com.zalvelio.sportwatch.http.online;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.AccountEntity;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.BaseActionFactory;
import com.zalvelio.sportwatch.http.OnCheckingNewVersionListener;
import com.zalvelio.sportwatch.http.OnNewVersionNotifyListener;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.StaticDataArea;
import com.zalvelio.sportwatch.http.encypt.Base64;
import com.zalvelio.sportwatch.http.entity.ServerPicInfo;
import com.zalvelio.sportwatch.http.online.action.Group.CreateGroupCoder;
import com.zalvelio.sportwatch.http.online.action.Group.JoinGroupCoder;
import com.zalvelio.sportwatch.http.online.action.Group.LeaveGroupCoder;
import com.zalvelio.sportwatch.http.online.action.Group.PersonStatInfoCoder;
import com.zalvelio.sportwatch.http.online.action.Group.QueryAllMsgCoder;
import com.zalvelio.sportwatch.http.online.action.Group.QueryGroupInfoCoder;
import com.zalvelio.sportwatch.http.online.action.Group.QueryGroupListCoder;
import com.zalvelio.sportwatch.http.online.action.Group.QueryGroupMembersCoder;
import com.zalvelio.sportwatch.http.online.action.Group.QueryGroupRankList;
import com.zalvelio.sportwatch.http.online.action.Group.QueryZoneCoder;
import com.zalvelio.sportwatch.http.online.action.Group.UpdateGroupCoder;
import com.zalvelio.sportwatch.http.online.action.Group.VerifyGroupCoder;
import com.zalvelio.sportwatch.http.online.action.HandShakeCoder;
import com.zalvelio.sportwatch.http.online.action.ProtocolCoder;
import com.zalvelio.sportwatch.http.online.action.common.DownPicCoder;
import com.zalvelio.sportwatch.http.online.action.common.ExistLoginIdCoder;
import com.zalvelio.sportwatch.http.online.action.common.FindpwdCoder;
import com.zalvelio.sportwatch.http.online.action.common.QueryPicInfo;
import com.zalvelio.sportwatch.http.online.action.common.ResetpwdCoderFirstStep;
import com.zalvelio.sportwatch.http.online.action.common.ResetpwdCoderSecondStep;
import com.zalvelio.sportwatch.http.online.action.common.ResetpwdCoderThirdStep;
import com.zalvelio.sportwatch.http.online.action.common.SendSmsCoder;
import com.zalvelio.sportwatch.http.online.action.common.UploadImageCoder;
import com.zalvelio.sportwatch.http.online.action.entity.DataHolder;
import com.zalvelio.sportwatch.http.online.action.entity.RankInfoList;
import com.zalvelio.sportwatch.http.online.action.entity.ShareResult;
import com.zalvelio.sportwatch.http.online.action.entity.UploadResultHolder;
import com.zalvelio.sportwatch.http.online.action.entity.UserPhotoHolder;
import com.zalvelio.sportwatch.http.online.action.impl.DelMyShareCoder;
import com.zalvelio.sportwatch.http.online.action.impl.GetUserCoder;
import com.zalvelio.sportwatch.http.online.action.impl.GetUserExtendCoder;
import com.zalvelio.sportwatch.http.online.action.impl.LoginCoder;
import com.zalvelio.sportwatch.http.online.action.impl.ModUserExtendFieldCoder;
import com.zalvelio.sportwatch.http.online.action.impl.ModUserFieldCoder;
import com.zalvelio.sportwatch.http.online.action.impl.QueryMyShareCoder;
import com.zalvelio.sportwatch.http.online.action.impl.QueryUserPhotoCoder;
import com.zalvelio.sportwatch.http.online.action.impl.QueryUserWatchCoder;
import com.zalvelio.sportwatch.http.online.action.impl.RegisterCoder;
import com.zalvelio.sportwatch.http.online.action.impl.RunFriendCoder;
import com.zalvelio.sportwatch.http.online.action.impl.SetPhotoCoder;
import com.zalvelio.sportwatch.http.online.action.impl.ShareCommentCoder;
import com.zalvelio.sportwatch.http.online.action.impl.ShareGpsLocusCoder;
import com.zalvelio.sportwatch.http.online.action.impl.SharePraiseCoder;
import com.zalvelio.sportwatch.http.online.action.impl.ShareStepCoder;
import com.zalvelio.sportwatch.http.online.action.impl.WatchAddActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.WatchDelActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.WatchModActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.get.CheckBindWechat;
import com.zalvelio.sportwatch.http.online.action.impl.get.GetAllMsgNumCoder;
import com.zalvelio.sportwatch.http.online.action.impl.get.GetNewMsgTips;
import com.zalvelio.sportwatch.http.online.action.impl.get.GetQrcode;
import com.zalvelio.sportwatch.http.online.action.impl.get.QueryRankList;
import com.zalvelio.sportwatch.http.online.action.impl.sync.DownloadBPMCountActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.DownloadGpsCheckinActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.DownloadGpsLocusActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.DownloadStepCheckinActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.DownloadStepCountActionCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.UploadBPMCountEntityCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.UploadGpsCheckinEntityCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.UploadGpsLocusEntityCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.UploadStepCheckinCoder;
import com.zalvelio.sportwatch.http.online.action.impl.sync.UploadStepCountEntityCoder;
import com.zalvelio.sportwatch.store.ShareData;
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
import com.elbevik.android4g2.util.NetworkUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public final class ActionFactoryOnLine extends BaseActionFactory {

	private List<OnRequestListener<LoginEntity>> weakList = new ArrayList<OnRequestListener<LoginEntity>>();
	
	private boolean isLogining = false;
	private LoginEntity ghostLoginEntity = null;
	
	private HashMap<String, Vector<OnRequestListener<List<UserPhotoHolder>>>> requestLoginIds = 
			new HashMap<String, Vector<OnRequestListener<List<UserPhotoHolder>>>>();
	
	@Override
	public void exit(){
		list.clear();
		weakList.clear();
		isLogining = false;
		StaticDataArea.loginEntity=null;
		StaticDataArea.sessionId=null;
	}
	
	@Override
	public void logout(Context ctx) {
		StaticDataArea.loginEntity=null;
		StaticDataArea.sessionId=null;
		ShareData.storeAccountPwd(ctx, "");
		deleteLoginEntityGhost();
	}
	
	@Override
	public void initMain() {
		AutoHttpSync.getInstance().autoSync();
		NewMsger.getInstance().startGetMsg();
	}
	
	@Override
	public void startUploadDataNow() {
		AutoHttpSync.getInstance().startNewTaskNow();
	}
	
	@Override
	public void versionCheck(Activity ctx, boolean readCache, OnCheckingNewVersionListener onCheckingNewVersionListener) {
		NewVersionCheck nc = NewVersionCheck.getInstance();
		nc.setAcitivity(ctx);
		nc.setOnCheckingNewVersionListener(onCheckingNewVersionListener);
		nc.getNewVersion(readCache);
	}
	
	@Override
	public void addOnNewVersionNotifyListener(OnNewVersionNotifyListener listener) {
		NewVersionCheck.getInstance().addOnNewVersionNotifyListener(listener);
	}
	
	@Override
	public void removeOnNewVersionNotifyListener(OnNewVersionNotifyListener listener) {
		NewVersionCheck.getInstance().removeOnNewVersionNotifyListener(listener);
	}

	@Override
	public void destoryMain() {
		AutoHttpSync.getInstance().stopSync();
		NewMsger.getInstance().stopGetMsg();
		ThreadPools.getInstance().shundown();
	}
	
	
	@Override
	public void regLoginEntityListener(Context ctx, OnRequestListener<LoginEntity> rl) {
		if(list.contains(rl))return;
		list.add(rl);
		
		LoginEntity loginEntity=getGhostLoginEntity();
		LogPrinter.i("GhostLoginEntity :" + loginEntity);
		if (loginEntity!=null) {
			if (!AppStudio.getInstance().isInit()) {
				// hand the cached login entity to the app while it is not initialised yet
				AppStudio.getInstance().setLoginEntity(loginEntity);
			}
			rl.onResult(0, null, loginEntity);
		}
		if (!isLogined() && !isLogining) {
			autoLogin(ctx, new OnRequestListener<LoginEntity>() {
				@Override
				public void onResult(int result, String error, LoginEntity loginEntity) {
				}
			});
		}
	}
	
	@Override
	public void autoLogin(Context ctx, final OnRequestListener<LoginEntity> listener){
		login(ctx, ShareData.getAccount(ctx), ShareData.getAccountPwd(ctx), listener);
	};
	
	@Override
	protected void notifyLoginEntityListener(int result, String error, LoginEntity loginEntity) {
		super.notifyLoginEntityListener(result, error, loginEntity);
		
		for(OnRequestListener<LoginEntity> rl : weakList){
			if(rl!=null){
				rl.onResult(result, error, loginEntity);
			}
		}
	}
	
	private void clearWeakList(){
		weakList.clear();
	}
	
	@Override
	public boolean havaAccountValid(Context ctx) {
		AccountEntity ae = getLastAccountEntity(ctx);
		return ae!=null && !TextUtils.isEmpty(ShareData.getAccount(ctx)) && getGhostLoginEntity()!=null;
	}
	
	private AccountEntity getLastAccountEntity(Context ctx){
		String account = ShareData.getAccount(ctx);
		String pwd = ShareData.getAccountPwd(ctx);
		if(TextUtils.isEmpty(account) && TextUtils.isEmpty(pwd))return null;
		
		AccountEntity ae=new AccountEntity();
		ae.setAccount(account);
		ae.setPwd(pwd);
		
		return ae;
	}
	
	@Override
	public void resetPwdFirstStep(Context ctx,String account,OnRequestListener<String> listener){
		ResetpwdCoderFirstStep rcfs=ResetpwdCoderFirstStep.newInstance(ctx, account);
		rcfs.setOnRequestListener(listener);
		rcfs.execute();
		
	}
	@Override
	public void resetPwdSecondStep(Context ctx,String account,String authCode,OnRequestListener<Boolean> listener){
		
		ResetpwdCoderSecondStep rcss=ResetpwdCoderSecondStep.newInstance(ctx, account, authCode);
		rcss.setOnRequestListener(listener);
		rcss.execute();
		
	}
	@Override
	public void resetPwdThirdStep(Context ctx,String account,String authCode,String pwd,
			String confirmPwd,OnRequestListener<Boolean> listener){
		
		
		ResetpwdCoderThirdStep rcts=ResetpwdCoderThirdStep.newInstance(ctx,account, authCode, pwd, confirmPwd);
		rcts.setOnRequestListener(listener);
		rcts.execute();
		
	}
	
	@Override
	public void login(Context ctx,String loginId,String pwd, final OnRequestListener<LoginEntity> rl) {
		if(rl!=null){
			weakList.add(rl);
		}
		if (isLogining) {
			return;
		}
		isLogining = true;
		LoginCoder lc=LoginCoder.newInstance(ctx, loginId, pwd);
		lc.setOnRequestListener(new OnRequestListener<LoginEntity>() {
			@Override
			public void onResult(int result, String error, LoginEntity loginEntity) {
				isLogining = false;
				LogPrinter.i("login state:" + result);
				if(result==0){
					StaticDataArea.loginEntity=loginEntity;
					storeLoginEntityGhost();
				}
				notifyLoginEntityListener(result, error, loginEntity);
				clearWeakList();
			}
		});
		lc.execute();
	}
	
	@Override
	public void registerUser(Context ctx,String loginId,String name,String pwd,boolean sex,
			final OnRequestListener<LoginEntity> rl){
		RegisterCoder rc=RegisterCoder.newInstance(ctx, loginId, name, pwd, sex);
		rc.setOnRequestListener(new OnRequestListener<LoginEntity>() {
			@Override
			public void onResult(int result, String error, LoginEntity loginEntity) {
				if(result==0){
					StaticDataArea.loginEntity=loginEntity;
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, loginEntity);
				}
				if(rl!=null){
					rl.onResult(result, error, loginEntity);
				}
			}
		});
		rc.execute();
	}
	
	@Override
	protected LoginEntity getGhostLoginEntity() {
		if(isLogined())return StaticDataArea.loginEntity;
		if(ghostLoginEntity!=null)return ghostLoginEntity;
		ghostLoginEntity = getNewGhostLoginEntity();
		return ghostLoginEntity;
	}
	
	private void deleteLoginEntityGhost(){
		File file=new File(FILE_NAME);
		if(file.exists())file.delete();
	}
	
	@Override
	public void findPwd(Context ctx, String loginId,
			OnRequestListener<Boolean> rl) {
		FindpwdCoder fc=FindpwdCoder.newInstance(ctx, loginId);
		fc.setOnRequestListener(rl);
		fc.execute();
	}
	
	@Override
	public void existLoginId(Context ctx, String loginId,
			final OnRequestListener<Boolean> rl) {
		ExistLoginIdCoder ec=ExistLoginIdCoder.newInstance(ctx,loginId);
		ec.setOnRequestListener(rl);
		ec.execute();
	}

	@Override
	public void addNewWatch(Context ctx,final WatchEntity we,final OnRequestListener<WatchEntity> rl) {
		WatchAddActionCoder wac=WatchAddActionCoder.newInstance(ctx, we.getUuid() ,we.getType(), we.getName(), we.getDetail());
		wac.setOnRequestListener(new OnRequestListener<WatchEntity>() {

			@Override
			public void onResult(int result, String error, WatchEntity we) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					WatchEntity[] watchEntities=StaticDataArea.loginEntity.getWatch();
					WatchEntity[] wes=new WatchEntity[watchEntities.length+1];
					if(watchEntities.length>0)System.arraycopy(watchEntities, 0, wes, 0, watchEntities.length);
					wes[watchEntities.length]=we;
					StaticDataArea.loginEntity.setWatch(wes);
					storeLoginEntityGhost();
					notifyLoginEntityListener(0, null, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, we);
			}
		});
		execUnloginCoder(ctx, wac);
	}

	@Override
	public void delWatch(Context ctx, final WatchEntity watch,final OnRequestListener<Void> rl) {
		WatchDelActionCoder wac=WatchDelActionCoder.newInstance(ctx, watch.getId(),watch.getUuid() ,watch.getType(), watch.getName());
		wac.setOnRequestListener(new OnRequestListener<Void>() {
			@Override
			public void onResult(int result, String error, Void t) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					WatchEntity[] watchEntities=StaticDataArea.loginEntity.getWatch();
					if(watchEntities!=null&&watchEntities.length>0){
						WatchEntity[] wes=new WatchEntity[watchEntities.length-1];
						int j=0;
						for(int i=0;i<watchEntities.length;i++){
							if(!watchEntities[i].getUuid().equals(watch.getUuid())){
								wes[j]=watchEntities[i];
								j++;
							}
							if(j==wes.length)break;
						}
						StaticDataArea.loginEntity.setWatch(wes);
						storeLoginEntityGhost();
						notifyLoginEntityListener(0, null, StaticDataArea.loginEntity);
					}
				}
				if(rl!=null)rl.onResult(result, error, t);
			}
		});
		execUnloginCoder(ctx, wac);
	}

	@Override
	public void modWatch(Context ctx, WatchEntity watch,final OnRequestListener<Void> rl) {
		WatchModActionCoder wac=WatchModActionCoder.newInstance(ctx, watch.getId(),watch.getUuid() ,watch.getType(), watch.getName(), watch.getDetail());
		wac.setOnRequestListener(new OnRequestListener<Void>() {
			@Override
			public void onResult(int result, String error, Void t) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					storeLoginEntityGhost();
					notifyLoginEntityListener(0, null, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, t);
			}
		});
		execUnloginCoder(ctx, wac);
	}
	
	@Override
	public void querySharedInfo(Context ctx, int uid, int lastKey, int rows,OnRequestListener<CommentInfo> rl) {
		RunFriendCoder rfc = RunFriendCoder.newInstance(ctx, uid, lastKey, rows);
		rfc.setOnRequestListener(rl);
		execUnloginCoder(ctx, rfc);
	}
	
	@Override
	public void querySharedFromShareId(Context ctx,int shareId,OnRequestListener<CommentInfo> rl){
		RunFriendCoder rfc = RunFriendCoder.newInstance(ctx, 0, 1, shareId);
		rfc.setOnRequestListener(rl);
		execUnloginCoder(ctx, rfc);
	}
	
	@Override
	public void getMyShare(Context ctx, int lastKey, int rows,OnRequestListener<CommentInfo> rl) {
		QueryMyShareCoder c = QueryMyShareCoder.newInstance(ctx, lastKey, rows);
		c.setOnRequestListener(rl);
		execUnloginCoder(ctx, c);
	}

	@Override
	public void getPhoto(Context context, final List<String> loginIds, final OnRequestListener<List<UserPhotoHolder>> rl) {
		boolean isWait = false;
		synchronized (requestLoginIds) {
			for(int i =0;i<loginIds.size();i++){
				Vector<OnRequestListener<List<UserPhotoHolder>>> vector = requestLoginIds.get(loginIds.get(i));
				if(vector==null){
					vector = new Vector<OnRequestListener<List<UserPhotoHolder>>>();
					vector.add(rl);
					requestLoginIds.put(loginIds.get(i), vector);
				}else{
					vector.add(rl);
					isWait = true;
				}
			}
		}
		if(isWait)return;
		QueryUserPhotoCoder c = QueryUserPhotoCoder.newInstance(context, loginIds);
		c.setOnRequestListener(new OnRequestListener<List<UserPhotoHolder>>() {
			@Override
			public void onResult(int result, String error,List<UserPhotoHolder> listResult) {
				for(int i =0;i<loginIds.size();i++){
					Vector<OnRequestListener<List<UserPhotoHolder>>> vector = requestLoginIds.get(loginIds.get(i));
					if(vector!=null){
						for(OnRequestListener<List<UserPhotoHolder>> rl : vector){
							rl.onResult(result, error,listResult);
						}
					}
					requestLoginIds.remove(loginIds.get(i));
				}
			}
		});
		execUnloginCoder(context, c);
	}

	
	@Override
	public void share(Context ctx, final GpsLocus entity,final String remarks,final OnRequestListener<Boolean> rl) {
		if(!isLogined()){
			autoLogin(ctx, new OnRequestListener<LoginEntity>() {
				@Override
				public void onResult(int r, String e, LoginEntity t) {
					LogPrinter.i("login state:" + r);
					if(r==0){
						share(ctx, entity, remarks, rl);
					}else{
						if(rl!=null)rl.onResult(r, e, null);
					}
				}
			});
		}else{
			ShareGpsLocusCoder cm=ShareGpsLocusCoder.newInstance(ctx, entity,remarks ,StaticDataArea.loginEntity!=null?
					StaticDataArea.loginEntity.getUser().getId() : "");
			cm.setOnRequestListener(rl);
			cm.execute();
		}
	}

	@Override
	public void shareStep(Context ctx, final StepCount entity, final StepCheckin sim,final String other, final String remarks,
			final OnRequestListener<Boolean> rl) {
		if(!isLogined()){
			autoLogin(ctx, new OnRequestListener<LoginEntity>() {
				@Override
				public void onResult(int r, String e, LoginEntity t) {
					LogPrinter.i("login state:" + r);
					if(r==0){
						shareStep(ctx, entity, sim,other, remarks, rl);
					}else{
						if(rl!=null)rl.onResult(r, e, null);
					}
				}
			});
		}else{
			ShareStepCoder cm=ShareStepCoder.newInstance(ctx, entity, sim, other, remarks,
					StaticDataArea.loginEntity!=null?StaticDataArea.loginEntity.getUser().getId() : "");
			cm.setOnRequestListener(rl);
			cm.execute();
		}
	}
	
	@Override
	public void sharePraise(Context ctx, String pid, String userId, String loginId, boolean isLike,final OnRequestListener<Boolean> rl){
		SharePraiseCoder spc = null;
		if(isLike ){
			spc = SharePraiseCoder.newInstance(ctx, pid,userId, loginId);
		}else{
			spc = SharePraiseCoder.newInstance(ctx, pid, loginId);
		}
		spc.setOnRequestListener(rl);
		execUnloginCoder(ctx, spc);
	}
	
	@Override
	public void commentShare(Context ctx, String pid,String userId,String content,String loginId, OnRequestListener<ShareResult> rl){
		ShareCommentCoder scc = ShareCommentCoder.newInstance(ctx, pid,userId, content, loginId);
		scc.setOnRequestListener(rl);
		execUnloginCoder(ctx, scc);
	}
	
	@Override
	public void commentRet(Context ctx, String pid,String userId,String content,String loginId,String commentId, String replyId, OnRequestListener<ShareResult> rl){
		ShareCommentCoder scc = ShareCommentCoder.newInstance(ctx, pid,userId, content, loginId, commentId, replyId);
		scc.setOnRequestListener(rl);
		execUnloginCoder(ctx, scc);
	}
	
	@Override
	public void delComment(Context ctx, String pid, String commentId, OnRequestListener<ShareResult> rl) {
		ShareCommentCoder scc = ShareCommentCoder.newInstance(ctx, pid,commentId);
		scc.setOnRequestListener(rl);
		execUnloginCoder(ctx, scc);
	}

	@Override
	public void uploadStepCountData(Context context, List<StepCount> stepCounts,final OnRequestListener<UploadResultHolder> rl) {
		if(stepCounts==null||stepCounts.size()==0)return;
		UploadStepCountEntityCoder c=UploadStepCountEntityCoder.newInstance(context, stepCounts);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void uploadBPMCountData(Context context, List<BPMCount> list,	final OnRequestListener<UploadResultHolder> rl) {
		if(list==null||list.size()==0)return;
		UploadBPMCountEntityCoder c=UploadBPMCountEntityCoder.newInstance(context, list);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void uploadStepCheckData(Context context, List<StepCheckin> list,final OnRequestListener<UploadResultHolder> rl) {
		if(list==null||list.size()==0)return;
		UploadStepCheckinCoder c = UploadStepCheckinCoder.newInstance(context, list);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void uploadGpsCheckinData(Context context, List<GpsCheckin> list,final OnRequestListener<UploadResultHolder> rl) {
		if(list==null||list.size()==0)return;
		UploadGpsCheckinEntityCoder c=UploadGpsCheckinEntityCoder.newInstance(context, list);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void uploadGpsLocusData(Context context, List<GpsLocus> list,final OnRequestListener<UploadResultHolder> rl) {
		if(list==null||list.size()==0)return;
		UploadGpsLocusEntityCoder c=UploadGpsLocusEntityCoder.newInstance(context, list);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}
	
	@Override
	public void downloadStepCountData(Context context,String loginId, int lastKey, int rows,final OnRequestListener<DataHolder<StepCount>> rl) {
		DownloadStepCountActionCoder c=DownloadStepCountActionCoder.newInstance(context, loginId, lastKey, rows);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void downloadBPMCountData(Context context,String loginId, int lastKey, int rows,final OnRequestListener<DataHolder<BPMCount>> rl) {
		DownloadBPMCountActionCoder c=DownloadBPMCountActionCoder.newInstance(context, loginId, lastKey, rows);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void downloadStepCheckinData(Context context, String loginId, int lastKey, int rows,final OnRequestListener<DataHolder<StepCheckin>> rl) {
		DownloadStepCheckinActionCoder c=DownloadStepCheckinActionCoder.newInstance(context, loginId, lastKey, rows);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void downloadGpsCheckinData(Context context, String loginId,int lastKey, int rows,final OnRequestListener<DataHolder<GpsCheckin>> rl) {
		DownloadGpsCheckinActionCoder c=DownloadGpsCheckinActionCoder.newInstance(context, loginId, lastKey, rows);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}

	@Override
	public void downloadGpsLocusData(Context context, String loginId,int lastKey, int rows,final OnRequestListener<DataHolder<GpsLocus>> rl) {
		DownloadGpsLocusActionCoder c=DownloadGpsLocusActionCoder.newInstance(context, loginId, lastKey, rows);
		c.setOnRequestListener(rl);
		execUnloginCoder(context, c);
	}
	
	
	@Override
	public void modUserField(Context context, final String fieldName,final String fieldValue, final OnRequestListener<Boolean> rl) {
		ModUserFieldCoder mufc=ModUserFieldCoder.newInstance(context, fieldName, fieldValue);
		mufc.setOnRequestListener(new OnRequestListener<Boolean>() {
			@Override
			public void onResult(int result, String error, Boolean bool) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					try {
						Field field=UserEntity.class.getDeclaredField(fieldName);
						if(field!=null){
							LogPrinter.i("mod field :"+field+", type :"+field.getType());
							field.setAccessible(true);
							
							if(int.class.equals(field.getType())){
								field.set(StaticDataArea.loginEntity.getUser(), Integer.parseInt(fieldValue));
							}else{
								field.set(StaticDataArea.loginEntity.getUser(), fieldValue);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, bool);
			}
		});
		execUnloginCoder(context, mufc);
	}

	@Override
	public void modUserFields(Context context, final String[] fieldName,final String[] fieldValue, final OnRequestListener<Boolean> rl) {
		ModUserFieldCoder mufc=ModUserFieldCoder.newInstance(context, fieldName, fieldValue);
		mufc.setOnRequestListener(new OnRequestListener<Boolean>() {
			@Override
			public void onResult(int result, String error, Boolean bool) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					try {
						for(int i=0;i<fieldName.length;i++){
							Field field=UserEntity.class.getDeclaredField(fieldName[i]);
							if(field!=null){
								LogPrinter.i("mod field :"+field+", type :"+field.getType());
								field.setAccessible(true);

								if(int.class.equals(field.getType())){
									field.set(StaticDataArea.loginEntity.getUser(), Integer.parseInt(fieldValue[i]));
								}else{
									field.set(StaticDataArea.loginEntity.getUser(), fieldValue[i]);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, bool);
			}
		});
		execUnloginCoder(context, mufc);
	}
	
	@Override
	public void modUserExtendField(Context context,final String fieldName, final String fieldValue, final OnRequestListener<Boolean> rl) {
		ModUserExtendFieldCoder mefc=ModUserExtendFieldCoder.newInstance(context, fieldName, fieldValue);
		mefc.setOnRequestListener(new OnRequestListener<Boolean>() {
			@Override
			public void onResult(int result, String error, Boolean bool) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					
					try {
						Field field=UserExtend.class.getDeclaredField(fieldName);
						if(field!=null){
							LogPrinter.i("mod userExtendField :"+field);
							field.setAccessible(true);
							
							if(field.getType() == Integer.class){
								field.set(StaticDataArea.loginEntity.getUserExtend(), Integer.parseInt(fieldValue));
							}else if(field.getType() == Float.class){
								field.set(StaticDataArea.loginEntity.getUserExtend(), Float.parseFloat(fieldValue));
							}else{
								field.set(StaticDataArea.loginEntity.getUserExtend(), fieldValue);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, bool);
			}
		});
		execUnloginCoder(context, mefc);
	}

	@Override
	public void modUserExtendFields(Context context, final String[] fieldName,final String[] fieldValue, final OnRequestListener<Boolean> rl) {
		ModUserExtendFieldCoder mefc=ModUserExtendFieldCoder.newInstance(context, fieldName, fieldValue);
		mefc.setOnRequestListener(new OnRequestListener<Boolean>() {
			@Override
			public void onResult(int result, String error, Boolean bool) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					try {
						for(int i=0;i<fieldName.length;i++){
							Field field=UserExtend.class.getDeclaredField(fieldName[i]);
							if(field!=null){
								LogPrinter.i("mod userExtendField :"+field);
								field.setAccessible(true);
								
								if(field.getType() == Integer.class){
									field.set(StaticDataArea.loginEntity.getUserExtend(), Integer.parseInt(fieldValue[i]));
								}else{
									field.set(StaticDataArea.loginEntity.getUserExtend(), fieldValue[i]);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, bool);
			}
		});
		execUnloginCoder(context, mefc);
	}
	
	private void execUnloginCoder(Context context, final ProtocolCoder<?> packageCoder) {
		if(!isLogined()){
			autoLogin(context, new OnRequestListener<LoginEntity>() {
				@Override
				public void onResult(int r, String e, LoginEntity t) {
					if(r==0){
						if(packageCoder!=null)packageCoder.execute();
					}else{
						if(packageCoder!=null)packageCoder.callbackResult(r, e, null);
					}
				}
			});
		}else{
			packageCoder.execute();
		}
	}
	
	@Override
	public void getUserExtend(Context context,final OnRequestListener<UserExtend> rl) {
		GetUserExtendCoder guec=GetUserExtendCoder.newInstance(context);
		guec.setOnRequestListener(new OnRequestListener<UserExtend>() {
			@Override
			public void onResult(int result, String error, UserExtend userExtend) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					StaticDataArea.loginEntity.setUserExtend(userExtend);
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, userExtend);
			}
		});
		execUnloginCoder(context, guec);
	}
	
	@Override
	public void getUser(Context context,final OnRequestListener<UserEntity> rl) {
		GetUserCoder guc=GetUserCoder.newInstance(context);
		guc.setOnRequestListener(new OnRequestListener<UserEntity>() {
			@Override
			public void onResult(int result, String error, UserEntity userEntity) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					StaticDataArea.loginEntity.setUser(userEntity);
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, userEntity);
			}
		});
		execUnloginCoder(context, guc);
	}
	
	@Override
	public void queryUserWatchs(Context context,final OnRequestListener<WatchEntity[]> rl) {
		QueryUserWatchCoder quwc=QueryUserWatchCoder.newInstance(context);
		quwc.setOnRequestListener(new OnRequestListener<WatchEntity[]>() {

			@Override
			public void onResult(int result, String error,
					WatchEntity[] watchEntities) {
				if(result==0&&StaticDataArea.loginEntity!=null){
					StaticDataArea.loginEntity.setWatch(watchEntities);
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error, StaticDataArea.loginEntity);
				}
				if(rl!=null)rl.onResult(result, error, watchEntities);
			}
		});
		execUnloginCoder(context, quwc);
	}
	
	@Override
	public void delShare(Context context, String runid, OnRequestListener<Boolean> rl) {
		DelMyShareCoder dmsc = DelMyShareCoder.newInstance(context, runid);
		dmsc.setOnRequestListener(rl);
		execUnloginCoder(context, dmsc);
	}
	
	@Override
	public void setPhoto(Context context, final byte[] data,
			final OnRequestListener<Boolean> rl) {
		SetPhotoCoder spc = SetPhotoCoder.newInstance(context, data);
		spc.setOnRequestListener(new OnRequestListener<Boolean>() {

			@Override
			public void onResult(int result, String error, Boolean t) {
				if (result == 0 && StaticDataArea.loginEntity != null) {
					StaticDataArea.loginEntity.getUser()
							.setPhoto(Base64.encodeToString(data));
					storeLoginEntityGhost();
					notifyLoginEntityListener(result, error,
							StaticDataArea.loginEntity);
				}
				if (rl != null) {
					rl.onResult(result, error, t);
				}
			}
		});
		execUnloginCoder(context, spc);
	}

	@Override
	public void sendSms(Context context, String phone,OnRequestListener<String> rl) {
		SendSmsCoder ssc = SendSmsCoder.newInstance(context, phone);
		ssc.setOnRequestListener(rl);
		ssc.execute();
	}
	
	@Override
	public void uploadFileToServer(Context context, String path,String serverPath, OnRequestListener<String> rl) {
		UploadImageCoder uic = UploadImageCoder.newInstance(context, path, serverPath);
		uic.setOnRequestListener(rl);
		execUnloginCoder(context, uic);
	}
	
	@Override
	public void uploadGroupFileToServer(Context context, String path,int groupId, OnRequestListener<String> rl) {
		UploadImageCoder uic = UploadImageCoder.newInstance(context, path, groupId);
		uic.setOnRequestListener(rl);
		execUnloginCoder(context, uic);
	}
	
	@Override
	public void queryServerPicInfo(Context context,String picId,OnRequestListener<ServerPicInfo> rl){
		QueryPicInfo qpi = QueryPicInfo.newInstance(context, picId);
		qpi.setOnRequestListener(rl);
		execUnloginCoder(context, qpi);
	}
	
	@Override
	public void downPic(Context context, String picId, String savePath,OnRequestListener<PicProfile> rl) {
		DownPicCoder dpc = DownPicCoder.newInstance(context, picId, savePath);
		dpc.setOnRequestListener(rl);
		dpc.execute();
	}
	@Override
	public void getNewMsgTips(Context context,OnRequestListener<List<CommentMsg>> rl){
		GetNewMsgTips gnmt = GetNewMsgTips.newInstance(context);
		gnmt.setOnRequestListener(rl);
		execUnloginCoder(context, gnmt);
	}
	@Override
	public void getNewMsgTipsCount(Context context,OnRequestListener<AllMsgNum> rl){
		GetAllMsgNumCoder gmnc = GetAllMsgNumCoder.newInstance(context);
		gmnc.setOnRequestListener(rl);
		execUnloginCoder(context, gmnc);
	}
	@Override
	public void getRankList(Context context, int lastKey, int rows,boolean isAll,OnRequestListener<RankInfoList> rl){
		QueryRankList qrl = QueryRankList.newInstance(context, lastKey, rows, isAll);
		qrl.setOnRequestListener(rl);
		execUnloginCoder(context, qrl);
	}
	@Override
	public void getQrcode(Context context,OnRequestListener<String> rl){
		GetQrcode getQrcode = GetQrcode.newInstance(context);
		getQrcode.setOnRequestListener(rl);
		execUnloginCoder(context, getQrcode);
	}

	@Override
	public void queryAllMsg(Context context, OnRequestListener<AllMsgEntity> llistener, String... msgIds) {
		QueryAllMsgCoder queryAllMsgCoder = QueryAllMsgCoder.newInstance(context, msgIds);
		queryAllMsgCoder.setOnRequestListener(llistener);
		execUnloginCoder(context, queryAllMsgCoder);
	}

	@Override
	public void createGroup(Context context, GroupInfo groupInfo, OnRequestListener<GroupInfo> llistener) {
		CreateGroupCoder queryAllMsgCoder = CreateGroupCoder.newInstance(context, groupInfo);
		queryAllMsgCoder.setOnRequestListener(llistener);
		execUnloginCoder(context, queryAllMsgCoder);
	}
	@Override
	public void updateGroup(Context context, GroupInfo groupInfo, OnRequestListener<Boolean> llistener) {
		UpdateGroupCoder updateGroupCoder = UpdateGroupCoder.newInstance(context, groupInfo);
		updateGroupCoder.setOnRequestListener(llistener);
		execUnloginCoder(context, updateGroupCoder);
	}

	@Override
	public void queryZone(Context context, String userId,int lastKey,int rows, OnRequestListener<CommentInfo> llistener) {
		QueryZoneCoder queryZone = QueryZoneCoder.newInstance(context,userId, lastKey, rows);
		queryZone.setOnRequestListener(llistener);
		execUnloginCoder(context, queryZone);
	}

	@Override
	public void queryPersonStatInfo(Context context, String userId,OnRequestListener<List<PersonStatInfo>> llistener) {
		PersonStatInfoCoder personStatInfo = PersonStatInfoCoder.newInstance(context,userId);
		personStatInfo.setOnRequestListener(llistener);
		execUnloginCoder(context, personStatInfo);
	}
	@Override
	public void queryMyGroupList(Context context,int lastKey,int rows, OnRequestListener<List<GroupProfile>> llistener) {
		QueryGroupListCoder personStatInfo = QueryGroupListCoder.newInstance(context,1,"",lastKey,rows);
		personStatInfo.setOnRequestListener(llistener);
		execUnloginCoder(context, personStatInfo);
	}
	@Override
	public void queryAllGroupList(Context context,int lastKey,int rows,String lng,String lat, OnRequestListener<List<GroupProfile>> llistener) {
		QueryGroupListCoder groupListCoder = QueryGroupListCoder.newInstance(context,2,"",lastKey,rows,TextUtils.isEmpty(lng) ? "" :lng,TextUtils.isEmpty(lat) ? "" :lat);
		groupListCoder.setOnRequestListener(llistener);
		execUnloginCoder(context, groupListCoder);
	}
	@Override
	public void searchGroup(Context context,String key,int lastKey,int rows,String lng,String lat, OnRequestListener<List<GroupProfile>> llistener) {
		QueryGroupListCoder groupListCoder = QueryGroupListCoder.newInstance(context,3,key,lastKey,rows,TextUtils.isEmpty(lng) ? "" :lng,TextUtils.isEmpty(lat) ? "" :lat);
		groupListCoder.setOnRequestListener(llistener);
		execUnloginCoder(context, groupListCoder);
	}
	
	@Override
	public void queryGroupRankList(Context context, int groupId, int lastKey, int rows,boolean isAll, OnRequestListener<RankInfoList> rl) {
		QueryGroupRankList qgrl = QueryGroupRankList.newInstance(context, groupId, lastKey, rows, isAll);
		qgrl.setOnRequestListener(rl);
		execUnloginCoder(context, qgrl);
	}
	
	@Override
	public void joinGroup(Context context, int groupId, String verification,OnRequestListener<Boolean> llistener) {
		JoinGroupCoder joinGroupCoder = JoinGroupCoder.newInstance(context, groupId, verification);
		joinGroupCoder.setOnRequestListener(llistener);
		execUnloginCoder(context, joinGroupCoder);
	}
	@Override
	public void leaveGroup(Context context, int groupId,OnRequestListener<Boolean> llistener) {
		LeaveGroupCoder leaveGroupCoder = LeaveGroupCoder.newInstance(context, groupId);
		leaveGroupCoder.setOnRequestListener(llistener);
		execUnloginCoder(context, leaveGroupCoder);
	}

	@Override
	public void verifyGroup(Context context, int groupId, int state,OnRequestListener<Boolean> llistener) {
		VerifyGroupCoder vgc = VerifyGroupCoder.newInstance(context,groupId,state);
		vgc.setOnRequestListener(llistener);
		execUnloginCoder(context, vgc);
	}

	@Override
	public void queryGroupInfo(Context context, int groupId,OnRequestListener<GroupDetailInfo> listener) {
		QueryGroupInfoCoder vgc = QueryGroupInfoCoder.newInstance(context,groupId);
		vgc.setOnRequestListener(listener);
		execUnloginCoder(context, vgc);
	}

	@Override
	public void queryGroupMembers(Context context, int groupId, int page,int size,OnRequestListener<List<GroupMember>> listener) {
		QueryGroupMembersCoder vgc = QueryGroupMembersCoder.newInstance(context,groupId,page,size);
		vgc.setOnRequestListener(listener);
		execUnloginCoder(context, vgc);
	}

	@Override
	public void initSessionId(Context context) {
		if(NetworkUtils.ifNetworkEnable(context)){
			HandShakeCoder instance = HandShakeCoder.newInstance(context);
			instance.execute();
		}
	}
	
	@Override
	public void checkBindWechat(Context context,String unionId,OnRequestListener<Boolean> rl){
		CheckBindWechat cbw = CheckBindWechat.newInstance(context,unionId);
		cbw.setOnRequestListener(rl);
		cbw.execute();
	}

}
