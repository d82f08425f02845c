/*
 * Sets the shared flag to true when run, with every mode acting alike, so callers that read the
 * flag later learn that it fired.
 */
package work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {
    public final int mode;
    public final AtomicBoolean flag;


    public FlagSetter(AtomicBoolean atomicBoolean, int mode) {
        this.mode = mode;
        this.flag = atomicBoolean;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.flag.set(true);
                return;

            default:
                this.flag.set(true);
                return;
        }
    }
}
