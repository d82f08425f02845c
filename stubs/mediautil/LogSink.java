// Stand-in for Ketch's Logger interface (Ketch is not served).
package mediautil;

public interface LogSink {
    /** Ketch's Logger.log with its default tag, no throwable and the debug level. */
    void log(String msg);
}
