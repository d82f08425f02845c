package app.history2;

import app.history.HistoryRepository;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Scheduler;

public final class HistoryDependencies {

    public final HistoryRepository historyRepository;

    public final Scheduler databaseScheduler;

    public HistoryDependencies(HistoryRepository historyRepository,
                               Scheduler databaseScheduler) {
        // Both collaborators are required: a null argument fails here at construction, not at
        // first database use.
        Intrinsics.checkNotNullParameter(historyRepository, "historyRepository");
        Intrinsics.checkNotNullParameter(databaseScheduler, "databaseScheduler");
        this.historyRepository = historyRepository;
        this.databaseScheduler = databaseScheduler;
    }
}
