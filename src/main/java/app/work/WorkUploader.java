/*
 * Immutable bundle of what the uploader is built from: four component providers, a primary and a
 * secondary WorkStore, and a TimeClock. The values are kept in final fields in constructor order.
 * All four providers share one type, so swapping two of those arguments swaps their roles without
 * any error.
 */
package app.work;

import app.component.ComponentProvider;
import app.time.TimeClock;

/** Library uploader as MultiCallbackHandler builds it: four components, two stores and a clock. */
public final class WorkUploader {
    public final ComponentProvider first;
    public final ComponentProvider second;
    public final ComponentProvider third;
    public final ComponentProvider fourth;
    public final WorkStore primaryStore;
    public final WorkStore secondaryStore;
    public final TimeClock clock;

    public WorkUploader(ComponentProvider first, ComponentProvider second, ComponentProvider third, ComponentProvider fourth,
            WorkStore primaryStore, WorkStore secondaryStore, TimeClock clock) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
        this.clock = clock;
    }
}
