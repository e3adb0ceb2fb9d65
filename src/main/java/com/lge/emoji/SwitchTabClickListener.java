/*
 * Switches emoji categories from the tab strip. For an ImageView, it highlights the tapped tab and
 * maps its tag to a setMode value from 1 to 6. The user_pict tab also puts the adapter in mode 1
 * and reloads it, and if that leaves no pages it may send the user to a downloader. Views that are
 * not ImageViews get touch feedback only.
 */
package com.lge.emoji;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

/**
 * EMOJIキーボード切替のクリックリスナー
 * 
 *
 */
class SwitchTabClickListener implements OnClickListener {
	final EmojiKeyboard keyboard;

	SwitchTabClickListener(final EmojiKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public void onClick(View v) {
		// Switch to...
		if (v instanceof ImageView) {
			ImageView iv = (ImageView) v;
			this.keyboard.highlightTab(iv.getTag().toString());

			if (iv.getTag().equals("switch_emoji_tab_carrier_text")) {
				this.keyboard.setMode(1);
			} else if (iv.getTag().equals("switch_emoji_tab_symbol")) {
				this.keyboard.setMode(2);
			} else if (iv.getTag().equals("switch_emoji_tab_emoticon")) {
				this.keyboard.setMode(3);
			} else if (iv.getTag().equals("switch_emoji_tab_deco_text")) {
				this.keyboard.setMode(4);
			} else if (iv.getTag().equals("switch_emoji_tab_user_pict")) {
				this.keyboard.setMode(5);
				this.keyboard.getCurrentAdapter().setMode(1);
				this.keyboard.getCurrentAdapter().notifyDataSetChanged();
				// call downloader, if user picture nothing.
				if (this.keyboard.getCurrentAdapter().getPageCount() == 0) {
					boolean installedDownloader = this.keyboard.isPackageInstalled("com.lge.decomedownloader");
					boolean autoConnect = 
						PreferenceManager
							.getDefaultSharedPreferences(this.keyboard.context)
							.getBoolean(this.keyboard.context.getString(R.string.EMOJI_PREF_KEY_AUTO_CONNECT_DDL), true);
					if (autoConnect) {
						if (installedDownloader) {
							final Intent intent = 
								this.keyboard
									.getPackageManager()
										.getLaunchIntentForPackage("com.lge.decomedownloader");
							this.keyboard.startActivity(intent);
						} else {
							final Intent intent = new Intent(this.keyboard.getApplicationContext(), DecomeDownLoaderActivity.class);
							// FLAG_ACTIVITY_NEW_TASK lets the activity start from this
							// non-Activity context.
							this.keyboard.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					}
				}
			}
			else if (iv.getTag().equals("switch_emoji_tab_line_emoji")) {
				this.keyboard.setMode(6);
			}
		}
		keyboard.touchFeedback(v.getTag().toString());
	}
}
