/*
 * Single-method sink; onError receives each forwarded Throwable.
 */
package app.errors;

/** Receives the errors ActionHandler type 22 forwards. */
public interface ErrorHandler {
    void onError(Throwable error);
}
