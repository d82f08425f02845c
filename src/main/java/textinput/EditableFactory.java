/*
 * Shared Editable.Factory slot. lock serialises creation, the volatile instance lets other threads
 * see a published factory, and watcherClass stays null until something assigns it.
 */
package textinput;

import android.text.Editable;

/**
 * Stands in for emoji2's package-private EmojiEditableFactory: the one shared factory, the lock
 * that guards its creation, and the DynamicLayout watcher class when it could be loaded.
 */
public final class EditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EditableFactory instance;
    public static Class<?> watcherClass;
}
