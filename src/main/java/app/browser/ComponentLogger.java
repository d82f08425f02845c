/*
 * Suspending block that runs a ScriptLoader for one host and receives the result through its own
 * emit, which writes it to presenter.scriptEntity. invokeSuspend is a two-state machine: label 0
 * starts the load, and label 1 is where it resumes if the load suspended. create and invoke give
 * each run a fresh instance with the same presenter and host.
 */
package app.browser;

import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity;

import app.inject.ScriptLoader;
import app.inject.TabLifecycleHelper;

/**
 * Coroutine run on the IO dispatcher for the host of each page the browser shows. It looks up the
 * page script stored for that host and keeps it on the presenter (null when the host has none), so
 * the work posted after the load finds the current site's script.
 */
public final class ComponentLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>, kotlinx.coroutines.flow.FlowCollector<Object> {
    public final BrowserTabPresenter presenter;
    public final String host;
    // 0 before the lookup starts, 1 while it is suspended in the database read
    public int label;

    public ComponentLogger(BrowserTabPresenter presenter, String host, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.host = host;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ComponentLogger(this.presenter, this.host, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ComponentLogger) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Receives the script row found for the host.
     */
    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // Each value emitted replaces the previous one, so the last one wins.
        this.presenter.scriptEntity = (ScriptEntity) value;
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                // The label is set before the call, so a resume after suspension enters case 1
                // rather than starting the load again.
                this.label = 1;
                ScriptLoader loader = new ScriptLoader(new TabLifecycleHelper(this.presenter.scriptDao), this.host);
                // The block is passed both as the collector for emit and as the continuation to
                // resume.
                if (loader.load(this, this) == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                // Rethrows a failure the load resumed with.
                kotlin.ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }
}
