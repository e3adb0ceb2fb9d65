package com.lge.emoji;

/**
 * Build switches. Both names are read for the debug-logging flag.
 */
public class EmojiConfig {
	public static final boolean DEBUG = false;
	public static final boolean debug = DEBUG;
}
