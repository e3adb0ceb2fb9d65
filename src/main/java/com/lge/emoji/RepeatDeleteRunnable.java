/*
 * Background loop for a held delete key. While backSpaceButton stays pressed, it sleeps 50 ms and
 * then sends one DEL key-down, so deletions repeat about 20 times a second until release or
 * interruption.
 */
package com.lge.emoji;

import android.view.KeyEvent;

/**
 * 連続削除(スレッド)
 * 
 *
 */
class RepeatDeleteRunnable implements Runnable {
	final RepeatDeleteStartListener listener;

	RepeatDeleteRunnable(final RepeatDeleteStartListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			while (this.listener.keyboard.backSpaceButton.isPressed()) {
				Thread.sleep(50);

				if (this.listener.keyboard.inputConnection != null)
					this.listener.keyboard.inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
