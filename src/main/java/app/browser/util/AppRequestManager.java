/*
 * Extends a com.bumptech.glide manager type so that the builders it creates are AppRequestBuilder
 * objects and the options it receives are always AppRequestOptions objects.
 */
package app.browser.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class AppRequestManager extends com.bumptech.glide.n_2 {

    @Override
    public final com.bumptech.glide.l_2 i(Class cls) {
        // k calls this with Drawable.class; the builder receives the inherited a and b in its
        // glide and context argument positions.
        return new AppRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final com.bumptech.glide.l_2 j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public final com.bumptech.glide.l_2 k() {
        return (AppRequestBuilder) i(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.l_2 n(Uri uri) {
        return (AppRequestBuilder) super.n(uri);
    }

    @Override
    public final com.bumptech.glide.l_2 o(String str) {
        return (AppRequestBuilder) super.o(str);
    }

    @Override
    public final void r(e5.e_2 options) {
        // A plain e5.e_2 is first applied onto a new AppRequestOptions, so super.r only ever
        // receives the subclass type.
        if (options instanceof AppRequestOptions) {
            super.r(options);
        } else {
            super.r(new AppRequestOptions().applyOptions(options));
        }
    }

    public final AppRequestBuilder loadString(String str) {
        // Makes the same call as o but is declared to return AppRequestBuilder, so callers need no
        // cast.
        return (AppRequestBuilder) super.o(str);
    }

    public AppRequestManager(com.bumptech.glide.b_2 glide, b5.g_2 lifecycle, b5.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
