/*
 * Mutable result record whose fields start at 0, which means no selection.
 */
package c8;

/**
 * The versions a SelectionPolicy saw and its choice: 0 none, -1 local, 1 remote.
 */
public final class SelectionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
