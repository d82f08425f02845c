// Stand-in for the User Messaging Platform's internal consent-form presenter (not served).
package h8;

/** g is the form that owns this presenter; d(url) takes a "consent://" command from the page. */
public final class b_2 {
    public Object g;

    public b_2(Object form) {
        this.g = form;
    }

    // The stand-in shows no form page, so no command arrives to act on.
    public void d(String url) {
    }
}
