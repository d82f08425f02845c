/*
 * LinearLayout for the bookmark drawer. Its three-argument constructor inflates the
 * bookmark_drawer layout into the view itself. It then pulls the bookmark, allow-list, action
 * dispatcher and letter-icon objects, plus three scheduler instances, from the application
 * component obtained from the context.
 */
package com.zenvolin.xnxbrowser.browser.bookmarks;

import app.util.AppUtilsKt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import di.ApplicationComponent;

import action.ActionDispatcher;

import com.zenvolin.xnxbrowser.R;

import app.images.LetterIconFactory;

import kotlin.jvm.internal.Intrinsics;

import bookmark.BookmarkModelHolder;

import allowlist.AllowListModel;

public final class BookmarksDrawerView extends LinearLayout {
    public BookmarksDrawerView(Context context, AttributeSet attributeSet) {
        // Chains with default style attribute 0, so all setup lives in the three-argument
        // constructor.
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public BookmarksDrawerView(Context context, AttributeSet attributeSet, int i10) {
        super(context, attributeSet, i10);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        // attachToRoot is true, so the layout's views become direct children of this LinearLayout
        // rather than being returned for the caller to add.
        inflater.inflate(R.layout.bookmark_drawer, this, true);
        ApplicationComponent component = AppUtilsKt.getApplicationComponent(context);
        // Each dependency comes from get() on a field of the component and is cast to the type
        // this view expects.
        BookmarkModelHolder bookmarkModelHolder = (BookmarkModelHolder) component.bookmarks.get();
        AllowListModel allowListModel = (AllowListModel) component.allowList.get();
        ActionDispatcher actionDispatcher = (ActionDispatcher) component.actions.get();
        LetterIconFactory letterIcons = (LetterIconFactory) component.letterIcons.get();
        ye.m_2 scheduler = (ye.m_2) component.mainScheduler.get();
        ye.m_2 scheduler2 = (ye.m_2) component.ioScheduler.get();
        ye.m_2 scheduler3 = (ye.m_2) component.computeScheduler.get();
        throw new ClassCastException();
    }
}
