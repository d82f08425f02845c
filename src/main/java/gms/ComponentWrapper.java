/*
 * Keeps a final reference to one ComponentHolder, whose component can still change.
 */
package gms;

/** Wraps a ComponentHolder (library plumbing, library not identified). */
public final class ComponentWrapper {
    public final ComponentHolder holder;

    public ComponentWrapper(ComponentHolder holder) {
        this.holder = holder;
    }
}
