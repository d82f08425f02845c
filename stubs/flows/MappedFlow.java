// Stand-in for an internal Ketch flow that maps download rows to models (Ketch is not served): it keeps the source flow only.
package flows;

import kotlinx.coroutines.flow.Flow;

public final class MappedFlow {
    public final Flow source;
    public final int kind;

    public MappedFlow(Flow source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
