/*
 * Builds the settings screen from the settings XML. It shows the chosen entry of the
 * background-color and convert-level lists as their summaries, removes the use-function checkbox
 * from its category, and attaches change listeners to both lists.
 */
package com.lge.emoji;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;

public class EmojiPreferenceActivity extends PreferenceActivity {
    ListPreference bgColorPref;
    ListPreference convertLevelPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.settings);

        bgColorPref = (ListPreference)findPreference(getString(R.string.EMOJI_PREF_KEY_BG_COLOR));
        convertLevelPref = (ListPreference)findPreference(getString(R.string.EMOJI_PREF_KEY_CONVERT_LEVEL));

        // Each summary shows the entry label that matches the stored value;
        // ListPreference.getEntry returns null when no entry matches.
        bgColorPref.setSummary(bgColorPref.getEntry());
        convertLevelPref.setSummary(convertLevelPref.getEntry());

        // The use_func preference is removed.
        CheckBoxPreference checkboxUse = (CheckBoxPreference)findPreference(getString(R.string.EMOJI_PREF_KEY_USE_FUNC));
        PreferenceCategory category = (PreferenceCategory)findPreference(getString(R.string.EMOJI_PREF_CATEGORY_KEY_USE_FUNC));
        category.removePreference(checkboxUse);

        bgColorPref.setOnPreferenceChangeListener(new BgColorPrefChangeListener(this));
        convertLevelPref.setOnPreferenceChangeListener(new ConvertLevelPrefChangeListener(this));
    }

    /**
     * Linear search that returns the first matching index, and falls back to 0 when nothing
     * matches or the array is empty.
     */
    final int indexOfValue(CharSequence[] array, Object value) {
        for (int i = 0; i < array.length; i++)
            if (value == array[i])
                return i;
        return 0;
    }
}
