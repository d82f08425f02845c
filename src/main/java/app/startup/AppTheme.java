/*
 * Three fixed theme choices, declared as light, dark, black in that order.
 */
package app.startup;

/**
 * The themes a user can pick for the browser.
 */
public enum AppTheme {
    LIGHT,
    DARK,
    BLACK
}
