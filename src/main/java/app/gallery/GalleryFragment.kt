/*
 * Lists finished downloads and opens a chosen file in a viewer or player. onCreate takes the
 * download manager from the application object, onCreateView inflates the layout and builds the
 * binding by hand, and onViewCreated attaches an adapter and collects successful downloads while
 * the fragment is started. Each emitted list goes to initView, which replaces the adapter's items
 * and switches between the list and the empty state. loadNativeAd appends a native ad to the same
 * list when one arrives, and onDestroyView drops the binding and destroys the held ad.
 */
package app.gallery

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.zenvolin.xnxbrowser.BrowserApp
import com.zenvolin.xnxbrowser.R
import com.zenvolin.xnxbrowser._browser2.ad.AdSettingResponse
import com.zenvolin.xnxbrowser._browser2.download.PlayerActivity
import com.zenvolin.xnxbrowser._browser2.nativetemplate.TemplateView

import com.ketch.Ketch
import app.databinding.FragmentVideoBinding
import com.ketch.DownloadModel
import com.ketch.Status
import com.google.gson.Gson
import app.market.ui.AdMediaContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import java.io.File

class GalleryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated dereferences it with !!, so
     * it must run after onCreateView.
     */
    private var binding: FragmentVideoBinding? = null
    @JvmField var adapter: MultiTypeListAdapter? = null
    private var adShowCount = 0

    @JvmField var repository: Ketch? = null

    /**
     * Receives the media content of each native ad that loads.
     */
    @JvmField var mediaHolder = AdMediaContent()

    /**
     * Holds the most recently loaded ad so onDestroyView can destroy it; each new ad overwrites
     * the reference.
     */
    @JvmField var nativeAd: NativeAd? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The list starts empty, and the download flow fills it through initView.
        val itemArrayList: MutableList<Any> = ArrayList()

        // The adapter gets this fragment as its host along with the shared item list.
        adapter = MultiTypeListAdapter(0).also {

            it.items = itemArrayList
            it.host = this
        }

        binding!!.recyclerGallery.adapter = adapter

        if (adShowCount >= 2) {
            loadNativeAd()
        }

        // The job lives in the view lifecycle's scope and is restarted each time the fragment
        // reaches STARTED, then cancelled when it drops below. flowOn moves only the upstream work
        // to IO, so initView still runs on the main thread and may touch views.
        viewLifecycleOwner.lifecycleScope.launch {
            this@GalleryFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                repository?.run {
                    observeDownloadsByStatus(listOf(Status.SUCCESS))
                        .flowOn(Dispatchers.IO).collect { initView(it) }
                }
            }
        }
    }

    fun loadNativeAd() {
        // Load a native ad.
        val videoOptions = VideoOptions.Builder()
            .build()
        // The ad unit id comes from JSON stored under "AD_SETTINGS" in the default shared
        // preferences, parsed with Gson and read at adSetting.download.native.id.
        AdLoader.Builder(
            requireContext(),
            (Gson().fromJson(
                PreferenceManager.getDefaultSharedPreferences(BrowserApp.Companion.getApp())
                    .getString("AD_SETTINGS", null),
                AdSettingResponse::class.java
            ) as AdSettingResponse).adSetting.download.native.id
        )
            .forNativeAd { nativeAd ->
                this.nativeAd = nativeAd
                nativeAd.setOnPaidEventListener {
                }
                // The ad can arrive after the fragment is detached or the activity is gone or being
                // recreated; it is destroyed then and never added to the list.
                val activityDestroyed: Boolean = activity?.isDestroyed ?: true
                if (activityDestroyed || requireActivity().isFinishing || requireActivity().isChangingConfigurations) {
                    nativeAd.destroy()
                    return@forNativeAd
                }
                nativeAd.mediaContent?.let(mediaHolder::setContent)
                adapter?.items?.run {
                    // Inserting at size puts the ad after the last item: with 3 downloads it lands
                    // at index 3, and one inserted row is announced.
                    val index = size.coerceAtLeast(0)
                    add(index, nativeAd)
                    adapter?.notifyItemRangeInserted(index, 1)
                }
            }.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                }
            }).withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build()
            )
            .build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Rebuilds the whole list from the latest emission instead of merging it with the current
     * items.
     */
    private fun initView(list: List<DownloadModel>) {

        val itemArrayList: MutableList<Any> = ArrayList()
        // Only finished downloads are shown, newest first by lastModified.
        itemArrayList.addAll(list.filter {

            it.status == Status.SUCCESS
        }.sortedByDescending { it.lastModified })

        // The list is swapped wholesale, so notifyDataSetChanged makes every row rebind.
        adapter?.items = itemArrayList
        adapter?.notifyDataSetChanged()

        binding?.run {
            // INVISIBLE keeps the list's layout space while the empty container shows; with items,
            // the container is GONE so it takes no space.
            if (itemArrayList.isEmpty()) {
                this.recyclerGallery.visibility = View.INVISIBLE
                this.containerEmpty.visibility = View.VISIBLE
            } else {
                this.recyclerGallery.visibility = View.VISIBLE
                this.containerEmpty.visibility = View.GONE
            }
        }
    }

    fun openFile(file: DownloadModel, category: String) {

        val intent: Intent
        // The file path is the download's directory and file name joined by a slash, and the
        // content URI for it needs a matching FileProvider authority.
        val fileLocation = File(file.path + "/" + file.fileName)

        val videoUri =
            FileProvider.getUriForFile(requireActivity(), "com.zenvolin.xnxbrowser.fileprovider", fileLocation)

        // "image" and any unrecognised category go to a system ACTION_VIEW handler, while "video"
        // and "audio" open PlayerActivity directly.
        if (category == "image") {
            intent = Intent(Intent.ACTION_VIEW)
        } else if(category == "video" || category == "audio") {
            intent = Intent(requireContext(), PlayerActivity::class.java)
        } else {
            intent = Intent(Intent.ACTION_VIEW)
        }

        intent.setDataAndType(videoUri, category + "/*")
        intent.putExtra("uri", videoUri.toString())
        // Without this flag, the receiving activity could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application object is not a BrowserApp.
        repository = (requireContext().applicationContext as BrowserApp).ketch
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated with attachToRoot false because the fragment manager attaches it.
        val view = inflater.inflate(R.layout.fragment_video, container, false)
        // Tracks the view that is looked up, for the error message if it is missing
        var missingId = R.id.admobNativeAdView
        // Each lookup first sets missingId, so the exception below names the first required view
        // that is absent. animation_view and text are checked but are not kept in the binding.
        val admobNativeAdView = view.findViewById<View>(R.id.admobNativeAdView) as TemplateView?
        if (admobNativeAdView != null) {
            missingId = R.id.animation_view
            if ((view.findViewById<View>(R.id.animation_view) as ImageView?) != null) {
                missingId = R.id.container_empty
                val containerEmpty = view.findViewById<View>(R.id.container_empty) as RelativeLayout?
                if (containerEmpty != null) {
                    missingId = R.id.recyclerGallery
                    val recyclerGallery = view.findViewById<View>(R.id.recyclerGallery) as RecyclerView?
                    if (recyclerGallery != null) {
                        missingId = R.id.text
                        if ((view.findViewById<View>(R.id.text) as AppCompatTextView?) != null) {
                            // The cast throws if the layout's root is not a ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = FragmentVideoBinding(root, admobNativeAdView, containerEmpty, recyclerGallery)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Clearing the binding releases the view references once the view is gone, while the
        // fragment itself may live on.
        binding = null
        nativeAd?.destroy()
        super.onDestroyView()
    }

}
