// Stand-in for an internal Ketch flow helper (Ketch is not served): hands the flow on unchanged.
package flows;

import kotlinx.coroutines.flow.Flow;

public final class Flows {
    private Flows() {
    }

    public static Flow wrap(Flow flow) {
        return flow;
    }
}
