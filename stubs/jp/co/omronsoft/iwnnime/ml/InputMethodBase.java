/*
 * Stand-in for the host input method's base class (outside code): only the keyboard switcher
 * state that the emoji keyboard reads when it hands the input back.
 */
package jp.co.omronsoft.iwnnime.ml;

public class InputMethodBase {
    /**
     * The host's keyboard switcher.
     */
    public static final InputMethodSwitcher mOriginalInputMethodSwitcher = new InputMethodSwitcher();

    public static class InputMethodSwitcher {
        /**
         * True while the host shows its symbol mode.
         */
        public boolean mSymbolMode;
    }
}
