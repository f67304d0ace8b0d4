/*
 * Writes rows to and deletes rows from the message table of the SQLite database that
 * EMMessageHelper manages. Each call gets a writable database from the shared helper, runs one
 * statement and closes it, so no connection is held between calls.
 */
package com.torrovan.anydoor.frame.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class EMMessageDao {

	private EMMessageHelper helper;
	/**
	 * 初始化
	 */
	public EMMessageDao(Context context) {
		super();
		helper=new EMMessageHelper(context);
	}
	/**
	 * 添加数据
	 */
	public void insert(String color, String SystemLanguage,
			String SystemVersion, String SystemModel, String DeviceBrand,
			String Brightness, String width, String height, String density,
			String dpi, String RAM, String AvailRAM, String TotalRAM,
			String ROM, String AvailROM, String TotalROM, String SDCardState,
			String SDCardPath, String AvailCard, String SDCardAvailSize,
			String TotalCard, String SDCardTotalSize, String IMEI, String MAC,
			String country, String province, String city, String district) {
		// On first use, getWritableDatabase creates EMMessage.db and runs the helper's onCreate,
		// so the table exists before this insert.
		SQLiteDatabase db=helper.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("msg", color);
		values.put("SystemLanguage", SystemLanguage);
		values.put("SystemVersion", SystemVersion);
		values.put("SystemModel", SystemModel);
		values.put("DeviceBrand", DeviceBrand);
		db.insert("message", null, values);
		db.close();
	}
	/**
	 * 删除
	 */
	public void delete(String id){
		SQLiteDatabase db=helper.getWritableDatabase();
		// The id is bound as the _id selection argument; an id that matches no row deletes
		// nothing.
		db.delete("message", "_id=?", new String[]{id});
		db.close();
	}
}
