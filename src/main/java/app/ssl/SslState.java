/*
 * Three-state value that TabWebViewClient keeps and publishes, and that SslStateText turns into
 * text.
 */
package app.ssl;

/**
 * Security of the page in a tab: EMPTY before a page or for a page without TLS, VALID for a
 * valid certificate, INVALID when the certificate had an error the user let through.
 */
public enum SslState {
    EMPTY,
    VALID,
    INVALID
}
