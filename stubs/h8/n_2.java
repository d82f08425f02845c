// Stand-in for the User Messaging Platform's internal consent-form WebView holder (not served).
package h8;

/** Holds the form presenter b and whether the form page has finished loading (c). */
public final class n_2 {
    public final b_2 b;
    public boolean c;

    public n_2(b_2 presenter) {
        this.b = presenter;
    }
}
