/*
 * Shows the exit confirmation dialog, which has ad views, a cancel button, an exit button and a
 * rate button. onCreateView inflates the layout and throws if any required child is missing.
 * onViewCreated walks the context chain to the hosting AppCompatActivity and picks which ad view
 * is visible from the stored ad settings, the shared native-ad holder and the screen rotation. It
 * then wires the three buttons to ExitDialogClickListener action codes 0, 1 and 2. onStart
 * stretches the window, and onDestroyView clears the ad container and the binding.
 */
package app.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.ad.AdSetting;
import com.zenvolin.xnxbrowser._browser2.adview.AdaptiveBannerAdViewExit;
import com.zenvolin.xnxbrowser._browser2.nativetemplate.TemplateView;

import app.ads.NativeAdHolder;
import config.AdSettingsReader;
import app.market.ui.AdMediaContent;

/** @noinspection deprecation*/
public final class ExitDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Set in onCreateView, cleared in onDestroyView. Each use checks it for null.
     */
    public androidx.appcompat.widget.v_2 binding;
    /**
     * Must be a BrowserActivity when set, because onViewCreated casts it to reach that activity's
     * home views. When it is null, the home overlay step is skipped.
     */
    public ExitDialogListener listener;

    /**
     * Empties the ad container and drops the binding before super.onDestroyView(), so no stale views outlive
     * the dialog view.
     */
    @Override
    public final void onDestroyView() {
        if (binding != null) {
            FrameLayout adContainer = (FrameLayout) binding.b;
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
        }
        binding = null;

        super.onDestroyView();
    }

    /**
     * After super.onStart(), widens the dialog's window to full width, with height wrapping its
     * content.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Context context = getContext();
        if (context != null) {
            // Unwraps ContextWrapper layers until an AppCompatActivity turns up. If none is found,
            // the loop ends at the first non-wrapper context and the ad and overlay setup is
            // skipped, while the button wiring below still runs.
            while (context instanceof ContextWrapper) {
                Activity activity = ((context instanceof AppCompatActivity) ? (AppCompatActivity) context : null);

                if (activity != null) {
                    if (binding != null) {
                        // read the stored ad settings; without them (none received yet) no exit ad
                        // is shown.
                        AdSetting adSetting = AdSettingsReader.getAdSetting();

                        // app lovin native ad container
                        View appLovinNativeAd = (FrameLayout) binding.b;
                        // binding.g is the TemplateView that the non-mediated native branch fills.
                        TemplateView nativeAdView = (TemplateView) binding.g;

                        // if smart banner is enabled show only the smart banner
                        if (adSetting != null && adSetting.getExit().getSmartBanner().isEnable()) {
                            ((AdaptiveBannerAdViewExit) binding.c).setVisibility(View.VISIBLE);
                            nativeAdView.setVisibility(View.GONE);
                            appLovinNativeAd.setVisibility(View.GONE);
                            // This break leaves the context loop at once, so when the banner is
                            // enabled the home overlay and rotation steps below do not run.
                            break;
                        } else if (adSetting != null && adSetting.getExit().getNative().isEnable()) {
                            // With mediation off, the ad comes from NativeAdHolder and is shown
                            // only when both the ad and its styling are present; if either is
                            // null, both views keep their current visibility. With mediation on,
                            // both native views are hidden.
                            if (!adSetting.getExit().getNative().isMediation()) {
                                NativeAd nativeAd = NativeAdHolder.nativeAd;
                                AdMediaContent adMediaContent = NativeAdHolder.adMediaContent;

                                if (adMediaContent != null && nativeAd != null) {
                                    nativeAdView.setStyles(adMediaContent);
                                    nativeAdView.populateNativeAd(nativeAd);
                                    nativeAdView.setVisibility(View.VISIBLE);
                                    appLovinNativeAd.setVisibility(View.GONE);
                                }
                            } else {
                                nativeAdView.setVisibility(View.GONE);
                                appLovinNativeAd.setVisibility(View.GONE);
                            }
                        }

                        // while the home layout is showing, hide the home overlay
                        if ((listener != null) && ((BrowserActivity) listener).binding.homeLayout.getVisibility() == View.VISIBLE) {
                            ((BrowserActivity) listener).binding.homeOverlay.setVisibility(View.GONE);
                        }

                        // On Android R and later, rotation comes from activity.getDisplay(), and a
                        // null display counts as 0 (ROTATION_0). Older versions read the window
                        // manager's default display.
                        int rotation;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Display display = activity.getDisplay();
                            rotation = (display != null) ? display.getRotation() : 0;
                        } else {
                            rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                        }

                        // hide the ads in landscape
                        if ((rotation == Surface.ROTATION_90) ||
                                (rotation == Surface.ROTATION_270)) {
                            // Only the two native views are hidden in landscape; the banner view
                            // is not touched here.
                            appLovinNativeAd.setVisibility(View.GONE);
                            nativeAdView.setVisibility(View.GONE);
                        }
                    }

                    // Stops the walk once the activity is found, whether or not binding was set.
                    break;
                }

                context = ((ContextWrapper) context).getBaseContext();
            }
        }

        // Wiring happens after the ad logic and does not depend on finding an activity: binding.d
        // closes the dialog (0), binding.e finishes the app's activities (1), and binding.f opens
        // the store page (2).
        if (binding != null) {
            ((View) binding.d).setOnClickListener(new ExitDialogClickListener(this, 0));
            ((Button) binding.e).setOnClickListener(new ExitDialogClickListener(this, 1));
            ((Button) binding.f).setOnClickListener(new ExitDialogClickListener(this, 2));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_exit, container, false);

        // Each lookup is nested inside the previous one, and id is updated just before each
        // lookup, so on a miss id still names the first view that was not found. Example: if
        // btnExit is absent, id holds R.id.btnExit when the chain falls through to the throw
        // below.
        int id = R.id.appLovinNativeAd;
        FrameLayout appLovinNativeAd = (FrameLayout) v.findViewById(id);
        if (appLovinNativeAd != null) {
            id = R.id.bannerAdExit;
            AdaptiveBannerAdViewExit bannerAdViewExit = (AdaptiveBannerAdViewExit) v.findViewById(id);
            if (bannerAdViewExit != null) {
                id = R.id.btnCancel;
                View btnCancel = v.findViewById(id);
                if (btnCancel != null) {
                    id = R.id.btnExit;
                    Button btnExit = (Button) v.findViewById(id);
                    if (btnExit != null) {
                        id = R.id.btnRate;
                        Button btnRate = (Button) v.findViewById(id);
                        if (btnRate != null) {
                            id = R.id.nativeAdView;
                            TemplateView nativeAdView = (TemplateView) v.findViewById(id);
                            if (nativeAdView != null) {
                                id = R.id.rateTitle;
                                TextView rateTitle = (TextView) v.findViewById(id);
                                if (rateTitle != null) {
                                    // The root is cast to ConstraintLayout, so the layout's top
                                    // element must be one; the children found above go to the
                                    // binding constructor together with the root.
                                    ConstraintLayout rootLayout = (ConstraintLayout) v;
                                    binding = new androidx.appcompat.widget.v_2(
                                            rootLayout,
                                            appLovinNativeAd, bannerAdViewExit, btnCancel, btnExit, btnRate, nativeAdView, 11);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
