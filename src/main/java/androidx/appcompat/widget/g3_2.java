package androidx.appcompat.widget;

import java.lang.reflect.Method;

/**
 * The state ViewUtils keeps privately for calling View#computeFitSystemWindows through reflection
 * before API 29: whether the lookup was tried (a) and the method found (b).
 */
public final class g3_2 {
    public static boolean a;
    public static Method b;

    private g3_2() {
    }
}
