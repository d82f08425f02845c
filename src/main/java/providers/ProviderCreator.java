/*
 * Carries only a kind number chosen at construction.
 */
package providers;

/** A function combining suggestion lists; kind selects which. */
public final class ProviderCreator {
    public final int kind;

    public ProviderCreator(int kind) {
        this.kind = kind;
    }
}
