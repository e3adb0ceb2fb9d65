/*
 * Immutable holder of one used picture's uri, made by EmojiCallback.queryHistory.
 */
package com.lge.emoji.pager;

/**
 * A picture from the history.
 */
public class RecentImage {
    public final String uri;

    public RecentImage(String uri) {
        this.uri = uri;
    }
}
