/*
 * Reads and writes the history and the user pictures through the content resolver. recordHistory
 * replaces any earlier row of a code with a new one, and readHistory reads codes back in history
 * ID order for both loadHistory and queryHistory; queryHistory then looks each code up as a
 * picture uri. convertText searches the pictures' tags for a typed word.
 */
package com.lge.emoji.pager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.lge.emoji.provider.HistoryColumns;
import com.lge.emoji.provider.UserEmojiColumns;
import com.lge.emoji.provider.UserEmojiContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the history and the user pictures through the provider. The history kind is
 * the keyboard category an item was used in; the newest use comes first.
 */
public class EmojiCallback {
    /**
     * The user_emoji_info columns that the picture pages read.
     */
    static final String[] IMAGE_COLUMNS = { UserEmojiColumns.ID, UserEmojiColumns.URI,
            UserEmojiColumns.CATEGORY_ID, UserEmojiColumns.WIDTH, UserEmojiColumns.HEIGHT };

    private final ContentResolver resolver;

    public EmojiCallback(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Puts the code first in the history of its kind; an earlier use of it is removed.
     */
    public void recordHistory(String code, int kind) {
        // Deleting first keeps one row per code and kind, so a repeated use does not show twice.
        resolver.delete(UserEmojiContract.EMOJI_HISTORY_URI,
                HistoryColumns.CODE + " = ? AND " + HistoryColumns.KIND + " = ?",
                new String[] { code, String.valueOf(kind) });
        ContentValues values = new ContentValues();
        values.put(HistoryColumns.CODE, code);
        values.put(HistoryColumns.KIND, kind);
        values.put(HistoryColumns.TIMESTAMP, System.currentTimeMillis());
        resolver.insert(UserEmojiContract.EMOJI_HISTORY_URI, values);
    }

    /**
     * Replaces items with at most max codes of the kind, newest first.
     */
    public void loadHistory(int kind, List<String> items, int max) {
        readHistory(kind, false, items, max);
    }

    /**
     * Replaces recentItems with the used pictures of the kind that still exist, newest first
     * unless ascending, and returns their user_emoji_info rows in the same order.
     */
    public Cursor queryHistory(int kind, boolean ascending, List<RecentImage> recentItems,
            int max) {
        // Codes are read first, then each is matched as a picture uri in user_emoji_info.
        List<String> codes = new ArrayList<String>();
        readHistory(kind, ascending, codes, max);
        recentItems.clear();
        // The result uses the same columns as each lookup, so copying by index keeps every value
        // under its own name.
        MatrixCursor result = new MatrixCursor(IMAGE_COLUMNS);
        for (String code : codes) {
            Cursor cursor = resolver.query(UserEmojiContract.USER_EMOJI_INFO_URI, IMAGE_COLUMNS,
                    UserEmojiColumns.URI + " = ?", new String[] { code }, null);
            // A failed query skips that code.
            if (cursor == null) {
                continue;
            }
            // A code whose picture is gone adds neither a row nor a RecentImage, so recentItems
            // and the rows stay in step.
            if (cursor.moveToFirst()) {
                Object[] row = new Object[IMAGE_COLUMNS.length];
                for (int i = 0; i < row.length; i++) {
                    // Every column is copied as a string, width and height included.
                    row[i] = cursor.getString(i);
                }
                result.addRow(row);
                recentItems.add(new RecentImage(code));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * The uri of the first user picture that has the word among its tags, or "" when there is
     * none. Level 0 converts no word to a picture; any other level uses all pictures.
     */
    public String convertText(String word, int level) {
        String result = "";
        if (level == 0) {
            return result;
        }
        Cursor cursor = resolver.query(UserEmojiContract.USER_EMOJI_INFO_URI,
                new String[] { UserEmojiColumns.URI, UserEmojiColumns.TAGS },
                UserEmojiColumns.TAGS + " IS NOT NULL", null, UserEmojiColumns.ID);
        if (cursor == null) {
            return result;
        }
        // Rows are scanned in ID order, and the scan stops after the first row with a match.
        while (result.isEmpty() && cursor.moveToNext()) {
            // Tags split on commas and whitespace: "cat, dog" gives cat and dog, and the match is
            // exact and case sensitive.
            for (String tag : cursor.getString(1).split("[,\\s]+")) {
                if (tag.equals(word)) {
                    result = cursor.getString(0);
                }
            }
        }
        cursor.close();
        return result;
    }

    private void readHistory(int kind, boolean ascending, List<String> codes, int max) {
        // Cleared first, so a failed query leaves the list empty.
        codes.clear();
        Cursor cursor = resolver.query(UserEmojiContract.EMOJI_HISTORY_URI,
                new String[] { HistoryColumns.CODE }, HistoryColumns.KIND + " = ?",
                new String[] { String.valueOf(kind) },
                HistoryColumns.ID + (ascending ? " ASC" : " DESC"));
        if (cursor == null) {
            return;
        }
        // Stops at max codes; a max of 0 or less reads none.
        while (codes.size() < max && cursor.moveToNext()) {
            codes.add(cursor.getString(0));
        }
        cursor.close();
    }
}
