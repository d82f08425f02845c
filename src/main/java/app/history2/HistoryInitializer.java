/*
 * Opens the history database on the activity's behalf as a coroutine body. create builds a fresh
 * copy bound to the same activity for each continuation. invoke runs that copy at once, and
 * invokeSuspend stores a new HistoryDatabase in activity.dbHelper.
 */
package app.history2;

import android.app.Application;

import com.zenvolin.xnxbrowser._browser2.history.HistoryActivity;

import app.history.HistoryDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that opens the history database for the activity.
public final class HistoryInitializer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HistoryActivity activity;

    public HistoryInitializer(HistoryActivity historyActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = historyActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HistoryInitializer(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        HistoryInitializer initializer = (HistoryInitializer) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its result is ignored and Unit is returned straight
        // away.
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failed result, this rethrows it before any work is
        // done.
        kotlin.ResultKt.throwOnFailure(obj);
        Application application = this.activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        // The database is built from the Application, not from the activity itself.
        this.activity.dbHelper = new HistoryDatabase(application);
        return Unit.INSTANCE;
    }
}
