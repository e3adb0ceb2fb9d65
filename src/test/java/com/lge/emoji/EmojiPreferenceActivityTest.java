/*
 * Checks, under Robolectric, that the emoji preference screen shows each list's chosen label as
 * its summary and leaves out the function-row switch. It also checks that picking a list entry
 * changes both the summary and the stored value.
 */
package com.lge.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.ListPreference;

import com.lge.emoji.provider.UserEmojiDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EmojiPreferenceActivityTest {
    @Before
    public void freshDatabase() {
        // the provider's helper is one per process; each test gets its own database
        ReflectionHelpers.setStaticField(UserEmojiDatabaseHelper.class, "instance", null);
    }


    /** Picks an entry as the list's dialog does. */
    static void choose(ListPreference list, int index) {
        // The listener is asked first and the value is set only when it returns true, the same
        // order a list dialog uses.
        String value = list.getEntryValues()[index].toString();
        if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
            list.setValue(value);
        }
    }

    @Test
    public void listsShowTheirLabelsAndTheFunctionRowSwitchIsHidden() {
        EmojiPreferenceActivity activity = Robolectric.buildActivity(EmojiPreferenceActivity.class).setup().get();
        assertEquals("Light gray", activity.bgColorPref.getSummary());
        assertEquals("Emoji and pictures", activity.convertLevelPref.getSummary());
        // findPreference gives null, so the switch is not on the screen at all, not merely
        // disabled.
        assertNull(activity.findPreference(activity.getString(R.string.EMOJI_PREF_KEY_USE_FUNC)));

        choose(activity.bgColorPref, 3);
        assertEquals("Dark gray", activity.bgColorPref.getSummary());
        // What is stored is the entry's value string, not its label.
        assertEquals("#FF565E68", activity.bgColorPref.getValue());
        choose(activity.convertLevelPref, 0);
        assertEquals("Emoji only", activity.convertLevelPref.getSummary());
        assertEquals("0", activity.convertLevelPref.getValue());
    }
}
