/*
 * Single call that takes a client and a task source and may throw any exception.
 */
package r7;

/**
 * A call on a bound Play services client that completes a task source (not served).
 */
public interface RemoteCall {
    void accept(Object client, Object taskSource) throws Exception;
}
