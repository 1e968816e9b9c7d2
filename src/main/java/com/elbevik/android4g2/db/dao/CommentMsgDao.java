package com.elbevik.android4g2.db.dao;

import android.content.ContentValues;
import android.content.Context;

import com.zalvelio.sportwatch.com.HttpEnvironment;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.DBHelper;
import com.elbevik.android4g2.db.DBManager;
import com.elbevik.android4g2.entities.sync.CommentMsg;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class CommentMsgDao {
	private final String TEST_TABLE_EXIST = "SELECT shareId FROM CommentMsg";

	private final String QUERY_ALL_SQL = "SELECT * FROM CommentMsg";
	private final String QUERY_UNREAD_ALL_SQL = "SELECT * FROM CommentMsg WHERE userLoginId = ? AND isRead = 0 ORDER BY createTime DESC ";
	private final String QUERY_LIMIT_SQL = "SELECT * FROM CommentMsg WHERE  userLoginId = ?  ORDER BY createTime DESC Limit ? Offset ?";

	private DBHelper dbHelper;
	private SQLiteDatabase readDb;

	protected CommentMsgDao(Context context) {
		dbHelper = DBManager.getDBHelper(context);
		readDb = dbHelper.getReadDB();
		createTableIfNotexist();
	}

	private void createTableIfNotexist() {
		Cursor cursor = null;
		try {
			cursor = readDb.rawQuery(TEST_TABLE_EXIST, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				getCsValue(cursor, "shareId");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			dbHelper.createTable(CommentMsg.class.getName());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private String getCsValue(Cursor cursor, String field) {
		return cursor.getString(cursor.getColumnIndex(field));
	}

	private List<CommentMsg> resolveCursor(Cursor cursor) {
		List<CommentMsg> list = new ArrayList<CommentMsg>();
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CommentMsg entity = new CommentMsg();
				entity.setId(cursor.getInt(cursor.getColumnIndex("id")));
				entity.setIsPraise(cursor.getInt(cursor.getColumnIndex("isPraise")));
				entity.setShareId(cursor.getInt(cursor.getColumnIndex("shareId")));
				entity.setLoginId(getCsValue(cursor, "loginId"));
				entity.setUserLoginId(getCsValue(cursor, "userLoginId"));
				entity.setNickName(getCsValue(cursor, "nickName"));
				entity.setCreateTime(getCsValue(cursor, "createTime"));
				entity.setContent(getCsValue(cursor, "content"));
				entity.setRetLoginId(getCsValue(cursor, "retLoginId"));
				entity.setRetNickName(getCsValue(cursor, "retNickName"));
				entity.setIsRead(cursor.getInt(cursor.getColumnIndex("isRead")));
				entity.setShareContent(getCsValue(cursor, "shareContent"));
				entity.setType(cursor.getInt(cursor.getColumnIndex("type")));
				list.add(entity);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	public void queryUnReadMsg(final String userLoginId, final OnResultListener<List<CommentMsg>> onResultListener) {
		HttpEnvironment.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				Cursor cursor = readDb.rawQuery(QUERY_UNREAD_ALL_SQL, new String[] { userLoginId + "" });
				List<CommentMsg> list = CommentMsgDao.this.resolveCursor(cursor);

				// 批量更新为已读状态
				batchUpdateRead(userLoginId);

				if (onResultListener != null)
					onResultListener.onResult(list);
			}
		});
	}

	public List<CommentMsg> queryAllData() {
		Cursor cursor = readDb.rawQuery(QUERY_ALL_SQL, null);
		return resolveCursor(cursor);
	}

	public int getMsgLimit() {
		return 10;
	}

	public void queryMsgLimit(final String userLoginId, final int offset, final OnResultListener<List<CommentMsg>> onResultListener) {
		HttpEnvironment.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				Cursor cursor = readDb.rawQuery(QUERY_LIMIT_SQL, new String[] { userLoginId + "", getMsgLimit() + "", offset+ "" });
				List<CommentMsg> list = CommentMsgDao.this.resolveCursor(cursor);

				if (onResultListener != null)
					onResultListener.onResult(list);
			}
		});
	}

	private void insert(CommentMsg entity, SQLiteDatabase database) {
		delData(entity, database);
		ContentValues values = new ContentValues();
		values.put("isPraise", entity.getIsPraise());
		values.put("shareId", entity.getShareId());
		values.put("loginId", entity.getLoginId());
		values.put("userLoginId", entity.getUserLoginId());
		values.put("nickName", entity.getNickName());
		values.put("createTime", entity.getCreateTime());
		values.put("content", entity.getContent());
		values.put("retLoginId", entity.getRetLoginId());
		values.put("retNickName", entity.getRetNickName());
		values.put("isRead", entity.getIsRead());
		values.put("shareContent", entity.getShareContent());
		values.put("type", entity.getType());

		database.insert(CommentMsg.class.getSimpleName(), null, values);
	}

	public void batchAddOrUpdate(final List<CommentMsg> list) {
		if (list == null || list.size() == 0)
			return;
		SQLiteDatabase database = dbHelper.getWriteDB();
		database.beginTransaction();
		try {
			String userLoginId = AppStudio.getInstance().getLoginEntity().getUser().getLoginId();
			for (CommentMsg item : list) {
				item.setUserLoginId(userLoginId);
				insert(item, database);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	// 批量更新为已读状态
	private void batchUpdateRead(String userLoginId) {
		SQLiteDatabase database = dbHelper.getWriteDB();
		database.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("isRead", 1);
			database.update(CommentMsg.class.getSimpleName(), values, "userLoginId = ?", new String[]{userLoginId});
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}

	}

	public void deleteMsg(CommentMsg entity) {
		SQLiteDatabase database = dbHelper.getWriteDB();
		delData(entity, database);
	}
	
	private void delData(CommentMsg entity, SQLiteDatabase database) {
		database.delete(CommentMsg.class.getSimpleName(), "userLoginId= ? AND shareId = ? AND loginId = ? AND createTime = ?", 
				new String[] { entity.getUserLoginId(),entity.getShareId()+"",entity.getLoginId(),entity.getCreateTime() });
	}

	public void delAllData(String userLoginId) {
		dbHelper.getWriteDB().delete(CommentMsg.class.getSimpleName(), "userLoginId = ?", new String[] { userLoginId });
	}
}
