/*
 * Supplies a single int on demand; implementations decide its source.
 */
package app.value;

public interface ValueSource {
    int getValue();
}
