/*
 * Serves as a one-argument Kotlin callback for the browser activity in two roles chosen by mode.
 * Mode 0 is the body of a back-press callback and hands the press to the presenter. Any other mode
 * applies a URL-bar text update: it writes the text into urlInput, moves the caret to the end and
 * hides the keyboard.
 */
package app.browser;

import android.widget.TextView;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser.browser.activity.ThemableBrowserActivity;

import app.databinding.ActivityBrowserBinding;
import app.urlbar.TextSet;
import app.urlbar.TextUpdate;

public final class UrlTextCallback implements kotlin.jvm.functions.Function1 {
    public final BrowserActivity activity;
    public final int mode;

    public UrlTextCallback(BrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BrowserActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                androidx.activity.OnBackPressedCallback callback = (androidx.activity.OnBackPressedCallback) obj;
                // The callback argument is only null-checked; the press is always delegated to the
                // presenter.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                activity.getPresenter().onBackPressed();
                return unit;
            default:
                TextUpdate textUpdate = (TextUpdate) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textUpdate, "it");
                // A TextSet supplies its text field, and other updates are read through getText();
                // both then fill the same input the same way.
                if (textUpdate instanceof TextSet) {
                    ActivityBrowserBinding activityBrowserBinding = activity.binding;
                    if (activityBrowserBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextSet textSet = (TextSet) textUpdate;
                    TextView textView = activityBrowserBinding.urlInput;
                    String str = textSet.text;
                    textView.setText(str);
                    ActivityBrowserBinding activityBrowserBinding2 = activity.binding;
                    if (activityBrowserBinding2 != null) {
                        // A selection at the text's length puts the caret after the last
                        // character; for "abc" that is index 3.
                        activityBrowserBinding2.urlInput.setSelection(str.length());
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityBrowserBinding activityBrowserBinding3 = activity.binding;
                    if (activityBrowserBinding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityBrowserBinding3.urlInput.setText(textUpdate.getText());
                    ActivityBrowserBinding activityBrowserBinding4 = activity.binding;
                    if (activityBrowserBinding4 != null) {
                        activityBrowserBinding4.urlInput.setSelection(textUpdate.getText().length());
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // The keyboard is hidden after either kind of update, once the text is in place.
                ThemableBrowserActivity.hideKeyboard(activity);
                return unit;
        }
    }
}
