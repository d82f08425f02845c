/*
 * Groups a source, a mapping kind and the operator that applies it; all three are fixed at
 * construction.
 */
package reactive;

/** A source mapped by an operator; kind selects the mapping. */
public final class MappedSource {
    public final Object source;
    public final int kind;
    public final Object operator;

    public MappedSource(Object source, int kind, Object operator) {
        this.source = source;
        this.kind = kind;
        this.operator = operator;
    }
}
