/*
 * Common contract of the internal page builders: the Single emits the page URL once the file has
 * been written.
 */
package app.pages;

import io.reactivex.Single;

/**
 * Builds an internal page (history, downloads ...) as an HTML file and emits the URL to load it
 * from, for example "file:///data/.../files/history.html".
 */
public interface PageFactory {
    Single<String> buildPage();
}
