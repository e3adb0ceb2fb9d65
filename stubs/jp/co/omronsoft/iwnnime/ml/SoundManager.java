/*
 * Stand-in for the host input method's key-click sound (a device): it logs the sound it is asked
 * to play.
 */
package jp.co.omronsoft.iwnnime.ml;

import android.util.Log;

public class SoundManager {
    private static final SoundManager instance = new SoundManager();

    public static SoundManager getInstance() {
        return instance;
    }

    public void play(int sound) {
        Log.d("SoundManager", "play " + sound);
    }
}
