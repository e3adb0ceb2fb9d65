/*
 * Keeps a list preference's summary on the label of its chosen value: the new value's position
 * among the entry values picks the entry shown.
 */
package com.lge.emoji;

import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

/**
 * Shows the label of the chosen background colour as the list's summary and keeps the change.
 */
class BgColorPrefChangeListener implements OnPreferenceChangeListener {
	final EmojiPreferenceActivity activity;

	BgColorPrefChangeListener(final EmojiPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		ListPreference list = (ListPreference) preference;
		list.setSummary(list.getEntries()[activity.indexOfValue(list.getEntryValues(), newValue)]);
		// Returning true lets the preference store the new value.
		return true;
	}
}
