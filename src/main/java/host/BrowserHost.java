/*
 * Plain mutable record of one host list source: the URL to fetch and the user agent choice to
 * request it with.
 */
package host;

/**
 * A host list to fetch with OkHttp (LambdaDispatcher kind 12, ActionDispatcher's host-list
 * Single): where it lives and the user agent to ask with (userAgentType as in
 * UserPreferences.userAgentChoice, userAgentValue the custom agent).
 */
public final class BrowserHost {
    public String url;
    public int userAgentType;
    public String userAgentValue;
}
