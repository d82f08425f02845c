/*
 * Callback visited for each emoji found in a span, then asked for the accumulated result.
 */
package h1;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

/**
 * Emoji2's package-private EmojiProcessor.EmojiProcessCallback.
 */
public interface EmojiProcessCallback {
    Object getResult();

    boolean handleEmoji(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata);
}
