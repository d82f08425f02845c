/*
 * Builds a kotlin Pair from two values, first then second. apply never reads kind, so every kind
 * pairs its values the same way.
 */
package shape;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/**
 * Kind 20 pairs a tab's latest title with its latest favicon value for Observable.combineLatest;
 * no other kind is used.
 */
public final class CombineFunction implements BiFunction<Object, Object, Pair<Object, Object>> {
    public final int kind;

    public CombineFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Pair<Object, Object> apply(Object first, Object second) {
        return new Pair<>(first, second);
    }
}
