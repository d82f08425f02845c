/*
 * apply treats first as a BiFunction and calls it with second and then the incoming value. The
 * fourth constructor argument is not stored. Example: with first as (a, u) -> a + u and second as
 * 2, apply(3) returns 5.
 */
package app.common;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Two values kept together for TypedHolder. Kind 13 (combiner, outer value) maps each inner value
 * u of a flatMap to combiner.apply(outer value, u); kind 12 (Application, component) only holds
 * them, as first and second.
 */
public final class FlatMapWithCombinerInner implements Function<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public FlatMapWithCombinerInner(int kind, Object first, Object second, boolean unused) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object value) throws Exception {
        return ((BiFunction) this.first).apply(this.second, value);
    }
}
