/*
 * Tests the text emoji tabs through KeyboardHost: tab buttons and their backgrounds, page titles
 * and marks, per-tab history pages, page navigation, the space, delete and enter keys, and key
 * sound and vibration. Helpers read the title, the row of page marks, a view's background
 * resource, and the cells showing an item across built pages. RecordingKeyboard overrides
 * changeMode, so a test can see which mode the keyboard hands input back to.
 */
package com.lge.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lge.emoji.pager.EmojiCallback;
import com.lge.emoji.provider.UserEmojiDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import jp.co.omronsoft.iwnnime.ml.InputMethodBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TextTabsTest {
    @Before
    public void freshDatabase() {
        // the provider's helper is one per process; each test gets its own database
        ReflectionHelpers.setStaticField(UserEmojiDatabaseHelper.class, "instance", null);
    }


    /** Records where the keyboard hands the input back to. */
    public static class RecordingKeyboard extends EmojiKeyboard {
        /**
         * -1 means changeMode was never called; the tests expect 1 or 0.
         */
        int returnedMode = -1;

        @Override
        void changeMode(int mode) {
            returnedMode = mode;
        }
    }

    static String title(KeyboardHost host) {
        return ((TextView) host.view("emoji_page_category")).getText().toString();
    }

    static ViewGroup pageMarks(KeyboardHost host) {
        // The marks sit in the first child of the emoji_page_mark_view group, one mark per page.
        return (ViewGroup) ((ViewGroup) host.view("emoji_page_mark_view")).getChildAt(0);
    }

    static int backgroundRes(View view) {
        Drawable background = view.getBackground();
        // Robolectric remembers the resource id a drawable was created from, so tab and mark
        // states can be compared with drawable ids.
        return shadowOf(background).getCreatedFromResId();
    }

    /** The cells of the pager that show the item, on every page built. */
    static List<View> cells(KeyboardHost host, String item) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText does a case-insensitive substring match, and only among the children
        // the pager currently holds, so a page not yet built yields no cells.
        host.keyboard.viewPager.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void tabsShowTheirCategoriesInPagesWithMarksAndTitle() {
        KeyboardHost host = new KeyboardHost(true, false);

        // Without allowDecoEmoji that tab button is hidden, and the carrier tab opens first on the
        // Nature category.
        assertEquals(View.GONE, host.view("switch_emoji_tab_deco_text").getVisibility());
        assertEquals("Nature", title(host));
        int pages = host.keyboard.viewPager.getAdapter().getCount();
        assertTrue(pages > 7);
        assertEquals(pages, pageMarks(host).getChildCount());
        assertEquals(R.drawable.emoji_page_select, backgroundRes(pageMarks(host).getChildAt(0)));
        assertEquals(R.drawable.switch_emoji_tab_left, backgroundRes(host.view("switch_emoji_tab_carrier_text")));

        host.view("switch_emoji_tab_symbol").performClick();
        assertEquals("Half-width", title(host));
        // Tab backgrounds depend on position and selection: there are left, center and right
        // shapes, and unselected tabs switch to a no_select drawable.
        assertEquals(R.drawable.switch_emoji_tab_center, backgroundRes(host.view("switch_emoji_tab_symbol")));
        assertEquals(R.drawable.switch_emoji_tab_left_no_select, backgroundRes(host.view("switch_emoji_tab_carrier_text")));

        host.view("switch_emoji_tab_emoticon").performClick();
        assertEquals("Happy", title(host));
        assertEquals(R.drawable.switch_emoji_tab_right, backgroundRes(host.view("switch_emoji_tab_emoticon")));
        // an emoticon that is wider than a cell takes several
        View wide = cells(host, "ヽ(^o^)ノ").get(0);
        assertEquals(3 * cells(host, "^^").get(0).getLayoutParams().width, wide.getLayoutParams().width);
        // reading the still empty history again leaves the first page its emoticons
        host.keyboard.getCurrentAdapter().reload();
        host.keyboard.getCurrentAdapter().notifyDataSetChanged();
        KeyboardHost.idle();
        // One cell means the reload neither emptied the page nor doubled its items.
        assertEquals(1, cells(host, ":-)").size());
    }

    @Test
    public void tappedItemIsTypedAndLeadsItsTabsHistory() {
        KeyboardHost host = new KeyboardHost(true, false);
        // Page 1 is the second category page. No history page exists yet, because nothing has been
        // typed.
        host.keyboard.viewPager.setCurrentItem(1);
        KeyboardHost.idle();
        int pages = host.keyboard.viewPager.getAdapter().getCount();

        cells(host, "🌸").get(0).performClick();
        KeyboardHost.idle();

        assertEquals("🌸", host.editText.getText().toString());
        // the history page comes first and the user stays on the page he was on
        assertEquals(pages + 1, host.keyboard.viewPager.getAdapter().getCount());
        assertEquals(2, host.keyboard.viewPager.getCurrentItem());
        assertEquals("Nature", title(host));

        cells(host, "☀").get(0).performClick();
        host.keyboard.viewPager.setCurrentItem(0);
        KeyboardHost.idle();
        assertEquals("History", title(host));
        assertEquals("🌸☀", host.editText.getText().toString());
        // Two ☀ cells: one on the History page and one on its category page.
        assertEquals(2, cells(host, "☀").size());
        assertEquals(pages + 1, host.keyboard.viewPager.getAdapter().getCount());
        // an item used again moves to the front
        cells(host, "🌸").get(0).performClick();
        List history = new ArrayList();
        // loadHistory fills the list from stored history. The expected order shows the item used
        // last comes first and appears only once.
        new EmojiCallback(host.app).loadHistory(1, history, 30);
        assertEquals(List.of("🌸", "☀"), history);

        // another tab keeps its own history
        host.view("switch_emoji_tab_symbol").performClick();
        KeyboardHost.idle();
        assertEquals("Half-width", title(host));
        cells(host, "#").get(0).performClick();
        KeyboardHost.idle();
        host.keyboard.viewPager.setCurrentItem(0);
        KeyboardHost.idle();
        assertEquals("History", title(host));
        // The symbol tab's History holds # while ☀ is on none of the built pages, so histories are
        // kept per tab.
        assertEquals(2, cells(host, "#").size());
        assertEquals(0, cells(host, "☀").size());
    }

    @Test
    public void pagesAreReachedBySwipeMarksAndPageButtons() {
        KeyboardHost host = new KeyboardHost(true, false);
        // Titles follow the page index, and marks switch between the select and not drawables.
        host.keyboard.viewPager.setCurrentItem(3);
        KeyboardHost.idle();
        assertEquals("People and animals", title(host));
        assertEquals(R.drawable.emoji_page_select, backgroundRes(pageMarks(host).getChildAt(3)));
        assertEquals(R.drawable.emoji_page_not, backgroundRes(pageMarks(host).getChildAt(0)));

        // Page buttons move one page per click; a long press jumps to the last or first page.
        host.view("emoji_page_btn_left").performClick();
        assertEquals(2, host.keyboard.viewPager.getCurrentItem());
        host.view("emoji_page_btn_right").performClick();
        assertEquals(3, host.keyboard.viewPager.getCurrentItem());

        pageMarks(host).getChildAt(5).performClick();
        assertEquals(5, host.keyboard.viewPager.getCurrentItem());
        assertEquals("Faces", title(host));

        int pages = host.keyboard.viewPager.getAdapter().getCount();
        host.view("emoji_page_btn_right").performLongClick();
        assertEquals(pages - 1, host.keyboard.viewPager.getCurrentItem());
        host.view("emoji_page_btn_left").performLongClick();
        assertEquals(0, host.keyboard.viewPager.getCurrentItem());
    }

    @Test
    public void spaceDeleteAndEnterKeys() throws Exception {
        KeyboardHost host = new KeyboardHost(RecordingKeyboard.class, true, false);
        RecordingKeyboard keyboard = (RecordingKeyboard) host.keyboard;
        host.editText.setText("abcdefghij");
        // The cursor goes at the end, so space appends and delete removes the last character.
        host.editText.setSelection(10);

        host.view("space_button").performClick();
        KeyboardHost.idle();
        assertEquals("abcdefghij ", host.editText.getText().toString());

        host.view("back_space_button").performClick();
        KeyboardHost.idle();
        assertEquals("abcdefghij", host.editText.getText().toString());

        // held down, delete repeats until the button is released
        View backSpace = host.view("back_space_button");
        backSpace.setPressed(true);
        backSpace.performLongClick();
        // Real sleeps let delete repeat on its timer while the button is pressed. After release
        // and idling, the length must stop changing, which shows the repeat ended.
        Thread.sleep(300);
        backSpace.setPressed(false);
        Thread.sleep(100);
        KeyboardHost.idle();
        int length = host.editText.length();
        // More than two characters gone means holding repeated delete beyond what a single press
        // does.
        assertTrue("deleted " + (10 - length), length < 8);
        Thread.sleep(100);
        KeyboardHost.idle();
        assertEquals(length, host.editText.length());

        // mSymbolMode is static shared state, so it is set before each action and reset at the
        // end. Enter with it false returns mode 1; back with it true returns mode 0 and is
        // consumed.
        InputMethodBase.mOriginalInputMethodSwitcher.mSymbolMode = false;
        host.view("enter_button").performClick();
        assertEquals(1, keyboard.returnedMode);
        InputMethodBase.mOriginalInputMethodSwitcher.mSymbolMode = true;
        assertTrue(keyboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, keyboard.returnedMode);
        InputMethodBase.mOriginalInputMethodSwitcher.mSymbolMode = false;
    }

    @Test
    public void keysClickAndVibrate() {
        KeyboardHost host = new KeyboardHost(true, false);
        // Clears earlier log lines, so the SoundManager entries are counted from this test's
        // clicks: space plays 1 and delete plays 2.
        ShadowLog.clear();
        host.view("space_button").performClick();
        assertEquals("play 1", ShadowLog.getLogsForTag("SoundManager").get(0).msg);
        host.view("back_space_button").performClick();
        assertEquals("play 2", ShadowLog.getLogsForTag("SoundManager").get(1).msg);
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) host.app.getSystemService("vibrator"));
        assertFalse(vibrator.isVibrating());

        // No vibration happens until key_vibration is set in the default preferences; after that a
        // key press vibrates for 100 ms.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean("key_vibration", true).commit();
        host.view("space_button").performClick();
        assertTrue(vibrator.isVibrating());
        assertEquals(100, vibrator.getMilliseconds());
    }
}
