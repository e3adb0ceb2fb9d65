/*
 * Opens the useremoji.db SQLite file at DATABASE_VERSION. It creates the history and user emoji
 * tables the first time the file is opened, and drops and rebuilds them when the stored version is
 * lower. One shared instance is handed out through getInstance, and the provider gets it through
 * createDbHelper.
 */
package com.lge.emoji.provider;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class UserEmojiDatabaseHelper extends SQLiteOpenHelper {
    private static String TAG = "UserEmojiDatabaseHelper";
    private static UserEmojiDatabaseHelper instance = null;
    
    
    public static UserEmojiDatabaseHelper getInstance(Context context) {
        // Only the context from the first call is kept. Later calls return that same helper
        // whatever context they pass.
        if (instance == null) {
            instance = new UserEmojiDatabaseHelper(context);
        }
        return instance;
    }
    
    UserEmojiDatabaseHelper(Context context) {
        super(context, UserEmojiContract.DATABASE_NAME, null, UserEmojiContract.DATABASE_VERSION);
    }

    /**
     * The history and user picture tables are created here. An SQLException is printed and not
     * rethrown.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            Log.i(TAG, "[onCreate()]");
            db.execSQL(UserEmojiContract.CREATE_EMOJI_HISTORY_TABLE);
            db.execSQL(UserEmojiContract.CREATE_USER_EMOJI_INFO_TABLE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any version change drops both tables and recreates them empty. No rows are carried over.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL(UserEmojiContract.DROP_EMOJI_HISTORY_TABLE);
            db.execSQL(UserEmojiContract.DROP_USER_EMOJI_INFO_TABLE);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        
        // This runs even when a drop threw. Because the CREATE statements use IF NOT EXISTS, a
        // table that was not dropped keeps its rows.
        onCreate(db);
    }
}
