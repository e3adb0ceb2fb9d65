/*
 * Stands in for Android as the keyboard's host in tests. The constructor binds the picture manager
 * service and creates the keyboard service. It then puts an EditText carrying the given extras
 * into a focused activity window, starts input on it, shows the keyboard's window and idles the
 * main looper. Tests find keyboard views by tag through view(), and call startInput() again after
 * changing the editor's extras.
 */
package com.lge.emoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import jp.co.omronsoft.android.decoemojimanager_docomo.DecoEmojiManagerService;
import jp.co.omronsoft.android.decoemojimanager_docomo.interfacedata.IDecoEmojiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays Android's part as the host of the keyboard: binds the picture manager, starts input on an
 * editor and shows the keyboard's window.
 */
class KeyboardHost {
    final Application app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final EditText editText = new EditText(activity);
    final EmojiKeyboard keyboard;

    KeyboardHost(boolean allowEmoji, boolean allowDecoEmoji) {
        this(EmojiKeyboard.class, allowEmoji, allowDecoEmoji);
    }

    KeyboardHost(Class<? extends EmojiKeyboard> keyboardClass, boolean allowEmoji, boolean allowDecoEmoji) {
        // Robolectric's bindService then returns this binder for any intent naming the manager
        // interface in that package, so the keyboard binds to a service created in the same
        // process.
        IBinder manager = Robolectric.buildService(DecoEmojiManagerService.class).create().get().onBind(null);
        Intent managerIntent = new Intent(IDecoEmojiManager.class.getName())
                .setPackage("jp.co.omronsoft.android.decoemojimanager_docomo");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(managerIntent,
                new ComponentName(managerIntent.getPackage(), DecoEmojiManagerService.class.getName()), manager);

        keyboard = Robolectric.buildService(keyboardClass).create().get();
        activity.setContentView(editText);
        // Extras go into the editor's input bundle before startInput, because
        // onCreateInputConnection copies them into the EditorInfo the keyboard reads.
        editText.getInputExtras(true).putBoolean("allowEmoji", allowEmoji);
        editText.getInputExtras(true).putBoolean("allowDecoEmoji", allowDecoEmoji);
        editText.requestFocus();
        // key events reach only a window that has the focus
        ReflectionHelpers.callInstanceMethod(editText.getRootView().getParent(), "windowFocusChanged",
                ClassParameter.from(boolean.class, true));
        startInput();
        // showWindow needs the window to have a token, so a new Binder is set as that token.
        ReflectionHelpers.callInstanceMethod(keyboard.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        keyboard.showWindow(true);
        idle();
    }

    /**
     * Starts input on the editor again, as Android does when the editor gains focus.
     */
    void startInput() {
        EditorInfo info = new EditorInfo();
        InputMethod inputMethod = keyboard.onCreateInputMethodInterface();
        // The same EditorInfo is filled by onCreateInputConnection and then passed to startInput,
        // so the keyboard sees the editor's input type and extras.
        inputMethod.startInput(editText.onCreateInputConnection(info), info);
        idle();
    }

    /**
     * A view of the keyboard, by its tag.
     */
    View view(Object tag) {
        return keyboard.getWindow().getWindow().getDecorView().findViewWithTag(tag);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
