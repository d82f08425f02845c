/*
 * Implements Firebase's ComponentFactory by returning the value given at construction for every
 * create call. The container is not used, so no dependencies are looked up.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;

/**
 * Stands in for the factory lambda of Firebase's Component.intoSet (a synthetic class there):
 * every container gets the same fixed value.
 */
public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
    public final Object value;

    public ComponentFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return this.value;
    }
}
