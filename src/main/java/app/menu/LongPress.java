/*
 * Value object for one long-press result, compared and hashed on all three fields the way a Kotlin
 * data class is.
 */
package app.menu;

import app.longpress.HitTargetType;

/**
 * A long press on a page: url is the link's target (or the hit test's extra when the page gave no
 * link), extra is the hit test's own extra (an image src for images) and mode tells what was hit.
 */
public final class LongPress {
    public final String url;
    public final String extra;
    public final HitTargetType mode;

    public LongPress(String url, String extra, HitTargetType mode) {
        // Only mode must be non-null; url and extra may be null, and equals and hashCode allow for
        // that.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
        this.url = url;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LongPress)) {
            return false;
        }
        LongPress longPress = (LongPress) other;
        // Intrinsics.areEqual counts two nulls as equal, and mode is an enum, so comparing by
        // identity is enough.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.url, longPress.url)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.extra, longPress.extra)
                && this.mode == longPress.mode;
    }

    @Override
    public final int hashCode() {
        // A null string counts as 0. For example, url "a" (hash 97) with a null extra gives 31 *
        // 97 = 3007, and the result is 31 * 3007 = 93217 plus the mode's hash.
        int result = this.url == null ? 0 : this.url.hashCode();
        result = 31 * result + (this.extra == null ? 0 : this.extra.hashCode());
        return 31 * result + this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return "LongPress(url=" + this.url + ", extra=" + this.extra + ", mode=" + this.mode + ")";
    }
}
