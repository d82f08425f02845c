/*
 * Immutable snapshot of one tab for the tab list: id, favicon, title, URL and whether it is the
 * selected tab. Value equality over all five fields drives DiffUtil's content check, while id
 * alone is used for identity. copy() builds a changed snapshot from an existing one.
 */
package app.tabs;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.ph0;

import kotlin.jvm.internal.Intrinsics;

public final class TabViewState {
    /**
     * May be null; the adapter then shows a default drawable.
     */
    public final Bitmap icon;
    public final int id;
    public final boolean isSelected;
    public final String title;
    public final String url;

    public TabViewState(int id, Bitmap icon, String title, String url, boolean isSelected) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.url = url;
        this.isSelected = isSelected;
    }

    /**
     * Bits in mask mark fields that are kept from the source: 2 keeps icon, 4 keeps title, 16 keeps
     * isSelected. For example, mask=6 keeps icon and title and takes isSelected. id and url are
     * always copied.
     */
    public static TabViewState copy(TabViewState tabViewState, Bitmap icon, String title, boolean isSelected, int mask) {
        // copy never changes id or url, so the result always refers to the same tab and page.
        int id = tabViewState.id;
        if ((mask & 2) != 0) {
            icon = tabViewState.icon;
        }
        if ((mask & 4) != 0) {
            title = tabViewState.title;
        }
        String url = tabViewState.url;
        if ((mask & 16) != 0) {
            isSelected = tabViewState.isSelected;
        }
        tabViewState.getClass();
        // title must be non-null after the mask is applied, so a null title passed with bit 4
        // clear throws.
        Intrinsics.checkNotNullParameter(title, "title");
        return new TabViewState(id, icon, title, url, isSelected);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabViewState)) {
            return false;
        }
        TabViewState tabViewState = (TabViewState) obj;
        if (this.id != tabViewState.id) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals, so a missing icon on both
        // sides matches.
        if (!Intrinsics.areEqual(this.icon, tabViewState.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, tabViewState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, tabViewState.url)) {
            return false;
        }
        return this.isSelected == tabViewState.isSelected;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same five fields that equals compares, with a null icon
        // counted as 0.
        int i = Integer.hashCode(this.id) * 31;
        Bitmap bitmap = this.icon;
        return Boolean.hashCode(this.isSelected) + ph0.j(ph0.j((i + (bitmap == null ? 0 : bitmap.hashCode())) * 31, 31, this.title), 31, this.url);
    }

    @Override
    public final String toString() {
        return "TabViewState(id=" + this.id + ", icon=" + this.icon + ", title=" + this.title + ", url=" + this.url + ", isSelected=" + this.isSelected + ")";
    }
}
