package app.market.ui;

/** Measurement SDK session tracker (not served); DelegatingAdapter only takes it as a type. */
public class SessionTracker {
}
