package app.common;

import kotlin.jvm.internal.Intrinsics;

public final class WorkDependency {
    public final String prerequisiteId;
    public final String workId;

    public WorkDependency(String workId, String prerequisiteId) {
        // Only prerequisiteId is null-checked; workId is stored as passed.
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workId = workId;
        this.prerequisiteId = prerequisiteId;
    }
}
