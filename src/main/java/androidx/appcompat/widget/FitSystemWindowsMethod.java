/*
 * Static fields, so one reflective lookup serves the whole process; they start out false and null.
 */
package androidx.appcompat.widget;

import java.lang.reflect.Method;

/**
 * The state ViewUtils keeps privately for calling View#computeFitSystemWindows through reflection
 * before API 29: whether the lookup was tried and the method found.
 */
public final class FitSystemWindowsMethod {
    public static boolean lookedUp;
    public static Method method;

    private FitSystemWindowsMethod() {
    }
}
