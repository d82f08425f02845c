/*
 * Implements a one-argument callback whose behavior is fixed by id at construction, with first,
 * second and third holding the objects that case reads. Case 0 turns a WebView long press into a
 * LongPress event for a tab forwarder. Case 1 maps a bookmarked flag to a Maybe that runs a
 * BookmarkWriter. Case 2 caches a loaded bitmap under a bookmark URL and shows it if the view
 * still wants it. Case 3 and every other id save a custom user agent or a search URL into
 * preferences and refresh a preference summary.
 */
package app.gesture;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.d3_2;
import androidx.fragment.app.FragmentActivity;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser.settings.fragment.GeneralSettingsFragment;

import app.browser.BrowserTabPresenter;
import app.rx.CallableSingle;
import app.tabs.TabEventForwarder;
import app.value.UserPreferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;


import app.bookmarks.model.BookmarkEntry;
import app.bookmarks.model.BookmarkFolder;

import app.bookmarks.BookmarkModel;
import app.bookmarks.BookmarkWriter;

import app.engine.SearchEngineProvider;

import app.longpress.HitTargetType;
import app.menu.LongPress;

import kotlin.Unit;

import io.reactivex.Maybe;

import android.preference.Preference;


/** Shared callback; {@link #id} selects which of the actions below runs. */
public final class ActionDispatcher implements Function1 {
    /**
     * The meaning of first, second and third depends on id; for example, case 0 uses first as the
     * WebView and third as the TabEventForwarder and ignores second.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int id;

    public ActionDispatcher(Object first, Object second, Object third, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        String url;
        switch (this.id) {
            case 0:
                String href = (String) obj;
                WebView.HitTestResult hitTestResult = ((WebView) this.first).getHitTestResult();
                Intrinsics.checkNotNullExpressionValue(hitTestResult, "getHitTestResult(...)");
                // A null href from the caller falls back to the hit-test extra, so url is the
                // passed link when there is one and otherwise whatever the WebView reports under
                // the touch.
                if (href == null) {
                    url = hitTestResult.getExtra();
                } else {
                    url = href;
                }
                // The extra is read from the hit test even when href was given, so the LongPress
                // carries both values.
                String extra = hitTestResult.getExtra();
                int type = hitTestResult.getType();
                HitTargetType hitTargetType = HitTargetType.UNKNOWN;
                // The unknown type keeps UNKNOWN, image and image-inside-anchor become IMAGE, and
                // any other known type counts as LINK.
                if (type != WebView.HitTestResult.UNKNOWN_TYPE) {
                    if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        hitTargetType = HitTargetType.IMAGE;
                    } else {
                        hitTargetType = HitTargetType.LINK;
                    }
                }
                ((TabEventForwarder) this.third).invoke(new LongPress(url, extra, hitTargetType));
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bool, "it");
                // Only a true value (the page is bookmarked already) removes its bookmark. False
                // yields an empty source and writes nothing.
                if (!bool.booleanValue()) {
                    return Maybe.empty();
                }
                BrowserTabPresenter browserTabPresenter = (BrowserTabPresenter) this.first;
                // toMaybe gives this branch the same Maybe type as the empty branch; the entry is
                // built from second and third, with position 0, in the default folder.
                return new CallableSingle(new BookmarkWriter((BookmarkModel) browserTabPresenter.bookmarkRepository, new BookmarkEntry((String) this.second, (String) this.third, 0, BookmarkFolder.DEFAULT), 1), 1).toMaybe();
            case 2:
                Bitmap bitmap = (Bitmap) obj;
                ((LruCache) ((d3_2) this.first).d).put(((BookmarkEntry) this.second).url, bitmap);
                ImageView imageView = (ImageView) this.third;
                // The tag holds the URL the ImageView currently stands for; on a mismatch the view
                // now shows another entry, and setting this bitmap would put the wrong image
                // there.
                if (Intrinsics.areEqual(imageView.getTag(), ((BookmarkEntry) this.second).url)) {
                    imageView.setImageBitmap(bitmap);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 3:
                String userAgent = (String) obj;
                Intrinsics.checkNotNullParameter(userAgent, "s");
                GeneralSettingsFragment generalSettingsFragment = (GeneralSettingsFragment) this.first;
                UserPreferences preferences = generalSettingsFragment.getUserPreferences();
                preferences.customUserAgent.setValue(preferences, UserPreferences.PROPERTIES[22], userAgent);
                // The summary shows the fixed custom-agent label, not the entered string.
                String string = ((android.app.Activity) this.third).getString(R.string.agent_custom);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ((Preference) this.second).setSummary(string);
                return Unit.INSTANCE;
            default:
                String searchUrl = (String) obj;
                Intrinsics.checkNotNullParameter(searchUrl, "searchUrl");
                GeneralSettingsFragment generalSettingsFragment2 = (GeneralSettingsFragment) this.first;
                UserPreferences preferences2 = generalSettingsFragment2.getUserPreferences();
                // The search URL is stored before the summary is built, so the summary is computed
                // only after the new value is saved.
                preferences2.searchUrl.setValue(preferences2, UserPreferences.PROPERTIES[17], searchUrl);
                ((Preference) this.second).setSummary(generalSettingsFragment2.getSearchEngineSummary((SearchEngineProvider) this.third));
                return Unit.INSTANCE;
        }
    }
}
