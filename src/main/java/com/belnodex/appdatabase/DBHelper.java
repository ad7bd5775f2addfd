/*
 * Caches operator lists in one SQLite table, with rows grouped by a list type and keyed by (type,
 * op_id). insertOperator writes or replaces one row. fetchAllOperatorByType reads one type's rows
 * back in insertion order as OperatorList objects. countNumberOfRecord reports whether a type has
 * any rows, and deleteAllExistingOperatorOperator empties the whole table. Each method opens the
 * database through getReadableDatabase or getWritableDatabase when it runs, so callers need no
 * setup beyond the constructor.
 */
package com.belnodex.appdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnodex.appdatabase.pojo.operator.OperatorData;
import com.belnodex.appdatabase.pojo.operator.OperatorList;

import java.util.ArrayList;
import java.util.List;

/**
 * The local operator cache: the operator lists of the recharge and bill screens, one list per
 * type ("operator_mobile", "operator_dth", ...), cleared at every sign-in.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "appdatabase.db";
    /**
     * Raising this number runs onUpgrade on existing installs, which drops every cached row.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_OPERATOR = "operator";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key lets one op_id appear under several types, but only once within a
        // type.
        db.execSQL("CREATE TABLE " + TABLE_OPERATOR + " (type TEXT NOT NULL, op_id TEXT NOT NULL, op_name TEXT,"
                + " op_type TEXT, op_image TEXT, PRIMARY KEY (type, op_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and rebuilt, so an upgrade leaves the cache empty and nothing is
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR);
        onCreate(db);
    }

    /** Stores one operator of a list; fetching the same list again replaces its rows. */
    public void insertOperator(OperatorData operator, String type, String serviceId) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("op_id", operator.getId());
        values.put("op_name", operator.getOperatorName());
        values.put("op_type", serviceId);
        values.put("op_image", operator.getImage());
        // On a (type, op_id) clash, REPLACE deletes the old row and inserts a new one, so the row
        // can get a later rowid and move in the fetch order.
        getWritableDatabase().insertWithOnConflict(TABLE_OPERATOR, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<OperatorList> fetchAllOperatorByType(String type) {
        List<OperatorList> operators = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_OPERATOR,
                new String[]{"op_id", "op_name", "op_type", "op_image"},
                "type = ?", new String[]{type}, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                OperatorList operator = new OperatorList();
                // Column indexes 0 to 3 follow the order of the projection array above.
                operator.setOpId(cursor.getString(0));
                operator.setOpName(cursor.getString(1));
                operator.setOpType(cursor.getString(2));
                operator.setOpImageURL(cursor.getString(3));
                operators.add(operator);
            }
        } finally {
            cursor.close();
        }
        return operators;
    }

    /** 1 when the list of this type is cached, 0 when it is not (the callers test for 1). */
    public int countNumberOfRecord(String type) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT COUNT(DISTINCT type) FROM " + TABLE_OPERATOR + " WHERE type = ?", new String[]{type});
        try {
            // An aggregate query always yields one row, and the moveToFirst fallback returns 0 if
            // it does not.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void deleteAllExistingOperatorOperator() {
        // A null where clause deletes the rows of every type, not of one list.
        getWritableDatabase().delete(TABLE_OPERATOR, null, null);
    }
}
