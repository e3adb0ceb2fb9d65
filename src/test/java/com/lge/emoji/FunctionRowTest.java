/*
 * Drives the keyboard's function row through KeyboardHost. The tests cover converting selected
 * words to emoji or pictures, selecting the word at the cursor or all text, and opening the camera
 * and gallery through FunctionActivity. They also cover the colour popup and the ways it closes,
 * and which buttons show for the editor's extras and the setting. Each test builds a fresh host,
 * clicks views it finds by tag, then idles the main looper so posted work has run before it
 * asserts.
 */
package com.lge.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Annotation;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lge.emoji.provider.UserEmojiDatabaseHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FunctionRowTest {
    @Before
    public void freshDatabase() {
        // the provider's helper is one per process; each test gets its own database
        ReflectionHelpers.setStaticField(UserEmojiDatabaseHelper.class, "instance", null);
    }


    /** Selects text in the editor and reports it to the keyboard, as Android does. */
    static void select(KeyboardHost host, int start, int end) {
        host.editText.setSelection(start, end);
        // onUpdateSelection takes the old start and end, the new start and end, then the composing
        // start and end; -1 for both means there is no composing text.
        host.keyboard.onUpdateSelection(0, 0, start, end, -1, -1);
    }

    @Test
    public void convertReplacesSelectedWordsWithEmoji() {
        // Registers a picture file sun.gif with the keywords sunny and sun, so the word sun can
        // convert to it.
        DecoTabsTest.addPicture("sun.gif", 5, 20, 20, "sunny,sun");
        KeyboardHost host = new KeyboardHost(true, true);
        host.editText.setText("I love cake xyz sun");
        assertEquals(View.VISIBLE, host.view("func_btn_select").getVisibility());
        assertEquals(View.GONE, host.view("func_btn_convert").getVisibility());

        select(host, 0, host.editText.length());
        assertEquals(View.GONE, host.view("func_btn_select").getVisibility());
        host.view("func_btn_convert").performClick();
        KeyboardHost.idle();
        // Traced: love and cake become emoji, and xyz has no match and stays. sun becomes a single
        // character carrying an Annotation whose value is the picture's file URI.
        assertEquals("I ❤ 🎂 xyz \u3013", host.editText.getText().toString());
        Annotation[] marks = host.editText.getText().getSpans(0, host.editText.length(), Annotation.class);
        assertEquals("file:///sdcard/deco/sun.gif", marks[0].getValue());

        // with pictures left out, the word tables convert it
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                .putString(host.app.getString(R.string.EMOJI_PREF_KEY_CONVERT_LEVEL), "0").commit();
        // Convert level "0" is the Emoji only entry of the preference screen, so the same word now
        // maps to a plain emoji instead of the picture.
        host.editText.setText("sun");
        select(host, 0, 3);
        host.view("func_btn_convert").performClick();
        KeyboardHost.idle();
        assertEquals("☀", host.editText.getText().toString());
    }

    @Test
    public void selectPicksTheWordAtTheCursorAndHoldingSelectsAll() {
        KeyboardHost host = new KeyboardHost(true, false);
        host.editText.setText("ab cd ef");
        // A cursor at 4 sits inside cd, so Select is expected to widen it to the word's bounds, 3
        // to 5.
        select(host, 4, 4);
        host.view("func_btn_select").performClick();
        // Advances the main looper by 200 ms, so tasks posted with a delay up to that long have
        // run before the selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(3, host.editText.getSelectionStart());
        assertEquals(5, host.editText.getSelectionEnd());

        host.view("func_btn_select").performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, host.editText.getSelectionStart());
        assertEquals(8, host.editText.getSelectionEnd());
    }

    @Test
    public void cameraAndGalleryOpenThePhonesApps() {
        KeyboardHost host = new KeyboardHost(true, true);
        host.view("func_btn_camera").performClick();
        // The keyboard does not launch the camera itself. It starts FunctionActivity, and that
        // intent is fed into a built activity to see what it launches.
        Intent function = shadowOf(host.app).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), function.getComponent().getClassName());
        ActivityController<FunctionActivity> camera = Robolectric.buildActivity(FunctionActivity.class, function).create();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(camera.get()).getNextStartedActivity().getAction());
        assertTrue(camera.get().isFinishing());

        host.view("func_btn_gallery").performClick();
        function = shadowOf(host.app).getNextStartedActivity();
        FunctionActivity gallery = Robolectric.buildActivity(FunctionActivity.class, function).create().get();
        assertEquals(Intent.ACTION_PICK, shadowOf(gallery).getNextStartedActivity().getAction());
    }

    @Test
    public void colourPopupStoresRepaintsAndCloses() {
        KeyboardHost host = new KeyboardHost(true, true);
        EmojiColorPopup popup = host.keyboard.popup;
        View setting = host.view("func_btn_setting");
        // The setting button toggles the popup, so a second click closes it.
        setting.performClick();
        assertTrue(popup.isShowing());
        setting.performClick();
        assertFalse(popup.isShowing());

        setting.performClick();
        // Choosing a colour stores its value under emoji_pref_bg_color, repaints the parent of the
        // function row with it, and closes the popup.
        popup.popupView.findViewWithTag("bg_color_gray").performClick();
        assertFalse(popup.isShowing());
        assertEquals("#FF7B8795", popup.prefs.getString("emoji_pref_bg_color", null));
        View keyboardView = (View) host.view("func_key_linear").getParent();
        assertEquals(0xFF7B8795, ((ColorDrawable) keyboardView.getBackground()).getColor());

        setting.performClick();
        // An ACTION_OUTSIDE touch on the popup's root, a back key and a configuration change each
        // close the popup. The back key is also consumed, since onKeyDown returns true.
        popup.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(popup.isShowing());

        setting.performClick();
        assertTrue(host.keyboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(popup.isShowing());

        setting.performClick();
        host.keyboard.onConfigurationChanged(new Configuration(host.app.getResources().getConfiguration()));
        assertFalse(popup.isShowing());
    }

    @Test
    public void functionRowFollowsTheEditorAndTheSetting() {
        KeyboardHost host = new KeyboardHost(true, true);
        // With both extras true the row shows, while attach and voice record stay hidden and
        // camera shows.
        assertEquals(View.VISIBLE, host.view("func_key_linear").getVisibility());
        assertEquals(View.GONE, host.view("func_btn_attach").getVisibility());
        assertEquals(View.GONE, host.view("func_btn_voice_record").getVisibility());
        assertEquals(View.VISIBLE, host.view("func_btn_camera").getVisibility());

        // Extras are read when input starts, so each change is followed by startInput and
        // onStartInputView before the check.
        host.editText.getInputExtras(true).putBoolean("allowDecoEmoji", false);
        host.startInput();
        host.keyboard.onStartInputView(host.keyboard.getCurrentInputEditorInfo(), true);
        assertEquals(View.GONE, host.view("func_btn_camera").getVisibility());
        assertEquals(View.VISIBLE, host.view("func_btn_setting").getVisibility());

        // setEnableFuncBtn(false) hides the whole row even though the editor allows emoji.
        host.keyboard.setEnableFuncBtn(false);
        host.keyboard.onStartInputView(host.keyboard.getCurrentInputEditorInfo(), true);
        assertEquals(View.GONE, host.view("func_key_linear").getVisibility());

        host.keyboard.setEnableFuncBtn(true);
        // allowEmoji false hides the row although the setting is back on. The extras bundle still
        // holds allowDecoEmoji false from before.
        host.editText.getInputExtras(true).putBoolean("allowEmoji", false);
        host.startInput();
        host.keyboard.onStartInputView(host.keyboard.getCurrentInputEditorInfo(), true);
        assertEquals(View.GONE, host.view("func_key_linear").getVisibility());
    }
}
