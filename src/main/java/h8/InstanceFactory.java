/*
 * Single-method factory: each call to createInstance yields the object that a provider hands out.
 */
package h8;

/**
 * Makes the instance a provider hands out.
 */
public interface InstanceFactory {
    Object createInstance();
}
