/*
 * Holds one raw HashSet that callers read and modify directly; the field is final, but the set is
 * not.
 */
package app.libversion;

import java.util.HashSet;

/**
 * Stand-in for Firebase's GlobalLibraryVersionRegistrar, whose version set is private: the set of
 * LibraryVersion entries registered at run time, read under its own lock.
 */
public final class VersionRegistry {
    public final HashSet target = new HashSet();
}
