/*
 * A constant switch: code guarded by if (DEBUG) runs only when it is true.
 */
package com.lge.emoji;

/**
 * Build switches: DEBUG turns on debug logging.
 */
public class EmojiConfig {
	public static final boolean DEBUG = false;
}
