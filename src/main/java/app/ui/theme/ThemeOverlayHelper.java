/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute, so that a view
 * inflated with it resolves attributes against that overlay. Any extra overlay attributes that are
 * given are applied as further styles. The view's android:theme or app:theme is applied last with
 * force set to true, so its values replace those of the overlays. The original context is returned
 * when no overlay is set or when the same overlay is already applied.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenvolin.xnxbrowser.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
    public static final int[] themeAttributes = {android.R.attr.theme, R.attr.theme};
    public static final int[] themeOverlayAttributes = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // An empty extra-attribute array skips the extra-style step, so only the overlay and the
        // view theme are applied.
        return wrapWithAttributeOverlays(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithAttributeOverlays(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] overlayAttributes) {
        boolean alreadyApplied;
        // Overlay id 0 means the attribute is absent, and the context is then returned unchanged.
        TypedArray overlayArray = context.obtainStyledAttributes(attributeSet, themeOverlayAttributes, defStyleAttr, defStyleRes);
        int overlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // Returns the context unchanged when there is no overlay or it is already a
        // ContextThemeWrapper whose theme resource id equals this overlay id, so the same overlay
        // is not stacked twice.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayId) {
            alreadyApplied = true;
        } else {
            alreadyApplied = false;
        }
        if (overlayId == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayId);
        int length = overlayAttributes.length;
        int[] overlayStyles = new int[length];
        if (overlayAttributes.length > 0) {
            // Each extra attribute is resolved by position; an entry that is not set stays 0 and
            // is skipped below.
            TypedArray extraArray = context.obtainStyledAttributes(attributeSet, overlayAttributes, defStyleAttr, defStyleRes);
            for (int index = 0; index < overlayAttributes.length; index++) {
                overlayStyles[index] = extraArray.getResourceId(index, 0);
            }
            extraArray.recycle();
        }
        for (int index = 0; index < length; index++) {
            int style = overlayStyles[index];
            if (style != 0) {
                // Applying with force set to true lets these style values replace any already
                // present in the wrapper's theme.
                themedContext.getTheme().applyStyle(style, true);
            }
        }
        TypedArray themeArray = context.obtainStyledAttributes(attributeSet, themeAttributes);
        int themeId = themeArray.getResourceId(0, 0);
        int appThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme at index 0 takes precedence, and app:theme is used only when the former is
        // absent.
        if (themeId == 0) {
            themeId = appThemeId;
        }
        if (themeId != 0) {
            themedContext.getTheme().applyStyle(themeId, true);
        }
        return themedContext;
    }
}
