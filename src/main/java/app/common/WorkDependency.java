package app.common;

import nh.h_2;

public final class WorkDependency {
    public final String prerequisiteId;
    public final String workId;

    public WorkDependency(String workId, String prerequisiteId) {
        // Only prerequisiteId goes through h_2.f; workId is stored as passed.
        h_2.f(prerequisiteId, "prerequisiteId");
        this.workId = workId;
        this.prerequisiteId = prerequisiteId;
    }
}
