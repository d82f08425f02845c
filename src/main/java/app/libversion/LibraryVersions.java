/*
 * Builds a single space-separated string of "name/version" entries from a set of library versions
 * and keeps it alongside a registry. The string is computed once in the constructor, so later
 * changes to the set are not reflected in it.
 */
package app.libversion;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final String versionString;
    public final VersionRegistry libraryInfo;

    public LibraryVersions(Set<LibraryVersion> set, VersionRegistry registry) {
        versionString = joinVersions(set);
        this.libraryInfo = registry;
    }

    // Joins the versions as "name/version" entries separated by spaces.
    public static String joinVersions(Set<LibraryVersion> set) {
        StringBuilder sb2 = new StringBuilder();
        // Entries appear in the set's own iteration order, for example {a/1, b/2} gives "a/1 b/2";
        // an empty set gives an empty string.
        Iterator<LibraryVersion> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = iterator.next();
            sb2.append(libraryVersion.libraryName);
            sb2.append('/');
            sb2.append(libraryVersion.version);
            // The space is added only when another entry follows, so the result has no trailing
            // separator.
            if (iterator.hasNext()) {
                sb2.append(' ');
            }
        }
        return sb2.toString();
    }
}
