/*
 * Exposes the emoji history and user emoji tables through a ContentProvider. A static UriMatcher
 * turns each URI into a match code, and each operation maps that code to one table name. The
 * operation then passes the caller's selection and arguments unchanged to the matching
 * SQLiteDatabase call. The helper is created once in onCreate, and the database is opened on
 * demand from it: writable for insert, update and delete, readable for query.
 */
package com.lge.emoji.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

public class UserEmojiProvider extends ContentProvider {
	private static String TAG = "UserEmojiProvider";

	private static UriMatcher uriMatcher;
	private static final int EMOJI_HISTORY_MATCH = 1;
	private static final int USER_EMOJI_INFO_MATCH = 2;

	private SQLiteOpenHelper dbHelper;

	static {
		// Only the two bare table paths are registered. A URI with a row id or any other suffix
		// yields NO_MATCH, and every operation then throws IllegalArgumentException.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(UserEmojiContract.AUTHORITY,
				Tables.EMOJI_HISTORY, EMOJI_HISTORY_MATCH);
		uriMatcher.addURI(UserEmojiContract.AUTHORITY,
				Tables.USER_EMOJI_INFO, USER_EMOJI_INFO_MATCH);
	}

	/**
	 * The strict query builder accepts only keys of this map as requested columns; any other name
	 * is rejected. With a null projection, the query selects the mapped columns, here _id, code
	 * and kind.
	 */
	private static final HashMap<String, String> historyProjectionMap = new HashMap<String, String>();
	static {
		historyProjectionMap.put(HistoryColumns.ID, HistoryColumns.ID);
		historyProjectionMap.put(HistoryColumns.CODE, HistoryColumns.CODE);
		historyProjectionMap.put(HistoryColumns.KIND, HistoryColumns.KIND);
		
	}

	private static final HashMap<String, String> userEmojiProjectionMap = new HashMap<String, String>();
	static {
		// This key is HistoryColumns.ID, which is the same "_id" string as UserEmojiColumns.ID.
		userEmojiProjectionMap.put(HistoryColumns.ID, HistoryColumns.ID);
		userEmojiProjectionMap.put(UserEmojiColumns.URI, UserEmojiColumns.URI);
		userEmojiProjectionMap.put(UserEmojiColumns.CATEGORY_ID,
				UserEmojiColumns.CATEGORY_ID);
		userEmojiProjectionMap.put(UserEmojiColumns.USE_FLAG,
				UserEmojiColumns.USE_FLAG);
		userEmojiProjectionMap.put(UserEmojiColumns.FILE_SIZE,
				UserEmojiColumns.FILE_SIZE);
		userEmojiProjectionMap.put(UserEmojiColumns.TAGS, UserEmojiColumns.TAGS);
		userEmojiProjectionMap.put(UserEmojiColumns.HEIGHT, 
		        UserEmojiColumns.HEIGHT);
		userEmojiProjectionMap.put(UserEmojiColumns.WIDTH, 
		        UserEmojiColumns.WIDTH);
		userEmojiProjectionMap.put(UserEmojiColumns.KIND, 
		        UserEmojiColumns.KIND);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		int count;
		String table;
		switch (uriMatcher.match(uri)) {
			case EMOJI_HISTORY_MATCH:
				table = Tables.EMOJI_HISTORY;
				break;
			case USER_EMOJI_INFO_MATCH:
				table = Tables.USER_EMOJI_INFO;
				break;
			default:
				throw new IllegalArgumentException(
						"Unknown URL " + uri);
		}
		// A null selection deletes every row of the table, and the returned count is the number of
		// rows removed.
		count = sqLiteDatabase.delete(table, selection,
				selectionArgs);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
			case EMOJI_HISTORY_MATCH:
				return UserEmojiContract.EMOJI_HISTORY_TYPE;

			case USER_EMOJI_INFO_MATCH:
				return UserEmojiContract.USER_EMOJI_INFO_TYPE;
			default:
				throw new IllegalArgumentException(
						"Unknown URL " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		long rowId;
		String table;
		switch (uriMatcher.match(uri)) {
			case EMOJI_HISTORY_MATCH:
				table = Tables.EMOJI_HISTORY;
				break;
			case USER_EMOJI_INFO_MATCH:
				table = Tables.USER_EMOJI_INFO;
				break;
			default:
				throw new IllegalArgumentException(
						"Unknown URL " + uri);
		}
		rowId = sqLiteDatabase.insert(table, null, values);
		if (rowId > 0) {
			return ContentUris.withAppendedId(uri, rowId);
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		// Only the helper is built here; no database is opened. The helper's onCreate or onUpgrade
		// runs on the first getReadableDatabase or getWritableDatabase call in an operation below.
		dbHelper = createDbHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		// Strict mode makes the builder reject projection columns that are missing from the
		// table's projection map.
		builder.setStrict(true);

		switch (uriMatcher.match(uri)) {
			case EMOJI_HISTORY_MATCH:
				builder.setTables(Tables.EMOJI_HISTORY);
				builder.setProjectionMap(historyProjectionMap);
				break;
			case USER_EMOJI_INFO_MATCH:
				builder.setTables(Tables.USER_EMOJI_INFO);
				builder.setProjectionMap(userEmojiProjectionMap);
				break;
			default:
				throw new IllegalArgumentException("Unknown URL " + uri);
		}

		// Get the database and run the query
		SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
		Cursor c = builder.query(sqLiteDatabase,
				projection, selection, selectionArgs, null, null,
				sortOrder);

		// The SQL is rebuilt only for the log line. It shows "?" placeholders, not the selection
		// arguments, and plays no part in the returned cursor.
		String query = builder.buildQuery(projection, selection, null, null,
				sortOrder, null);
		Log.i(TAG, "query:" + query);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
		int count;
		String table;
		switch (uriMatcher.match(uri)) {
			case EMOJI_HISTORY_MATCH:
				table = Tables.EMOJI_HISTORY;
				break;
			case USER_EMOJI_INFO_MATCH:
				table = Tables.USER_EMOJI_INFO;
				break;
			default:
				throw new IllegalArgumentException(
						"Unknown URL " + uri);
		}
		// As with delete, a null selection applies the values to every row of the table.
		count = sqLiteDatabase.update(table, values, selection,
				selectionArgs);
		return count;
	}
	
	public SQLiteOpenHelper getDbHelper() {
		return dbHelper;
	}

	/**
	 * Subclasses can override this to supply a different helper. onCreate stores the result, and
	 * getDbHelper exposes it.
	 */
	protected SQLiteOpenHelper createDbHelper(Context context) {
		return UserEmojiDatabaseHelper.getInstance(context);
	}
}
