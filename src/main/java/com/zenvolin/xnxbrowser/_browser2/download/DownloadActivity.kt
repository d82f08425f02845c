/*
 * Shows how much storage downloads use, in a screen with a tabbed pager from SectionsPagerAdapter
 * and a storage panel. The panel's used, available and downloaded sizes come from three LiveData
 * values. onCreate binds views by hand and sets up the toolbar and tabs. It then fills used and
 * available storage from a StatFs of external storage and starts a coroutine that sums finished
 * Ketch downloads into downloadedBytes. Each LiveData is observed with a StorageSizeListener on
 * the same layout, and showStorageUsage turns a byte count into a label and a weighted bar width.
 * shareVideo sends one downloaded file through a FileProvider URI.
 */
package com.zenvolin.xnxbrowser._browser2.download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.d3_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import app.browser.util.MediaUtils
import app.browser.util.PaddingInsetsListener
import com.ketch.Ketch
import com.ketch.DownloadModel
import app.media.ui.SectionsPagerAdapter
import app.media.ui.StorageSizeListener
import app.util.getApplicationComponent

import com.bumptech.glide.f_2
import com.google.android.gms.internal.ads.h6_2
import com.google.android.material.tabs.TabLayout
import com.zenvolin.xnxbrowser.BrowserApp
import com.zenvolin.xnxbrowser.R
import com.zenvolin.xnxbrowser.browser.activity.ThemableBrowserActivity

import java.io.File

import kotlin.math.max

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.ketch.Status

class DownloadActivity:ThemableBrowserActivity() {

    companion object {

        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * Each size pairs a writable MutableLiveData with a read-only LiveData view, and the views are
     * what onCreate observes.
     */
    val usedStorage = MutableLiveData<Long>()
    val usedStorageLive :LiveData<Long> = usedStorage

    val availableStorage = MutableLiveData<Long>()
    val availableStorageLive :LiveData<Long> = availableStorage

    val downloadedBytes = MutableLiveData<Long>()
    val downloadedBytesLive :LiveData<Long> = downloadedBytes

    /**
     * Assigned in onCreate before setContentView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: h6_2
    /**
     * Stays null until onCreate, so calling loadStorageUsage before then posts nothing.
     */
    var repository: Ketch? = null


    override fun onCreate(savedInstanceState: Bundle?){

        super.onCreate(savedInstanceState)
        userPreferences = getApplicationComponent(this).userPreferencesProvider.get()
        // The cast throws ClassCastException if the application object is not a BrowserApp.
        repository = (getApplicationContext() as BrowserApp).ketch

        // Bind the views of activity_download, failing on the first missing one
        val rootView = layoutInflater.inflate(R.layout.activity_download, null, false)
        // Inflated with no parent, so the root must itself be a ConstraintLayout or this cast
        // throws.
        val rootLayout = rootView as ConstraintLayout
        val storageView = f_2.g(rootView, R.id.storage)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.storage))
        val downloadApp = f_2.g(storageView, R.id.download_app)
            ?: throw NullPointerException("Missing required view with ID: " + storageView.resources.getResourceName(R.id.download_app))
        val downloadAppTxt = f_2.g(storageView, R.id.download_app_txt) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + storageView.resources.getResourceName(R.id.download_app_txt))
        val downloadFree = f_2.g(storageView, R.id.download_free)
            ?: throw NullPointerException("Missing required view with ID: " + storageView.resources.getResourceName(R.id.download_free))
        val downloadFreeTxt = f_2.g(storageView, R.id.download_free_txt) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + storageView.resources.getResourceName(R.id.download_free_txt))
        // This view is only checked for presence and is not passed into the storage binding.
        if (f_2.g(storageView, R.id.download_storage_appbar) as LinearLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + storageView.resources.getResourceName(R.id.download_storage_appbar))
        }
        val downloadUsed = f_2.g(storageView, R.id.download_used)
            ?: throw NullPointerException("Missing required view with ID: " + storageView.resources.getResourceName(R.id.download_used))
        val downloadUsedTxt = f_2.g(storageView, R.id.download_used_txt) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + storageView.resources.getResourceName(R.id.download_used_txt))
        val storageBinding = d3_2(storageView as ConstraintLayout, downloadApp, downloadAppTxt, downloadFree, downloadFreeTxt, downloadUsed, downloadUsedTxt)
        val tabs = f_2.g(rootView, R.id.tabs) as TabLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tabs))
        val toolbar = f_2.g(rootView, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar))
        val viewPager = f_2.g(rootView, R.id.viewPager) as ViewPager?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.viewPager))
        binding = h6_2(rootLayout, storageBinding, tabs, toolbar, viewPager, 24)

        val color = getColor(R.color.black)
        // On API 35 and later, edge-to-edge is enforced for apps targeting that level and setting
        // statusBarColor has no effect, so the color goes to an insets listener on the decor view;
        // older versions set it on the window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.decorView.setOnApplyWindowInsetsListener(PaddingInsetsListener(color))
        } else {
            window.statusBarColor = color
        }

        setContentView(binding.b as ConstraintLayout)

        // With autoRefresh set to false below, the tabs are built once from the adapter's page
        // titles and are not rebuilt if the adapter's data changes.
        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)

        (binding.f as ViewPager).setAdapter(sectionsPagerAdapter)
        (binding.d as TabLayout).setupWithViewPager(binding.f as ViewPager, false)

        setSupportActionBar(binding.e as Toolbar)

        // The title, home icon and up arrow are set only when an action bar was installed by
        // setSupportActionBar.
        if (getSupportActionBar() != null) {
            val supportActionBarRef = supportActionBar
            supportActionBarRef?.setTitle(this.getString(R.string.download_title))
            supportActionBarRef?.setDisplayShowHomeEnabled(true)
            supportActionBarRef?.setDisplayHomeAsUpEnabled(true)
        }


        try {
            // lifecycleScope ties the sum to this activity, so the coroutine is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch(){ loadStorageUsage(this@DownloadActivity) }
        }catch(error: Throwable){
            Log.e("LOG", "finisheds: $error")
        }

        try {
            // Total is block size times block count, and used is total minus the bytes available
            // to apps. For example, 4,096-byte blocks × 16,000,000 give 65.5 GB total, and 20 GB
            // available leaves about 45.5 GB used.
            val stat = StatFs(Environment.getExternalStorageDirectory().getPath())
            val av = stat.getAvailableBytes()
            val total = stat.getBlockSizeLong().times(stat.getBlockCountLong())
            val used = total.minus(av)
            // setValue is allowed here because onCreate runs on the main thread.
            usedStorage.setValue(used)
            availableStorage.setValue(av)
            downloadedBytes.setValue(0L)
            Log.e("LOG", "_downloadByetes: ${downloadedBytes.getValue()}")
        }catch(err: Throwable){
            // On failure only downloadedBytes gets a value, and used and available storage stay
            // without one.
            downloadedBytes.setValue(0L)
        }

        val storageLayout = (binding.c as d3_2).a as ConstraintLayout

        // update the storage views whenever one of the sizes changes
        // All three sizes update the same storage layout, and each listener is told apart by its
        // last argument.
        MediaUtils.observe(this, availableStorageLive, StorageSizeListener(this, storageLayout,0))
        // Index 0 pairs with available storage, 1 with used storage and 2 with downloaded bytes.
        MediaUtils.observe(this, usedStorageLive, StorageSizeListener(this, storageLayout,1))
        MediaUtils.observe(this, downloadedBytesLive, StorageSizeListener(this, storageLayout,2))
    }



    /**
     * Sums the sizes of the finished downloads that are still on disk and publishes the total as
     * downloadedBytes. The files are read off the main thread; the total is posted, so it lands
     * after onCreate's own reset of downloadedBytes even when the sum is done first.
     */
    suspend fun loadStorageUsage(context: Context) {
        // Without a Ketch instance nothing is posted, and downloadedBytes keeps the 0 set in
        // onCreate.
        val ketch = repository ?: return
        val total = withContext(Dispatchers.IO) {
            // first() reads one snapshot of successful downloads, so files that finish later are
            // not added while this activity lives. A missing file adds 0 because File.length
            // returns 0 for it: 3 MB plus 5 MB plus a deleted file gives 8 MB.
            ketch.observeDownloadsByStatus(listOf(Status.SUCCESS)).first()
                .sumOf { File(it.path + "/" + it.fileName).length() }
        }
        downloadedBytes.postValue(total)
    }

   fun shareVideo(videoDownloadInfo: DownloadModel) {

        val appLinkMessage = getString(R.string.msg_share)

        val playStoreLink = getString(R.string.app_google_play_store_link)

        val file = File(videoDownloadInfo.path+"/"+videoDownloadInfo.fileName)
        // The authority must match a FileProvider declared for this package, and the file must lie
        // under that provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        val uri: Uri = FileProvider.getUriForFile(this@DownloadActivity, "$packageName.fileprovider", file)
        val shareIntent: Intent = Intent(Intent.ACTION_SEND, uri)


        shareIntent.setDataAndType(uri, "video/*")

        // mime type
        shareIntent.setType("video/*")


        // Set the message for your intent
        shareIntent.putExtra(Intent.EXTRA_TEXT, appLinkMessage+"\n"+playStoreLink+"com.zenvolin.xnxbrowser")

        // Receivers read the file from this extra, since setType clears any data URI that was set
        // earlier.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

        // Grants the receiving app temporary read access to the content URI, which it could not
        // open otherwise.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            // If no activity can handle the chooser intent, a short toast is shown instead of
            // letting ActivityNotFoundException escape.
            this@DownloadActivity.startActivity(Intent.createChooser(shareIntent, "Share via"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this@DownloadActivity, "No App Available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Either view may be null and is then skipped. The text fills storage_size_format with the
     * label and a short size, so 1,500,000,000 bytes prints as about 1.5 GB.
     */
    fun showStorageUsage(context: Context, sizeInBytes: Long, labelRes: Int, textView: TextView?, barView: View?) {
        if (null != textView) {
            val label = getString(R.string.storage_size_format)
            textView.text = String.format(
                label, getString(labelRes),
                Formatter.formatShortFileSize(context, sizeInBytes)
            )
        }

        if (null != barView) {
            // Width 0 with a weight makes a parent LinearLayout share space by weight, measured in
            // gigabytes and floored at 0.1. So 2.5 GB gives 2.5, while 50 MB gives 0.05, which is
            // raised to 0.1.
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, max(sizeInBytes / 1e9f, 0.1f))
            barView.layoutParams = params
        }
    }

}
