package app.gesture;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

/** Moves the top view and the web view together; direction 0 hides the top view, any other shows it. */
public final class SlideAnimation extends Animation {
    public final int direction;
    public final int offset;
    public final View topView;
    public final WebView webView;

    public SlideAnimation(int offset, View topView, WebView webView, int direction) {
        this.direction = direction;
        this.offset = offset;
        this.topView = topView;
        this.webView = webView;
    }

    /**
     * Both directions keep the web view exactly offset below the top view. For example, with
     * offset 120 at interpolatedTime 0.5 and direction 0, the top is at -60 and the web view at 60.
     */
    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        switch (this.direction) {
            case 0:
                Intrinsics.checkNotNullParameter(transformation, "t");
                int i = this.offset;
                // As interpolatedTime runs from 0 to 1, the top view moves up by offset and the web
                // view rises from offset to 0.
                float f2 = interpolatedTime * ((float) i);
                this.topView.setTranslationY(-f2);
                this.webView.setTranslationY(((float) i) - f2);
                return;
            default:
                Intrinsics.checkNotNullParameter(transformation, "t");
                int i2 = this.offset;
                // The reverse motion: the top view comes down from -offset to 0 while the web view
                // drops to offset.
                float f3 = interpolatedTime * ((float) i2);
                this.topView.setTranslationY(f3 - ((float) i2));
                this.webView.setTranslationY(f3);
                return;
        }
    }
}
