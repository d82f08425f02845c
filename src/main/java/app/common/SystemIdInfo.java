/*
 * Immutable record tying a work spec id and its generation to an int system id, with equality over
 * all three fields. The constructor rejects a null workSpecId, which lets hashCode call
 * workSpecId.hashCode() without a null check.
 */
package app.common;

import com.google.android.gms.internal.ads.ph0;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfo {

    public final String workSpecId;

    public final int generation;

    public final int systemId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo info = (SystemIdInfo) obj;
        if (!Intrinsics.areEqual(this.workSpecId, info.workSpecId)) {
            return false;
        }
        // Two entries for the same work spec id but different generations are unequal, as are the
        // same id and generation mapped to different system ids.
        if (this.generation != info.generation) {
            return false;
        }
        if (this.systemId != info.systemId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.workSpecId.hashCode();
        int i = ph0.y(this.generation, hashCode * 31, 31);
        return Integer.hashCode(this.systemId) + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", systemId=");
        return ph0.q(sb, this.systemId, ')');
    }
}
