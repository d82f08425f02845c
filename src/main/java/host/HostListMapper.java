/*
 * Carries only a kind number, fixed at construction, that picks the mapping.
 */
package host;

/** A mapping function of the host list chain; kind selects which. */
public final class HostListMapper {
    public final int kind;

    public HostListMapper(int kind) {
        this.kind = kind;
    }
}
