/*
 * Makes, but does not throw, an IllegalStateException whose message names the list element at
 * index and the index.
 */
package a0;

import java.util.List;

/**
 * Stand-in for an R8-outlined androidx helper: builds the exception thrown for the listener at
 * index in list.
 */
public final class ListenerErrors {

    public static RuntimeException listElementException(int index, List list) {
        return new IllegalStateException("Unexpected listener " + list.get(index) + " at " + index);
    }
}
