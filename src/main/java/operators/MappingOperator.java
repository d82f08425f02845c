/*
 * Pairs a target object with a kind number; both are fixed at construction.
 */
package operators;

/** Applies a mapping function; kind selects how. */
public final class MappingOperator {
    public final Object target;
    public final int kind;

    public MappingOperator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
