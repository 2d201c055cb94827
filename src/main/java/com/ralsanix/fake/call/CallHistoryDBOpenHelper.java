package com.ralsanix.fake.call;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralsanix.fake.call.model.CallDetails;

import java.util.ArrayList;

// One row per scheduled call, with the columns of CallDetails
public class CallHistoryDBOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "CallHistoryDB";
    private static final String DATABASE_NAME = "fake_call.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_CALLS = "scheduled_calls";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_NUMBER = "number";
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_DEVICE = "device";
    private static final String COLUMN_IMAGE = "image";
    private static final String COLUMN_AUDIO_PATH = "audioPath";

    private final Context context;

    public CallHistoryDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The application context is kept so the helper holds no activity. It is used only for the
        // default strings.
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id comes from the caller, and as INTEGER PRIMARY KEY it is the rowid, so a
        // successful save returns that same id.
        db.execSQL("CREATE TABLE " + TABLE_CALLS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_NUMBER + " TEXT, "
                + COLUMN_DATE + " TEXT, "
                + COLUMN_DEVICE + " INTEGER, "
                + COLUMN_IMAGE + " TEXT, "
                + COLUMN_AUDIO_PATH + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version bump deletes every scheduled call. Nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CALLS);
        onCreate(db);
    }

    // Saves a call; a call saved again with the same id replaces its row.
    // Returns the row id, or -1 on failure.
    public long saveData(int id, String name, String number, String date, int device,
                         String image, String audioPath) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, id);
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_NUMBER, number);
        values.put(COLUMN_DATE, date);
        values.put(COLUMN_DEVICE, device);
        values.put(COLUMN_IMAGE, image);
        values.put(COLUMN_AUDIO_PATH, audioPath);
        // The database is closed after each call, and the helper reopens it on the next one.
        try (SQLiteDatabase db = getWritableDatabase()) {
            // REPLACE deletes the row holding the same id before inserting, so editing a call
            // keeps its id.
            return db.insertWithOnConflict(TABLE_CALLS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLException e) {
            Log.e(TAG, "saveData " + id, e);
            return -1;
        }
    }

    // All the scheduled calls, oldest first (the order in which the app adds them to its list)
    public ArrayList<CallDetails> getCallHistory() {
        ArrayList<CallDetails> calls = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_CALLS, null, null, null, null, null, COLUMN_ID + " ASC")) {
            while (cursor.moveToNext()) {
                calls.add(read(cursor));
            }
        } catch (SQLException e) {
            // On an error the rows read so far are returned, possibly none. The result is never
            // null.
            Log.e(TAG, "getCallHistory", e);
        }
        return calls;
    }

    // The call with this id. Never null: the call screens use the result unchecked, so an unknown
    // id gives a call with the app's default name and number, no photo and no voice.
    public CallDetails getScheduledCall(String id) {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_CALLS, null, COLUMN_ID + " = ?", new String[]{id},
                     null, null, null)) {
            if (cursor.moveToFirst()) {
                return read(cursor);
            }
        } catch (SQLException e) {
            Log.e(TAG, "getScheduledCall " + id, e);
        }
        Log.w(TAG, "no scheduled call " + id);
        int callId;
        try {
            callId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            // A non-numeric id gives the placeholder the id -1.
            callId = -1;
        }
        return new CallDetails(callId, context.getString(R.string.default_name),
                context.getString(R.string.default_phno), "", 0, "no_photo", "none");
    }

    // True when no row with this id is left (also when there was none), false on a database error
    public boolean delete(String id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // The count of deleted rows is ignored, so an unknown id still returns true.
            db.delete(TABLE_CALLS, COLUMN_ID + " = ?", new String[]{id});
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "delete " + id, e);
            return false;
        }
    }

    // True when the table is empty afterwards, false on a database error
    public boolean deleteAll() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE_CALLS, null, null);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "deleteAll", e);
            return false;
        }
    }

    /**
     * getColumnIndexOrThrow fails on a missing column, so the table must have every column created
     * in onCreate.
     */
    private static CallDetails read(Cursor cursor) {
        return new CallDetails(
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                text(cursor, COLUMN_NAME, ""),
                text(cursor, COLUMN_NUMBER, ""),
                text(cursor, COLUMN_DATE, ""),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_DEVICE)),
                text(cursor, COLUMN_IMAGE, "no_photo"),
                text(cursor, COLUMN_AUDIO_PATH, "none"));
    }

    // CallDetails takes no nulls
    private static String text(Cursor cursor, String column, String orElse) {
        // getString returns null for an SQL NULL, which text replaces with the given default.
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value != null ? value : orElse;
    }
}
