package com.elbevik.android4g2.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.elbevik.android4g2.entities.Song;

import java.util.ArrayList;
import java.util.List;

public class ScanMusicUtils {
	public ScanMusicUtils(Context context) {
		mContext = context;
	}

	private Context mContext;

	public List<Song> Scan() {
		List<Song> songList = new ArrayList<>();
		ContentResolver resolver = mContext.getContentResolver();
		// 获取SD卡里所有音乐
		Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0", null, null);
		try {
			if (cursor != null) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Song song = new Song();
					song = setUpSong(cursor, song);
					songList.add(song);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return songList;
	}

	/**
	 * 音乐信息封装至Song
	 *
	 * @param cursor
	 * @param song
	 * @return
	 */
	private Song setUpSong(Cursor cursor, Song song) {
		song.setSinger(cursor.getString(cursor
				.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
		song.setSong(cursor.getString(cursor
				.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
		song.setDuration(cursor.getInt(cursor
				.getColumnIndex(MediaStore.Audio.Media.DURATION)));
		song.setSize(cursor.getInt(cursor
				.getColumnIndex(MediaStore.Audio.Media.SIZE)));
		song.setPath(cursor.getString(cursor
				.getColumnIndex(MediaStore.Audio.Media.DATA)));
		return song;
	}
}
