// Stand-in for Ketch's Logger interface (Ketch is not served).
package mediautil;

public interface LogSink {
}
