/*
 * Shows the downloads as one list in a RecyclerView whose adapter is built in onViewCreated and
 * kept in adapter. Two coroutines on the view's lifecycle each subscribe to the engine's download
 * flow, one feeding NativeAdLoader kind 0 and the other kind 1, and a third launches
 * SuccessLifecycleCollector. The adapter calls back into this fragment, for example openFile,
 * through its fragment field. binding exists only from onCreateView on, so setEmptyStateVisibility
 * must not run earlier.
 */
package app.download.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager

import app.tabs.TabDiffCallback
import com.ketch.DownloadModel
import com.ketch.Ketch
import com.zenvolin.xnxbrowser.BrowserApp
import com.zenvolin.xnxbrowser._browser2.download.PlayerActivity
import databinding.AllFragmentBinding

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The "all files" tab of DownloadActivity: every download, running ones as progress rows and
 * finished ones as file rows, with the per-row menus (share, open with, open folder, delete).
 */
class AllFilesFragment : Fragment() {

    /** The download engine of the application; null until onCreate. */
    @JvmField var repository: Ketch? = null
    /**
     * Built in onViewCreated; null before the first view exists.
     */
    @JvmField var adapter: DownloadListAdapter? = null
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AllFragmentBinding

    /** Size of the last file list seen; a native ad is requested from two files on. */
    @JvmField var fileCount = 0

    /** Every download as last emitted, and the finished ones. */
    val allFiles: MutableList<DownloadModel> = ArrayList()
    val success: MutableList<DownloadModel> = ArrayList()

    companion object {
        /** Shows the empty state in place of the list. */
        @JvmStatic
        fun setEmptyStateVisibility(fragment: AllFilesFragment) {
            fragment.binding.emptyView.visibility = View.VISIBLE
            fragment.binding.contentView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must be a BrowserApp, or this cast throws.
        repository = (requireContext().applicationContext as BrowserApp).ketch
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AllFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress rows and file rows need two different view types.
        adapter = DownloadListAdapter(AsyncDifferConfig.Builder(TabDiffCallback(3)).build()).also {
            it.progressViewType = 1
            it.completedViewType = 2
            it.fragment = this
        }
        binding.contentView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentView.adapter = adapter
        setEmptyStateVisibility(this)

        // The list follows every download; the count of files (and the native ad) follows the
        // same list, so the empty state of both agrees.
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // subscribes again on the next start, so no update reaches a stopped screen. flowOn
            // runs the engine's upstream on the IO dispatcher, while collection stays on the main
            // thread.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // With repository null nothing is collected.
                repository?.observeDownloads()?.flowOn(Dispatchers.IO)?.collect(NativeAdLoader(this@AllFilesFragment, 0))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                repository?.observeDownloads()?.flowOn(Dispatchers.IO)?.collect(NativeAdLoader(this@AllFilesFragment, 1))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { SuccessLifecycleCollector() }
    }

    /** Opens a finished download: video and audio in PlayerActivity, anything else in any viewer. */
    fun openFile(file: DownloadModel, category: String) {
        // The full path is the download's folder and file name joined with a slash, for example
        // /storage/emulated/0/Download and a.mp4 give /storage/emulated/0/Download/a.mp4.
        val fileLocation = File(file.path + "/" + file.fileName)
        // The authority must match the FileProvider declared in the manifest, or this throws.
        val uri = FileProvider.getUriForFile(requireActivity(), "com.zenvolin.xnxbrowser.fileprovider", fileLocation)
        val intent = if (category == "video" || category == "audio") {
            Intent(requireContext(), PlayerActivity::class.java)
        } else {
            Intent(Intent.ACTION_VIEW)
        }
        intent.setDataAndType(uri, "$category/*")
        intent.putExtra("uri", uri.toString())
        // The receiving app can read the content URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
}

/**
 * The rows of the list as one value: setting it shows the given downloads, sorted the same way as
 * NativeAdLoader sorts them.
 */
@Suppress("UNCHECKED_CAST")
var DownloadListAdapter.items: List<DownloadModel>
    get() = currentList as List<DownloadModel>
    set(value) = submitList(value.sortedWith(androidx.viewpager2.widget.NewestFirstComparator(9)))
