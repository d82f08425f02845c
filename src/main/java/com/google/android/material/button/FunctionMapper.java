/*
 * Adapts a Kotlin one-argument function to RxJava's Function, so map and flatMap steps can call
 * Kotlin code; nothing is stored or checked between calls.
 */
package com.google.android.material.button;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

/**
 * Hands an Rx mapping step to a Kotlin function: apply(x) is fn.invoke(x). The kind only tells
 * the call sites apart (9 bookmark lookup, 10 and 11 bookmark toggle, 13 tab close, 14 bookmark
 * edit, 16 favicon).
 */
public final class FunctionMapper implements Function<Object, Object> {
    public final Function1 fn;
    public final int kind;

    public FunctionMapper(Function1 fn, int kind) {
        this.fn = fn;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Exceptions thrown by fn pass straight through, so the Rx chain reports them as errors.
        return this.fn.invoke(value);
    }
}
