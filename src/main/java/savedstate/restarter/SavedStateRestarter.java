/*
 * Tracks whether a lifecycle owner is started, for a saved-state registry it attaches to once. The
 * two-argument constructor stores owner and registry; attach() then checks the owner's stage,
 * calls the registry's a() and registers a RestarterObserver, which keeps started in step with
 * start and stop events.
 */
package savedstate.restarter;

import androidx.lifecycle.m_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.t_2;

import components.ComponentStore;

import defaults.DefaultValue;
import defaults.DefaultValues;
import defaults.EmptyComponents;
import defaults.EmptyState;

import java.io.Serializable;
import java.util.LinkedHashMap;

import settings.AppSettings;

public final class SavedStateRestarter {
    public boolean attached;
    public boolean restored;
    public Cloneable restoredState;
    public Object components;
    public Serializable savedComponents;
    public Object lifecycleOwner;
    public Object savedStateRegistry;
    public boolean started;

    public SavedStateRestarter(AppSettings lifecycleOwner, s0_2 savedStateRegistry) {
        this.lifecycleOwner = lifecycleOwner;
        this.savedStateRegistry = savedStateRegistry;
        this.components = new ComponentStore(1);
        this.savedComponents = new LinkedHashMap<>();
        this.started = true;
    }

    /**
     * Both checks run before any side effect, so a throw leaves attached false, and a second call
     * throws.
     */
    public void attach() {
        t_2 owner = (AppSettings) lifecycleOwner;
        if (owner.f().d != m_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        if (attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        ((s0_2) savedStateRegistry).a();
        owner.f().a(new RestarterObserver(this));
        attached = true;
    }

    /**
     * Only the two-argument constructor sets lifecycleOwner and savedStateRegistry, which attach()
     * needs.
     */
    public SavedStateRestarter() {
        components = EmptyComponents.INSTANCE;
        DefaultValue defaultValue = DefaultValues.DEFAULT;
        savedComponents = EmptyState.INSTANCE;
    }

    public SavedStateRestarter(int i) {}
}
