/*
 * Reuses the colour listener unchanged, so a convert level list shows its chosen label as its
 * summary.
 */
package com.lge.emoji;

/**
 * Shows the label of the chosen convert level as the summary, the same way as the colour list.
 */
class ConvertLevelPrefChangeListener extends BgColorPrefChangeListener {

	ConvertLevelPrefChangeListener(final EmojiPreferenceActivity activity) {
		super(activity);
	}
}
