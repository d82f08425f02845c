/*
 * Immutable pair of a string key and a nullable Long with value-based equality, the object
 * TypedHolder.savePreference hands to its insert adapter, while getLongValue reads a long_value
 * back by key.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

public final class Preference2 {

    public final String key;

    public final Long value;

    public Preference2(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference2)) {
            return false;
        }
        Preference2 preference = (Preference2) obj;
        if (!Intrinsics.areEqual(this.key, preference.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, preference.value)) {
            return false;
        }
        return true;
    }

    /**
     * Equality and hash both cover key and value; a null key or value hashes as 0.
     */
    public final int hashCode() {
        // Example: key null with value 5L gives 0 * 31 + Long.hashCode(5) = 5; key "a" with value
        // null gives "a".hashCode() * 31 = 97 * 31 = 3007.
        int i = (this.key == null ? 0 : this.key.hashCode()) * 31;
        Long l = this.value;
        return i + (l == null ? 0 : l.hashCode());
    }

    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
