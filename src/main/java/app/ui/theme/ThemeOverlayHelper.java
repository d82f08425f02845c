package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.zenvolin.xnxbrowser.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayHelper {
    public static final int[] themeAttributes = {android.R.attr.theme, R.attr.theme};
    public static final int[] themeOverlayAttributes = {R.attr.materialThemeOverlay};

    /**
     * Same as the general form with no extra overlay attributes.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return wrapWithAttributeOverlays(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithAttributeOverlays(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] overlayAttributes) {
        boolean alreadyApplied;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeOverlayAttributes, defStyleAttr, defStyleRes);
        int resourceId2 = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        // Returns the context unchanged when there is no overlay or it is already a c_2 whose a
        // equals this overlay id, so the same overlay is not stacked twice.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId2) {
            alreadyApplied = true;
        } else {
            alreadyApplied = false;
        }
        if (resourceId2 == 0 || alreadyApplied) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId2);
        int length = overlayAttributes.length;
        int[] overlayStyles = new int[length];
        if (overlayAttributes.length > 0) {
            TypedArray typedArrayObtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, overlayAttributes, defStyleAttr, defStyleRes);
            for (int index = 0; index < overlayAttributes.length; index++) {
                overlayStyles[index] = typedArrayObtainStyledAttributes2.getResourceId(index, 0);
            }
            typedArrayObtainStyledAttributes2.recycle();
        }
        // Extra styles are applied in attribute order with force on, so later ones win; zero ids
        // are skipped.
        for (int index = 0; index < length; index++) {
            int style = overlayStyles[index];
            if (style != 0) {
                themedContext.getTheme().applyStyle(style, true);
            }
        }
        TypedArray typedArrayObtainStyledAttributes3 = context.obtainStyledAttributes(attributeSet, themeAttributes);
        int resourceId3 = typedArrayObtainStyledAttributes3.getResourceId(0, 0);
        int resourceId4 = typedArrayObtainStyledAttributes3.getResourceId(1, 0);
        typedArrayObtainStyledAttributes3.recycle();
        // android:theme takes precedence over the app theme attribute. It is applied last, so it
        // overrides the overlays.
        if (resourceId3 == 0) {
            resourceId3 = resourceId4;
        }
        if (resourceId3 != 0) {
            themedContext.getTheme().applyStyle(resourceId3, true);
        }
        return themedContext;
    }
}
