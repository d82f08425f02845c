/*
 * A one-method callback in which h receives the Preference it is about.
 */
package androidx.preference;

/** A preference callback taking the preference (no public androidx.preference interface has this shape). */
public interface l_2 {
    void h(Preference preference);
}
