/*
 * Pages user pictures exactly like DecoEmojiPagerAdapter; it adds no members, so getColumnCount
 * stays 1 for every picture.
 */
package com.lge.emoji.pager;

import android.content.Context;

/**
 * The cursor paging of DecoEmojiPagerAdapter for pictures that take several columns: a subclass
 * gives each cursor position its columns through getColumnCount, and the pages are packed by
 * them.
 */
public class CursorPagerAdapter extends DecoEmojiPagerAdapter {

    public CursorPagerAdapter(Context context, EmojiCallback callback) {
        super(context, callback);
    }
}
