/*
 * Mutable, untyped slot for one component, null until assigned.
 */
package gms;

/** Holds a component (library plumbing, library not identified). */
public class ComponentHolder {
    public Object component;
}
