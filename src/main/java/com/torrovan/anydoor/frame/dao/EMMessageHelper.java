/*
 * Opens EMMessage.db at schema version 1; on first open it creates the message table with an
 * autoincrement _id and five untyped columns.
 */
package com.torrovan.anydoor.frame.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class EMMessageHelper extends SQLiteOpenHelper{

	EMMessageHelper(Context context) {
		super(context, "EMMessage.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE message(_id INTEGER PRIMARY KEY AUTOINCREMENT,msg,SystemLanguage,SystemVersion,SystemModel,DeviceBrand)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
