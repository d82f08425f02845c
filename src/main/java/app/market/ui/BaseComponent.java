/*
 * Base for components bound to an AppContext: each construction bumps the context's
 * created-component count, initialize() runs the subclass hook, and checkInitialized() lets later
 * calls reject use before that hook has succeeded.
 */
package app.market.ui;

public abstract class BaseComponent extends ComponentBase {
    public boolean initialized;

    public BaseComponent(AppContext appContext) {
        super(appContext);
        AppContext appContext2 = (AppContext) this.context;
        appContext2.createdComponents = appContext2.createdComponents + 1;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        // Throws only once the flag is set; if the hook returned true, the flag stays false and
        // the hook may be run again by another initialize() call.
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!onInitialize()) {
            ((AppContext) this.context).initializedComponents.incrementAndGet();
            this.initialized = true;
        }
    }

    /** When this returns false, the component is marked initialized by {@link #initialize()}. */
    public abstract boolean onInitialize();
}
