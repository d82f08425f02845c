/*
 * Binder interface holding only a DESCRIPTOR, made by replacing each '$' with '.'.
 */
package app.obtator;

import android.os.IInterface;

public interface IUnusedAppRestrictionsBackportService extends IInterface {
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');
}
