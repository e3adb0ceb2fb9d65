/*
 * Table names, which also serve as URI path segments for the provider.
 */
package com.lge.emoji.provider;

public interface Tables {
    public static final String EMOJI_HISTORY = "emoji_history";
    public static final String USER_EMOJI_INFO = "user_emoji_info";
}
