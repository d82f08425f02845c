/*
 * Single-method callback; showPage takes the index of the page to move the pager to.
 */
package app.downloads;

/**
 * ViewPager2's accessibility provider (private in ViewPager2): moves the pager to a page asked for
 * by an accessibility action.
 */
public interface PagerAccessibilityProvider {
    void showPage(int item);
}
