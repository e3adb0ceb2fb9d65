/*
 * An input method base that leaves itself for the previous input method through changeMode.
 */
package com.lge.emoji;

import android.inputmethodservice.InputMethodService;
import android.util.Log;

/**
 * Base of the symbol keyboards: an input method that can hand the input back to the one used
 * before it.
 */
public abstract class SymbolKeyboardParent extends InputMethodService {
	/**
	 * The host input method, or null when Android starts the keyboard as its own service.
	 */
	final InputMethodService host;

	SymbolKeyboardParent(InputMethodService host) {
		this.host = host;
	}

	/**
	 * Leaves this keyboard for the input method used before it. The mode says what the host was
	 * showing: 0 its symbol mode, 1 anything else.
	 */
	void changeMode(int mode) {
		// The mode is only logged; both values switch the same way.
		if (EmojiConfig.DEBUG) Log.d("EmojiKeyboard", "changeMode() mode:" + mode);
		// Called on this service itself, not on host.
		switchToPreviousInputMethod();
	}
}
