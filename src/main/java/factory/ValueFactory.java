/*
 * A one-method contract for producing an untyped value on demand.
 */
package factory;

/** Creates a value on request (library plumbing, library not identified). */
public interface ValueFactory {
    Object create();
}
