/*
 * Holds the provider's authority, the content URI and MIME type for each table, the database file
 * name and version, and the SQL that creates and drops tables. UserEmojiDatabaseHelper runs the
 * history and user emoji statements. The provider matches incoming URIs against AUTHORITY and the
 * Tables names.
 */
package com.lge.emoji.provider;

import android.content.ContentResolver;
import android.net.Uri;

public class UserEmojiContract {
	public static String AUTHORITY = "com.lge.useremojis";
	public static Uri EMOJI_HISTORY_URI = Uri.parse("content://" + AUTHORITY
			+ "/" + Tables.EMOJI_HISTORY);
	public static Uri USER_EMOJI_INFO_URI = Uri.parse("content://" + AUTHORITY
            + "/" + Tables.USER_EMOJI_INFO);
	/**
	 * Both are directory (multi-row) cursor types, for example
	 * vnd.android.cursor.dir/emoji_history; getType returns one of them for each matched table.
	 */
	public static String EMOJI_HISTORY_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/emoji_history";
	public static String USER_EMOJI_INFO_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/user_emoji_info";
	public static final String DATABASE_NAME = "useremoji.db";
	/**
	 * Raising this runs onUpgrade, which discards all history and picture rows.
	 */
	public static final int DATABASE_VERSION = 1;
	/**
	 * IF NOT EXISTS makes this a no-op on an existing table, so calling onCreate again after
	 * onUpgrade's drops is harmless. AUTOINCREMENT keeps ids of deleted rows from being handed out
	 * again.
	 */
	public static final String CREATE_USER_EMOJI_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
	        + Tables.USER_EMOJI_INFO + " ( "
	        + UserEmojiColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + UserEmojiColumns.URI + " TEXT,"
            + UserEmojiColumns.CATEGORY_ID + " INTEGER,"
            + UserEmojiColumns.USE_FLAG + " INTEGER,"
            + UserEmojiColumns.FILE_SIZE + " INTEGER,"
            + UserEmojiColumns.TAGS + " TEXT,"
            + UserEmojiColumns.WIDTH + " INTEGER,"
            + UserEmojiColumns.HEIGHT + " INTEGER,"
            + UserEmojiColumns.KIND + " INTEGER"
            + " );";
	public static final String DROP_USER_EMOJI_INFO_TABLE = "DROP TABLE IF EXISTS "
	        + Tables.USER_EMOJI_INFO;
	/**
	 * Each history row stores an emoji code as text plus integer kind and timestamp values.
	 */
	public static final String CREATE_EMOJI_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS "
			+ Tables.EMOJI_HISTORY + " ( "
			+ HistoryColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ HistoryColumns.CODE + " TEXT, "
            + HistoryColumns.KIND + " INTEGER, "
			+ HistoryColumns.TIMESTAMP + " INTEGER );";
	public static final String DROP_EMOJI_HISTORY_TABLE = "DROP TABLE IF EXISTS "
			+ Tables.EMOJI_HISTORY;
	public static final String CREATE_EMOJI_INFO_TABLE = "CREATE TABLE IF NOT EXISTS " 
			+ "emoji_info" + " ( " 
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "emoji_code TEXT, " 
			+ "emoji_name TEXT, " 
			+ "category_id INTEGER, "
			+ "timestamp INTEGER, " 
			+ "emoji_note TEXT );";
	public static final String DROP_EMOJI_INFO_TABLE = "DROP TABLE IF EXISTS " 
			+ "emoji_info";
	public static final String CREATE_EMOJI_CATEGORY_INFO_TABLE = "CREATE TABLE IF NOT EXISTS " 
			+ "emoji_category_info" + " ( " 
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, " 
			+ "category_name_jpn TEXT, " 
			+ "category_name_eng TEXT );";
	public static final String DROP_EMOJI_CATEGORY_INFO_TABLE = "DROP TABLE IF EXISTS " 
	        + "emoji_category_info";
}
