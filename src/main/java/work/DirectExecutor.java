/*
 * Runs each command at once on the calling thread and rejects a null command, so listeners added
 * with it run inline.
 */
package work;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(command, "command");
        command.run();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "DirectExecutor";
    }
}
