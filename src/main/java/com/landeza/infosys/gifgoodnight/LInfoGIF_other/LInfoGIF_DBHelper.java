package com.landeza.infosys.gifgoodnight.LInfoGIF_other;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database. No screen stores rows in it yet, so it holds no tables.
 */
public class LInfoGIF_DBHelper extends SQLiteOpenHelper {

    public LInfoGIF_DBHelper(Context context) {
        super(context, "gif_good_night.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
