/*
 * Exercises the provider behind UserEmojiContract's URIs through the app's ContentResolver. It
 * checks insert, query, update, delete and getType on both tables, and that unknown columns and
 * URIs are refused. The count helper asks only for _id, so any selection works with it. Each test
 * clears the helper's static instance first, so it starts on an empty database.
 */
package com.lge.emoji.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserEmojiProviderTest {
    @Before
    public void freshDatabase() {
        // the provider's helper is one per process; each test gets its own database
        ReflectionHelpers.setStaticField(UserEmojiDatabaseHelper.class, "instance", null);
    }

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private int count(Uri uri, String selection, String... args) {
        Cursor cursor = resolver.query(uri, new String[] { "_id" }, selection, args, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void bothTablesTakeInsertQueryUpdateAndDelete() {
        Uri[] tables = { UserEmojiContract.EMOJI_HISTORY_URI, UserEmojiContract.USER_EMOJI_INFO_URI };
        for (Uri table : tables) {
            ContentValues values = new ContentValues();
            values.put("kind", 4);
            Uri row = resolver.insert(table, values);
            // An inserted row's URI is the table URI plus the new id as its last segment.
            assertEquals(table, Uri.parse(row.toString().substring(0, row.toString().lastIndexOf('/'))));
            resolver.insert(table, values);
            // Two inserts of the same values give two rows, since nothing makes kind unique.
            assertEquals(2, count(table, "kind = ?", "4"));

            values.put("kind", 5);
            // The update targets the first row by the id from its URI, so one row changes.
            // Deleting by kind 5 then removes only that row, leaving one.
            assertEquals(1, resolver.update(table, values, "_id = ?", new String[] { row.getLastPathSegment() }));
            assertEquals(1, count(table, "kind = ?", "5"));
            assertEquals(1, resolver.delete(table, "kind = ?", new String[] { "5" }));
            assertEquals(1, count(table, null));
        }
        assertEquals(UserEmojiContract.EMOJI_HISTORY_TYPE, resolver.getType(UserEmojiContract.EMOJI_HISTORY_URI));
        assertEquals(UserEmojiContract.USER_EMOJI_INFO_TYPE, resolver.getType(UserEmojiContract.USER_EMOJI_INFO_URI));
    }

    @Test
    public void unknownColumnsAndUrisAreRefused() {
        // Asking the history table for TIMESTAMP is refused, so projections are checked against
        // the columns the provider allows.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(UserEmojiContract.EMOJI_HISTORY_URI,
                new String[] { HistoryColumns.TIMESTAMP }, null, null, null));
        // emoji_info under the same authority matches neither table, and every operation rejects
        // it.
        Uri unknown = Uri.parse("content://" + UserEmojiContract.AUTHORITY + "/emoji_info");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
    }
}
