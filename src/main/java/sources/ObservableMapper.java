/*
 * Pairs a wrapped task with the kind that chooses its mapping; both are fixed.
 */
package sources;

/** Wraps a source task; kind selects how it is mapped. */
public final class ObservableMapper {
    public final Object target;
    public final int kind;

    public ObservableMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
