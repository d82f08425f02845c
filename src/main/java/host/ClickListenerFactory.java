package host;

/** A mapping function of the host list chain; kind selects which. */
public final class ClickListenerFactory {
    public final int kind;

    public ClickListenerFactory(int kind) {
        this.kind = kind;
    }
}
