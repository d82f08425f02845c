/*
 * Pairs a wrapped target with a kind number; both are stored as given and never changed.
 */
package functions;

/** Adapts a function to another function type; kind selects which. */
public final class FunctionAdapter {
    public final Object target;
    public final int kind;

    public FunctionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
