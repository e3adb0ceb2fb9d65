/*
 * Robolectric tests of the picture tabs: paging and typing deco pictures with their history, wide
 * pictures, reloads on the database change broadcast, the downloader opened from an empty user
 * picture tab, and the downloader intro screen. Pictures are inserted through the content
 * resolver, and installLauncher fakes another installed app through the shadow package manager.
 */
package com.lge.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import com.lge.emoji.provider.UserEmojiContract;
import com.lge.emoji.provider.UserEmojiDatabaseHelper;

import java.time.Duration;

import jp.co.omronsoft.android.text.style.DecoEmojiSpan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DecoTabsTest {
    @Before
    public void freshDatabase() {
        // the provider's helper is one per process; each test gets its own database
        ReflectionHelpers.setStaticField(UserEmojiDatabaseHelper.class, "instance", null);
    }


    /** Adds a picture as the downloader does. */
    static void addPicture(String name, int kind, int width, int height, String tags) {
        // Every picture gets category_id 1 and a file uri under /sdcard/deco/, so its cell shows
        // the bare name, such as d0.gif.
        ContentValues values = new ContentValues();
        values.put("uri", "file:///sdcard/deco/" + name);
        values.put("category_id", 1);
        values.put("kind", kind);
        values.put("width", width);
        values.put("height", height);
        values.put("tags", tags);
        // Goes through the content resolver, so the provider's own insert handling applies.
        RuntimeEnvironment.getApplication().getContentResolver().insert(UserEmojiContract.USER_EMOJI_INFO_URI, values);
    }

    static void installLauncher(String packageName) {
        // Registers the package with a MAIN/LAUNCHER activity named <package>.Main, so a lookup of
        // that package's launch activity finds one.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packageManager.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
    }

    static Intent databaseChanged(int type, String uri) {
        // With the user picture tab showing, type 1 schedules a reload in the tests below, while
        // types 4 and 9 do not.
        return new Intent("jp.co.omronsoft.android.decoemojimanager_docomo.CHANGE_DATABASE")
                .putExtra("Type", type).putExtra("Uri", uri).putExtra("TimeStamp", "1");
    }

    @Test
    public void picturesArePagedTypedAndKeptInTheirTabsHistory() {
        // Kind 4 pictures belong to the deco text tab, and the kind 6 ones, three times as wide,
        // to the line emoji tab.
        for (int i = 0; i < 35; i++) {
            addPicture("d" + i + ".gif", 4, 20, 20, null);
        }
        for (int i = 0; i < 20; i++) {
            addPicture("w" + i + ".gif", 6, 60, 20, null);
        }
        KeyboardHost host = new KeyboardHost(true, true);

        host.view("switch_emoji_tab_deco_text").performClick();
        assertEquals("Deco", TextTabsTest.title(host));
        // No history yet, so both pages hold pictures.
        assertEquals(2, host.keyboard.viewPager.getAdapter().getCount());
        host.keyboard.viewPager.setCurrentItem(1);
        KeyboardHost.idle();

        // d33.gif sits on the second page.
        TextTabsTest.cells(host, "d33.gif").get(0).performClick();
        KeyboardHost.idle();

        Editable text = host.editText.getText();
        assertEquals("\u3013", text.toString());
        DecoEmojiSpan[] spans = text.getSpans(0, 1, DecoEmojiSpan.class);
        // Typed as one mark char whose DecoEmojiSpan carries the picture uri.
        assertEquals("file:///sdcard/deco/d33.gif", spans[0].getUri());
        // The history page is added in front, so the picture page shown moves from 1 to 2.
        assertEquals(3, host.keyboard.viewPager.getAdapter().getCount());
        assertEquals(2, host.keyboard.viewPager.getCurrentItem());
        host.keyboard.viewPager.setCurrentItem(0);
        KeyboardHost.idle();
        assertEquals("History", TextTabsTest.title(host));
        // d33.gif is now in the history as well as among the pictures.
        assertEquals(2, TextTabsTest.cells(host, "d33.gif").size());

        // wide pictures take several columns, and a row's last one fills it
        host.view("switch_emoji_tab_line_emoji").performClick();
        // Twenty wide pictures take two pages, with no history yet for this tab.
        assertEquals(2, host.keyboard.viewPager.getAdapter().getCount());
        int cell = host.keyboard.getListViewManager().getEmoticonCellWidth();
        assertEquals(3 * cell, TextTabsTest.cells(host, "w0.gif").get(0).getLayoutParams().width);
        assertEquals(4 * cell, TextTabsTest.cells(host, "w2.gif").get(0).getLayoutParams().width);
        TextTabsTest.cells(host, "w2.gif").get(0).performClick();
        KeyboardHost.idle();
        // Picking w2.gif adds this tab's own history page in front.
        assertEquals(3, host.keyboard.viewPager.getAdapter().getCount());
        assertEquals(2, TextTabsTest.cells(host, "w2.gif").size());

        // a picture picked while the manager is away is still typed
        host.keyboard.serviceConnection.onServiceDisconnected(null);
        TextTabsTest.cells(host, "w0.gif").get(0).performClick();
        KeyboardHost.idle();
        assertEquals("\u3013\u3013\u3013", host.editText.getText().toString());

        // a new input view lets the old one's receiver and binding go
        host.keyboard.onCreateInputView();
        KeyboardHost.idle();
        // Exactly one binding and one receiver remain, those of the new view.
        assertEquals(1, shadowOf(host.app).getBoundServiceConnections().size());
        assertEquals(1, shadowOf(host.app).getReceiversForIntent(databaseChanged(1, "u0")).size());

        // on destroy the keyboard lets the manager go, and one never shown has nothing to let go
        host.keyboard.onDestroy();
        assertEquals(host.keyboard.serviceConnection, shadowOf(host.app).getUnboundServiceConnections().get(0));
        // A keyboard created and destroyed without an input view must finish without throwing.
        Robolectric.buildService(EmojiKeyboard.class).create().destroy();
    }

    @Test
    public void databaseChangeReloadsTheUserPictureTab() {
        addPicture("u0.gif", 5, 20, 20, null);
        KeyboardHost host = new KeyboardHost(true, true);
        // The user picture tab is not showing yet, so this notice queues nothing.
        host.app.sendBroadcast(databaseChanged(1, "u0"));
        KeyboardHost.idle();
        assertFalse("only the user picture tab reloads", host.keyboard.handler.hasMessages(1));

        host.view("switch_emoji_tab_user_pict").performClick();
        // The tab already has a picture, so the downloader does not open.
        assertNull(shadowOf(host.app).getNextStartedActivity());
        addPicture("u1.gif", 5, 20, 20, null);
        host.app.sendBroadcast(databaseChanged(1, "u1"));
        KeyboardHost.idle();
        // The reload is still queued after idle; advancing the clock 200 ms lets it run and show
        // u1.gif.
        assertTrue(host.keyboard.handler.hasMessages(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, TextTabsTest.cells(host, "u1.gif").size());

        // Repeating the u1 notice after its reload ran, and types 4 and 9, leave nothing queued.
        host.app.sendBroadcast(databaseChanged(1, "u1"));
        host.app.sendBroadcast(databaseChanged(4, "u2"));
        host.app.sendBroadcast(databaseChanged(9, "u3"));
        KeyboardHost.idle();
        assertFalse(host.keyboard.handler.hasMessages(1));

        // a notice repeated, or an ignored one, before the reload runs does not cancel it
        addPicture("u2.gif", 5, 20, 20, null);
        // The duplicate and the type 4 notice arrive while the u2 reload is pending.
        host.app.sendBroadcast(databaseChanged(1, "u2"));
        host.app.sendBroadcast(databaseChanged(1, "u2"));
        host.app.sendBroadcast(databaseChanged(4, "u3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, TextTabsTest.cells(host, "u2.gif").size());
    }

    @Test
    public void emptyUserPictureTabOpensTheDownloader() {
        KeyboardHost host = new KeyboardHost(true, true);
        host.view("switch_emoji_tab_user_pict").performClick();
        // Before installLauncher, the keyboard's own DecomeDownLoaderActivity opens.
        assertEquals(DecomeDownLoaderActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());

        installLauncher("com.lge.decomedownloader");
        host.view("switch_emoji_tab_user_pict").performClick();
        // Once the package is installed, its launcher activity opens instead.
        assertEquals("com.lge.decomedownloader", shadowOf(host.app).getNextStartedActivity().getComponent().getPackageName());

        // Turning the auto connect preference off stops both launches.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
                .putBoolean(host.app.getString(R.string.EMOJI_PREF_KEY_AUTO_CONNECT_DDL), false).commit();
        host.view("switch_emoji_tab_user_pict").performClick();
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void downloaderIntroOpensTheCompanionAppOrSaysItIsMissing() {
        DecomeDownLoaderActivity activity = Robolectric.buildActivity(DecomeDownLoaderActivity.class).setup().get();
        String intro = ((TextView) activity.findViewById(R.id.tv_appIntrotitle)).getText().toString();
        // The intro is read as rendered text, so no literal <b> tag remains.
        assertTrue(intro.startsWith("Picture emoji"));
        assertFalse(intro.contains("<b>"));

        Button button = (Button) activity.findViewById(R.id.btn_marketupdate);
        button.performClick();
        // Without the package installed, the button shows the cannot-connect toast and starts
        // nothing.
        assertEquals(activity.getString(R.string.error_message_cannot_connect_lgsw), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        installLauncher("com.lge.apps.jp.p2");
        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // With it installed, the button opens that package and passes the product ID extra.
        assertEquals("com.lge.apps.jp.p2", started.getComponent().getPackageName());
        assertEquals("280", started.getStringExtra("pruductID"));
    }
}
