/*
 * Stand-in for the picture-emoji manager service's interface: the one call the keyboard makes.
 */
package jp.co.omronsoft.android.decoemojimanager_docomo.interfacedata;

interface IDecoEmojiManager {
    int aidl_changeHistory(String uri);
}
