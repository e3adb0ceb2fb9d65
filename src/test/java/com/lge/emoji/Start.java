/*
 * Starts the keyboard once on an editor that allows both emoji extras. It prints which of six tab
 * buttons are on screen, the page category title, and the pager's page count.
 */
package com.lge.emoji;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android, played by Robolectric, starts the keyboard on an editor that allows emoji
 * and deco emoji, and this prints what the keyboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        KeyboardHost host = new KeyboardHost(true, true);
        StringBuilder tabs = new StringBuilder();
        for (String tag : new String[] { "switch_emoji_tab_carrier_text", "switch_emoji_tab_symbol",
                "switch_emoji_tab_emoticon", "switch_emoji_tab_deco_text", "switch_emoji_tab_user_pict",
                "switch_emoji_tab_line_emoji" }) {
            // isShown also requires every ancestor to be visible, unlike getVisibility.
            if (host.view(tag).isShown()) {
                tabs.append(' ').append(tag);
            }
        }
        System.out.println("visible tabs:" + tabs);
        System.out.println("category: " + ((TextView) host.view("emoji_page_category")).getText());
        // The count comes from the adapter of whichever tab is selected when the keyboard first
        // shows.
        System.out.println("pages: " + host.keyboard.viewPager.getAdapter().getCount());
    }
}
