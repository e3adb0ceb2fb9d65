/*
 * Column names for the emoji_history table, used by the schema SQL and the provider.
 */
package com.lge.emoji.provider;

public interface HistoryColumns {
	public static final String ID = "_id";
	public static final String CODE = "code";
	public static final String KIND = "kind";
	public static final String TIMESTAMP = "timestamp";
}
