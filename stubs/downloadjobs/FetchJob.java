// Stand-in for one of Ketch's internal download-manager coroutines (Ketch is not served): it does nothing and completes at once.
package downloadjobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FetchJob implements Function2<Object, Object, Object> {
    public final Object downloadManager;
    public final int downloadId;

    public FetchJob(Object downloadManager, int downloadId, Object continuation) {
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Unit.INSTANCE;
    }
}
