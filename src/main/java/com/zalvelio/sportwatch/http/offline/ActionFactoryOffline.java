package com.zalvelio.sportwatch.http.offline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.entity.LoginEntity;
import com.zalvelio.sportwatch.entity.UserEntity;
import com.zalvelio.sportwatch.entity.UserExtend;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.http.BaseActionFactory;
import com.zalvelio.sportwatch.http.OnRequestListener;
import com.zalvelio.sportwatch.http.StaticDataArea;
import com.zalvelio.sportwatch.http.encypt.Base64;
import com.zalvelio.sportwatch.http.entity.ServerPicInfo;
import com.zalvelio.sportwatch.util.ConstantValue;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.entities.PicProfile;
import com.elbevik.android4g2.util.DateUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.Date;

public final class ActionFactoryOffline extends BaseActionFactory {

	@Override
	public void exit() {
		list.clear();
		StaticDataArea.loginEntity = null;
	}

	@Override
	public void logout(Context context) {
		StaticDataArea.loginEntity = null;
	}

	@Override
	public void regLoginEntityListener(Context context, OnRequestListener<LoginEntity> listener) {
		if (list.contains(listener)) {
			return;
		}

		list.add(listener);
		LoginEntity new_lo = getGhostLoginEntity();
		LogPrinter.i("GhostLoginEntity :" + new_lo);
		if (new_lo != null) {
			if (!AppStudio.getInstance().isInit()) {
				AppStudio.getInstance().setLoginEntity(new_lo);
			}
			listener.onResult(0, null, new_lo);
		}
	}

	@Override
	public boolean havaAccountValid(Context context) {
		return getGhostLoginEntity() != null;
	}

	@Override
	protected LoginEntity getGhostLoginEntity() {
		if (isLogined()) {
			return StaticDataArea.loginEntity;
		}

		StaticDataArea.loginEntity = getNewGhostLoginEntity();
		return StaticDataArea.loginEntity;
	}

	@Override
	public LoginEntity getNewGhostLoginEntity() {
		File file = new File(FILE_NAME);
		if (!file.exists()) {
			LoginEntity loginEntity = LoginEntityMaker.defaultLoginEntity();
			StaticDataArea.loginEntity = loginEntity;
			storeLoginEntityGhost();
			return loginEntity;
		} else {
			LoginEntity loginEntity = null;
			ObjectInputStream objectInputStream = null;
			try {
				FileInputStream fis = new FileInputStream(file);
				objectInputStream = new ObjectInputStream(fis);
				loginEntity = (LoginEntity) objectInputStream.readObject();
			} catch (Exception e) {
				if (file.exists()) {
					file.delete();
				}
				LogPrinter.e("读取本地设备列表出错了，需要删除该设备列表！！  " + e.getMessage());
				e.printStackTrace();
			} finally {
				if (objectInputStream != null) {
					try {
						objectInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return loginEntity;
		}
	}

	@Override
	public void addNewWatch(Context ctx, WatchEntity newWatch, OnRequestListener<WatchEntity> listener) {
		LoginEntity new_lo = getGhostLoginEntity();

		WatchEntity[] watchs = new_lo.getWatch();
		WatchEntity[] new_watchs;

		if (watchs != null && watchs.length != 0) {
			new_watchs = new WatchEntity[watchs.length + 1];
			if (watchs.length > 0) {
				System.arraycopy(watchs, 0, new_watchs, 0, watchs.length);
			}
			new_watchs[watchs.length] = newWatch;
		} else {
			new_watchs = new WatchEntity[] { newWatch };
		}

		newWatch.setUpdateTime(DateUtils.getFormatter("yyyyMMddHHmmss").format(new Date()));
		newWatch.setId(LoginEntityMaker.getNextWatchId(ctx));

		new_lo.setWatch(new_watchs);

		storeLoginEntityGhost();
		notifyLoginEntityListener(0, "success", new_lo);
		if (listener != null) {
			listener.onResult(0, "success", newWatch);
		}

	}

	@Override
	public void delWatch(Context ctx, WatchEntity delWatch, OnRequestListener<Void> listener) {
		LoginEntity new_lo = getGhostLoginEntity();
		WatchEntity[] watchs = new_lo.getWatch();

		WatchEntity[] new_watchs;
		if (watchs != null && watchs.length > 0) {
			new_watchs = new WatchEntity[watchs.length - 1];
			if (new_watchs.length != 0) {
				int count = 0;
				for (int i = 0; i < watchs.length; i++) {
					if (!watchs[i].getUuid().equals(delWatch.getUuid())) {
						new_watchs[count] = watchs[i];
						count++;
					}
					if (count == new_watchs.length) {
						break;
					}
				}

				new_lo.setWatch(new_watchs);
			} else {
				new_lo.setWatch(new WatchEntity[0]);
			}

			storeLoginEntityGhost();
			notifyLoginEntityListener(0, "success", new_lo);
		}
		if (listener != null) {
			listener.onResult(0, "success", null);
		}
	}

	@Override
	public void modWatch(Context ctx, WatchEntity modWatch, OnRequestListener<Void> listener) {
		storeLoginEntityGhost();
		notifyLoginEntityListener(0, "success", StaticDataArea.loginEntity);
		if (listener != null) {
			listener.onResult(0, "success", null);
		}

	}

	@Override
	public void modUserField(Context ctx, String fieldName, String value, OnRequestListener<Boolean> listener) {
		LoginEntity new_lo = getGhostLoginEntity();
		try {
			Field f = UserEntity.class.getDeclaredField(fieldName);
			if (f != null) {
				LogPrinter.i("mod field :" + f + ", type :" + f.getType());
				f.setAccessible(true);

				if (int.class.equals(f.getType())) {
					f.set(new_lo.getUser(), Integer.parseInt(value));
				} else {
					f.set(new_lo.getUser(), value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		storeLoginEntityGhost();
		notifyLoginEntityListener(0, "success", new_lo);
		if (listener != null) {
			listener.onResult(0, "success", true);
		}

	}

	@Override
	public void modUserFields(Context ctx, String[] names, String[] values, OnRequestListener<Boolean> listener) {
		LoginEntity new_lo = getGhostLoginEntity();
		Field f;
		try {
			for (int i = 0; i < names.length; i++) {
				f = UserEntity.class.getDeclaredField(names[i]);
				if (f != null) {
					LogPrinter.i("mod field :" + f + ", type :" + f.getType());
					f.setAccessible(true);

					if (int.class.equals(f.getType())) {
						f.set(new_lo.getUser(), Integer.parseInt(values[i]));
					} else {
						f.set(new_lo.getUser(), values[i]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		storeLoginEntityGhost();
		notifyLoginEntityListener(0, "success", StaticDataArea.loginEntity);
		if (listener != null) {
			listener.onResult(0, "success", true);
		}
	}

	@Override
	public void modUserExtendField(Context context, String fieldName, String value, OnRequestListener<Boolean> listener) {
		LoginEntity new_lo = getGhostLoginEntity();

		try {
			Field f = UserExtend.class.getDeclaredField(fieldName);
			if (f != null) {
				LogPrinter.i("mod userExtendField :" + f);
				f.setAccessible(true);

				if (f.getType() == Integer.class) {
					f.set(new_lo.getUserExtend(), Integer.parseInt(value));
				} else if (f.getType() == Float.class) {
					f.set(new_lo.getUserExtend(), Float.parseFloat(value));
				} else {
					f.set(new_lo.getUserExtend(), value);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		storeLoginEntityGhost();
		notifyLoginEntityListener(0, "success", StaticDataArea.loginEntity);
		if (listener != null) {
			listener.onResult(0, "success", true);
		}

	}

	@Override
	public void modUserExtendFields(Context context, String[] names, String[] values, OnRequestListener<Boolean> listener) {
		LoginEntity new_lo = getGhostLoginEntity();

		Field f;
		try {
			for (int i = 0; i < names.length; i++) {

				f = UserExtend.class.getDeclaredField(names[i]);
				if (f != null) {
					LogPrinter.i("mod userExtendField :" + f);
					f.setAccessible(true);

					if (f.getType() == Integer.class) {
						f.set(new_lo.getUserExtend(), Integer.parseInt(values[i]));
					} else if (f.getType() == Float.class) {
						f.set(new_lo.getUserExtend(), Float.parseFloat(values[i]));
					} else {
						f.set(new_lo.getUserExtend(), values[i]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		storeLoginEntityGhost();
		notifyLoginEntityListener(0, "success", StaticDataArea.loginEntity);
		if (listener != null) {
			listener.onResult(0, "success", true);
		}

	}

	@Override
	public void getUserExtend(Context context, OnRequestListener<UserExtend> listener) {
		if (listener != null) {

			LoginEntity le = getGhostLoginEntity();
			listener.onResult(0, "success", le.getUserExtend());
		}
	}

	@Override
	public void getUser(Context context, OnRequestListener<UserEntity> listener) {
		if (listener != null) {
			LoginEntity le = getGhostLoginEntity();
			listener.onResult(0, "success", le.getUser());
		}
	}

	@Override
	public void queryUserWatchs(Context ctx, OnRequestListener<WatchEntity[]> listener) {
		if (listener != null) {
			LoginEntity le = getGhostLoginEntity();
			listener.onResult(0, "success", le.getWatch());
		}
	}

	@Override
	public void setPhoto(Context ctx, byte[] bytes, OnRequestListener<Boolean> listener) {
		LoginEntity le = getGhostLoginEntity();
		le.getUser().setPhoto(Base64.encodeToString(bytes));

		storeLoginEntityGhost();
		notifyLoginEntityListener(0, "success", StaticDataArea.loginEntity);
		if (listener != null) {
			listener.onResult(0, "success", true);
		}
	}

	@Override
	public void uploadFileToServer(Context ctx, String cacheDirPath, String cacheFilePath, OnRequestListener<String> listener) {
		if (listener != null) {
			listener.onResult(0, "success", "");
		}
	}

	@Override
	public void queryServerPicInfo(Context ctx, String key, OnRequestListener<ServerPicInfo> listener) {
		if (listener != null) {
			ServerPicInfo pinfo = new ServerPicInfo();
			String c_la = StaticDataArea.loginEntity.getUser().getLoginId();
			File file = new File(ConstantValue.DIR_BG_CACHES + File.separator + c_la + "userbg.jpeg");
			if (file.exists()) {
				pinfo.setFileSize(file.length());
				pinfo.setLastModified(file.lastModified());
			} else {
				pinfo.setFileSize(0l);
				pinfo.setLastModified(0l);
			}

			listener.onResult(0, "success", pinfo);
		}
	}

	@Override
	public void downPic(Context ctx, String outputDirPath, String fileId, OnRequestListener<PicProfile> listener) {
		if (listener != null) {
			File file = new File(ConstantValue.DIR_BG_CACHES + File.separator + fileId + "userbg.jpeg");
			if (file.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				PicProfile pp = new PicProfile();
				pp.setBitmap(bitmap);
				pp.setFileId(fileId);
				listener.onResult(0, "success", pp);
			} else {
				listener.onResult(403, "success", null);
			}
		}
	}
}
