/*
 * Pairs the target a source is built from with the kind number that chooses how.
 */
package providers;

/** Makes a suggestion source from its target; kind selects which. */
public final class ProviderFactory {
    public final Object target;
    public final int kind;

    public ProviderFactory(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
