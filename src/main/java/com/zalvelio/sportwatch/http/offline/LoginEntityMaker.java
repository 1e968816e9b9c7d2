package com.zalvelio.sportwatch.http.offline;

import android.content.Context;

import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.store.ShareData;

public class LoginEntityMaker {

	public static LoginEntity defaultLoginEntity() {
		LoginEntity le = new LoginEntity();
		le.setUser(UserEntity.defaultUser());
		le.setUserExtend(UserExtend.defaultUserExtend());
		le.setWatch(new WatchEntity[0]);
		return le;
	}
	
	public static int getNextWatchId(Context context){
		return ShareData.getOfflineWatchId(context);
	}
}
