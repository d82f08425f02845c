package h1;

import androidx.emoji2.text.TypefaceEmojiRasterizer;

/**
 * Emoji2's package-private EmojiProcessor.EmojiProcessCallback: i is handleEmoji, g is getResult.
 */
public interface EmojiProcessCallback {
    Object g();

    boolean i(CharSequence charSequence, int start, int end, TypefaceEmojiRasterizer metadata);
}
