/*
 * Stand-in for the host framework's span of a picture emoji in text: it only carries the
 * picture's uri; the host draws the picture.
 */
package jp.co.omronsoft.android.text.style;

public class DecoEmojiSpan {
    private final String uri;

    public DecoEmojiSpan(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
