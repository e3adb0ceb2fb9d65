/*
 * Stand-in for the picture-emoji manager service (outside code): it records each picture the
 * keyboard types in the keyboard's history, under the kind the picture is listed with.
 */
package jp.co.omronsoft.android.decoemojimanager_docomo;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import com.lge.emoji.pager.EmojiCallback;
import com.lge.emoji.provider.UserEmojiColumns;
import com.lge.emoji.provider.UserEmojiContract;

import jp.co.omronsoft.android.decoemojimanager_docomo.interfacedata.IDecoEmojiManager;

public class DecoEmojiManagerService extends Service {
    /** The history was recorded. */
    public static final int RESULT_OK = 0;
    /** No picture has that uri. */
    public static final int RESULT_NOT_FOUND = -1;

    private final IDecoEmojiManager.Stub binder = new IDecoEmojiManager.Stub() {
        @Override
        public int aidl_changeHistory(String uri) {
            Cursor cursor = getContentResolver().query(UserEmojiContract.USER_EMOJI_INFO_URI,
                    new String[] { UserEmojiColumns.KIND }, UserEmojiColumns.URI + " = ?",
                    new String[] { uri }, null);
            if (cursor == null) {
                return RESULT_NOT_FOUND;
            }
            try {
                if (!cursor.moveToFirst()) {
                    return RESULT_NOT_FOUND;
                }
                new EmojiCallback(DecoEmojiManagerService.this).recordHistory(uri, cursor.getInt(0));
                return RESULT_OK;
            } finally {
                cursor.close();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
