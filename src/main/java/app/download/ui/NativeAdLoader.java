/*
 * Collects flows of download lists for the all-files screen and updates its list and empty state;
 * a second mode also loads a native ad. Mode 0 sorts each emitted list with
 * NewestFirstComparator(9), submits it to the fragment's adapter and switches emptyView and
 * contentView. Any other mode stores the list size in fileCount, switches the same views and, once
 * there are two or more files, builds an AdLoader. Its ad unit id comes from the AD_SETTINGS
 * preference, parsed with Gson. Both modes run on every emission, so the ad request repeats each
 * time the list changes while two or more files remain.
 */
package app.download.ui;

import android.view.View;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.recyclerview.widget.ListAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.ads.NativeAdFailureListener;
import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser._browser2.ad.AdSettingResponse;

import java.util.List;

import ads.NativeAdListener;
import databinding.AllFragmentBinding;
import com.google.gson.Gson;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.ketch.DownloadModel;

public final class NativeAdLoader implements FlowCollector {
    /**
     * 0 refreshes the list; any other value counts the files and may load an ad.
     */
    public final int mode;
    public final AllFilesFragment fragment;

    public NativeAdLoader(AllFilesFragment allFilesFragment, int mode) {
        this.mode = mode;
        this.fragment = allFilesFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                List<DownloadModel> list = (List) obj;
                ListAdapter adapter = this.fragment.adapter;
                // Without an adapter the list is dropped, but the empty-state views below are
                // still updated.
                if (adapter != null) {
                    // sortedWith returns a new list and leaves the emitted one in its order;
                    // submitList then diffs it against the current list off the main thread.
                    adapter.submitList(kotlin.collections.CollectionsKt.sortedWith(list, new androidx.viewpager2.widget.NewestFirstComparator(9)));
                }
                // An empty list shows the empty state. Otherwise emptyView is hidden and contentView
                // shown.
                if (list.isEmpty()) {
                    AllFilesFragment.setEmptyStateVisibility(this.fragment);
                    break;
                } else {
                    AllFragmentBinding allFragmentBinding = this.fragment.binding;
                    allFragmentBinding.emptyView.setVisibility(View.GONE);
                    AllFragmentBinding allFragmentBinding2 = this.fragment.binding;
                    allFragmentBinding2.contentView.setVisibility(View.VISIBLE);
                    break;
                }
            default:
                List list2 = (List) obj;
                // Stored on the fragment, and read back by the threshold check below.
                this.fragment.fileCount = list2.size();
                if (list2.isEmpty()) {
                    AllFilesFragment.setEmptyStateVisibility(this.fragment);
                } else {
                    AllFragmentBinding allFragmentBinding3 = this.fragment.binding;
                    allFragmentBinding3.emptyView.setVisibility(View.GONE);
                    AllFragmentBinding allFragmentBinding4 = this.fragment.binding;
                    allFragmentBinding4.contentView.setVisibility(View.VISIBLE);
                }
                // A native ad is only loaded once at least two files are listed
                if (this.fragment.fileCount >= 2) {
                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    Log.e("LOG", "load native ad");
                    // Parses the stored JSON into AdSettingResponse and walks to the download
                    // screen's native ad id; the preference must exist and hold that whole path,
                    // or the parse or the chained getters fail.
                    AdLoader.Builder builder = new AdLoader.Builder(this.fragment.requireContext(), new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp()).getString("AD_SETTINGS", null), AdSettingResponse.class).getAdSetting().getDownload().getNative().getId());
                    // The loaded ad goes to NativeAdListener and load failures to
                    // NativeAdFailureListener, each given the fragment.
                    builder.forNativeAd(new NativeAdListener(this.fragment, 19));
                    builder.withAdListener(new NativeAdFailureListener(this.fragment, 6));
                    builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
                    builder.build().loadAd(new AdRequest.Builder().build());
                    break;
                }
                break;
        }
        // Returning Unit.INSTANCE tells the coroutine machinery that emit finished without
        // suspending.
        return Unit.INSTANCE;
    }
}
