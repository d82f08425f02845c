// Stand-in for PowerTunnel (not served by any registry): a user name and password.
package io.github.krlvm.powertunnel.sdk.proxy;

public class ProxyCredentials {
    private final String username;
    private final String password;

    public ProxyCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
