/*
 * Keeps search keywords in a one-table SQLite database, reached through a private
 * SQLiteOpenHelper. addRecords appends a row. isHasRecord tests for an exact match, getRecordsList
 * reads every name in _id order, and deleteAllRecords empties the table. Nothing here stops
 * duplicate rows, so a caller wanting unique keywords checks isHasRecord before addRecords.
 */
package com.telbetix.hs.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The order-search history, oldest keyword first.
 */
public class RecordsDao {

    private static final String TABLE = "records";

    private final SQLiteOpenHelper helper;

    public RecordsDao(Context context) {
        // Uses the application context so the helper does not keep an activity alive. onCreate
        // runs only the first time the file is created at version 1.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "order_records.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids rising and never reused, even after deleteAllRecords.
                // Ordering by _id therefore stays insertion order.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void addRecords(String keyword) {
        ContentValues values = new ContentValues();
        values.put("name", keyword);
        // The name column is NOT NULL, so a null keyword makes this insert fail;
        // SQLiteDatabase.insert reports that as -1 rather than throwing.
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean isHasRecord(String keyword) {
        // The match is exact and, under SQLite's default text comparison, case-sensitive: "Shoe"
        // does not find "shoe". The try-with-resources closes the cursor.
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "name = ?", new String[]{keyword}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public List<String> getRecordsList() {
        List<String> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    public void deleteAllRecords() {
        // A null where-clause deletes every row, but the AUTOINCREMENT counter is not reset.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
