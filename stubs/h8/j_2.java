// Stand-in for the User Messaging Platform's internal consent-form loader (not served).
package h8;

import java.util.concurrent.atomic.AtomicReference;

/** i holds the load-failure listener until a failure is handed to it once. */
public final class j_2 {
    public final AtomicReference i = new AtomicReference();
}
