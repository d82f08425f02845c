/*
 * Single-method generic factory; buildParams returns a value of type T.
 */
package app.factory;

/** Library factory that builds its value on request. */
public interface ParamsBuilder<T> {
    T buildParams();
}
