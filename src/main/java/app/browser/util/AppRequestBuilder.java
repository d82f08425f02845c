/*
 * Extends a builder type from com.bumptech.glide and re-declares its chainable methods, so that
 * each runs the inherited logic and casts the result to AppRequestBuilder. Instances come from
 * AppRequestManager.i, which passes the manager itself and the requested class to the constructor.
 * Most overrides call the superclass method of the same name, some route to a different inherited
 * method as noted, and k makes no inherited call. Each cast throws ClassCastException if the
 * inherited call returns an object of another class.
 */
package app.browser.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public final class AppRequestBuilder extends com.bumptech.glide.l_2 {

    @Override
    public final e5.a_2 C(v4.h_2 value) {
        // Goes through A with true rather than super.C; the result is cast like the rest.
        return (AppRequestBuilder) A(value, true);
    }

    @Override
    public final e5.a_2 D() {
        return (AppRequestBuilder) super.D();
    }

    @Override
    public final com.bumptech.glide.l_2 E() {
        return (AppRequestBuilder) super.E();
    }

    @Override
    public final com.bumptech.glide.l_2 F_2(e5.a_2 options) {
        return (AppRequestBuilder) super.F_2(options);
    }

    @Override
    public final com.bumptech.glide.l_2 H_2() {
        return (AppRequestBuilder) super.H_2();
    }

    @Override
    public final com.bumptech.glide.l_2 L(Uri uri) {
        return (AppRequestBuilder) super.L(uri);
    }

    @Override
    public final com.bumptech.glide.l_2 M(String str) {
        // M and N both reach O, so a String argument and a k4.d_2 argument take the same path.
        return (AppRequestBuilder) O(str);
    }

    @Override
    public final com.bumptech.glide.l_2 N(k4.d_2 value) {
        return (AppRequestBuilder) O(value);
    }

    @Override
    public final com.bumptech.glide.l_2 Q() {
        return (AppRequestBuilder) super.Q();
    }

    @Override
    public final AppRequestBuilder h() {
        return (AppRequestBuilder) super.h();
    }

    /**
     * Not an override: a typed entry to q with one size argument that returns AppRequestBuilder
     * directly, so callers need no cast.
     */
    public final AppRequestBuilder overrideSize(int size) {
        return (AppRequestBuilder) super.q(size);
    }

    @Override
    public final e5.a_2 a(e5.a_2 options) {
        // a is served by super.F_2, so a and F_2 give the same result for the same options.
        return (AppRequestBuilder) super.F_2(options);
    }

    @Override
    public final e5.a_2 c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        // clone, d_4 and H_2 all return super.H_2(), so the three calls give the same kind of
        // object.
        return (AppRequestBuilder) super.H_2();
    }

    @Override
    public final e5.a_2 d_4() {
        return (AppRequestBuilder) super.H_2();
    }

    @Override
    public final e5.a_2 e(Class cls) {
        return (AppRequestBuilder) super.e(cls);
    }

    @Override
    public final e5.a_2 f(o4.l_2 value) {
        return (AppRequestBuilder) super.f(value);
    }

    @Override
    public final e5.a_2 g(v4.m_2 value) {
        // Passes the fixed key v4.m_2.g with the given value to u, which this class also
        // overrides.
        return (AppRequestBuilder) u(v4.m_2.g, value);
    }

    @Override
    public final e5.a_2 k() {
        // Sets the inherited flag p directly and returns this same builder, with no superclass
        // call.
        this.p = true;
        return this;
    }

    @Override
    public final e5.a_2 l() {
        return (AppRequestBuilder) super.l();
    }

    @Override
    public final e5.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final e5.a_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final e5.a_2 p(int i, int j) {
        return (AppRequestBuilder) super.p(i, j);
    }

    @Override
    public final e5.a_2 q(int i) {
        return (AppRequestBuilder) super.q(i);
    }

    @Override
    public final e5.a_2 r() {
        return (AppRequestBuilder) super.r();
    }

    @Override
    public final e5.a_2 u(m4.g_2 option, Object value) {
        return (AppRequestBuilder) super.u(option, value);
    }

    @Override
    public final e5.a_2 v(m4.e_2 value) {
        return (AppRequestBuilder) super.v(value);
    }

    @Override
    public final e5.a_2 w(float f) {
        return (AppRequestBuilder) super.w(f);
    }

    @Override
    public final e5.a_2 x() {
        return (AppRequestBuilder) super.x();
    }

    @Override
    public final e5.a_2 y(Resources.Theme theme) {
        return (AppRequestBuilder) super.y(theme);
    }

    public AppRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.n_2 requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
