/*
 * Extends the e5.e_2 options type and re-declares its chainable methods, so each runs the
 * inherited logic and casts the result to AppRequestOptions. AppRequestManager.r creates one of
 * these to wrap options of the plain parent type through applyOptions. Each cast throws
 * ClassCastException if the inherited call returns another class.
 */
package app.browser.util;

import android.content.res.Resources;

public final class AppRequestOptions extends e5.e_2 {

    @Override
    public final e5.a_2 C(v4.h_2 value) {
        // Goes through A with true rather than super.C.
        return (AppRequestOptions) A(value, true);
    }

    @Override
    public final e5.a_2 D() {
        return (AppRequestOptions) super.D();
    }

    public final AppRequestOptions applyOptions(e5.e_2 options) {
        // Typed form of a for an e5.e_2 argument; it returns AppRequestOptions, which is what
        // AppRequestManager.r passes upward.
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final e5.a_2 a(e5.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final e5.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone is served by super.d_4, so clone and d_4 give the same kind of result.
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final e5.a_2 d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final e5.a_2 e(Class cls) {
        return (AppRequestOptions) super.e(cls);
    }

    @Override
    public final e5.a_2 f(o4.l_2 value) {
        return (AppRequestOptions) super.f(value);
    }

    @Override
    public final e5.a_2 g(v4.m_2 value) {
        // Passes the fixed key v4.m_2.g with the value to u, which this class also overrides.
        return (AppRequestOptions) u(v4.m_2.g, value);
    }

    @Override
    public final e5.a_2 h() {
        return (AppRequestOptions) super.h();
    }

    @Override
    public final e5.a_2 k() {
        // Sets the inherited flag p and returns this same object, without a superclass call.
        this.p = true;
        return this;
    }

    @Override
    public final e5.a_2 l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public final e5.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final e5.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final e5.a_2 p(int i, int j) {
        return (AppRequestOptions) super.p(i, j);
    }

    @Override
    public final e5.a_2 q(int i) {
        return (AppRequestOptions) super.q(i);
    }

    @Override
    public final e5.a_2 r() {
        return (AppRequestOptions) super.r();
    }

    @Override
    public final e5.a_2 u(m4.g_2 option, Object value) {
        return (AppRequestOptions) super.u(option, value);
    }

    @Override
    public final e5.a_2 v(m4.e_2 value) {
        return (AppRequestOptions) super.v(value);
    }

    @Override
    public final e5.a_2 w(float f) {
        return (AppRequestOptions) super.w(f);
    }

    @Override
    public final e5.a_2 x() {
        return (AppRequestOptions) super.x();
    }

    @Override
    public final e5.a_2 y(Resources.Theme theme) {
        return (AppRequestOptions) super.y(theme);
    }
}
