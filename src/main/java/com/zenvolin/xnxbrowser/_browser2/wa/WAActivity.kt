/*
 * Shows media from a messaging app's hidden .Statuses folder in a filterable list and opens a
 * preview dialog for a chosen item. On Android Q and later, onResume reads a folder tree URI saved
 * under the "dir" preference, lists it with listDocuments and passes the result to showStories. If
 * no folder is saved yet, it shows a dialog asking for folder access, and onActivityResult saves
 * the picked tree, keeps read access to it and lists it at once. Before Q, onResume reads the
 * folder directly from external storage. showStories copies each result into the MediaAdapter that
 * onCreate builds and wires to three filter chips, and getPathFromUri with getDataColumn resolves
 * a file path for each document.
 */
package com.zenvolin.xnxbrowser._browser2.wa

import app.browser.util.AppOpenAdManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.v_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zenvolin.xnxbrowser.BrowserApp
import com.zenvolin.xnxbrowser.R
import data.DatabaseRepository
import database.AppDatabase
import database.DatabaseModule
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.tabs.DialogClickListener
import app.whatsappstatus.FilterCheckListener
import app.whatsappstatus.ActionClickListener
import app.whatsappstatus.MediaAdapter
import app.whatsappstatus.MediaItem
import app.util.getApplicationComponent
import java.io.File
import java.util.ArrayList
import java.util.LinkedList

/**
 * binding and adapter are set in onCreate, which the lifecycle runs before onResume, so they exist
 * by the time onResume calls showStories.
 */
class WAActivity : AppCompatActivity() {

    /**
     * onActivityResult acts only on this request code, and only when the result is RESULT_OK and
     * carries data.
     */
    val directoryRequestCode = 1001

    lateinit var binding: v_2
    var adapter: MediaAdapter? = null
    lateinit var repository: DatabaseRepository

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Reads the _data column of the first row the provider returns for uri, narrowed by
         * selection and selectionArgs. It returns null when the cursor is null or has no rows. The
         * finally block closes the cursor in every case, including when getColumnIndexOrThrow
         * throws. uri must be non-null because of the !!.
         */
        fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {

            var cursor: Cursor? = null
            val column = "_data"
            val projection = arrayOf(column)

            try {
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(index)
                }
            } finally {
                cursor?.close()
            }
            return null
        }
    }

    /**
     * The picked tree URI is saved under "dir", so later onResume calls list it instead of asking
     * for access again. takePersistableUriPermission keeps read access after the app restarts,
     * which listDocuments needs when it queries the saved tree later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == RESULT_OK && intent != null && requestCode == directoryRequestCode) {
            val treeUri = intent.data
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("dir", treeUri.toString()).apply()
            this.contentResolver.takePersistableUriPermission(treeUri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The URI is read back from preferences rather than used directly, so the listing here
            // starts from the same value that onResume will use.
            val savedTreeUri = Uri.parse(PreferenceManager.getDefaultSharedPreferences(this).getString("dir", ""))
            if (savedTreeUri != null && savedTreeUri.toString().isNotEmpty()) {
                showStories(listDocuments(savedTreeUri))
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * The refresh and the suppressed flag run after the default back handling, the same pair that
     * onStart and the home button run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        BrowserApp.Companion.getApp().refresh()
        AppOpenAdManager.suppressed = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolve the injected dependencies; the providers must not return null
        val component = getApplicationComponent(this)
        val context = component.context
        // The dao result is only checked for null and then dropped, so a null value makes onCreate
        // throw here.
        if (DatabaseModule.provideDatabase(component.databaseModule, context.applicationContext).dao() == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        repository = AppDatabase.getInstance(context.applicationContext).repository()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

        // The layout is inflated without a parent. Each required child is then looked up by ID,
        // and a missing one throws with its resource name, so a layout that drops or renames one
        // of these IDs fails at start-up.
        val view = layoutInflater.inflate(R.layout.activity_wa, null, false)
        val appBarLayout: AppBarLayout = view.findViewById(R.id.appBarLayout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBarLayout))
        val chipAll: Chip = view.findViewById(R.id.chipAll)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.chipAll))
        val chipGroup: ChipGroup = view.findViewById(R.id.chipGroup)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.chipGroup))
        val chipImage: Chip = view.findViewById(R.id.chipImage)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.chipImage))
        val chipVideo: Chip = view.findViewById(R.id.chipVideo)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.chipVideo))
        val progressBar: ContentLoadingProgressBar = view.findViewById(R.id.progressbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressbar))
        val recyclerView: RecyclerView = view.findViewById(R.id.recycleStory)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycleStory))
        val toolbar: MaterialToolbar = view.findViewById(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))

        // The layout root must be a CoordinatorLayout, or this cast throws.
        val root = view as CoordinatorLayout
        binding = v_2(root, chipAll, chipImage, chipVideo, progressBar, recyclerView, toolbar, 10)
        setContentView(root)

        // items and source start as the same list instance. showStories later gives them
        // separate lists.
        val items = ArrayList<MediaItem>()
        val mediaAdapter = MediaAdapter()
        mediaAdapter.items = items
        mediaAdapter.source = items
        adapter = mediaAdapter


        setSupportActionBar(binding.g as MaterialToolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // FilterCheckListener receives the indexes 0, 1 and 2. One chip is checked before its
        // listener is attached, so setting that initial state does not fire the listener.
        adapter?.extra = this
        (binding.b as Chip).isChecked = true
        (binding.b as Chip).setOnCheckedChangeListener(FilterCheckListener(this, 0))
        (binding.d as Chip).setOnCheckedChangeListener(FilterCheckListener(this, 1))
        (binding.c as Chip).setOnCheckedChangeListener(FilterCheckListener(this, 2))
    }

    /**
     * The home button runs the same refresh and flag as onBackPressed, then finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                BrowserApp.Companion.getApp().refresh()
                AppOpenAdManager.suppressed = true
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only request code 1338 is handled. An empty grantResults, which Android delivers when the
     * request is interrupted, counts as denied. A grant shows nothing and does not reload the
     * list.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1338) return

        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        // onResume runs on every resume, so the list is rebuilt each time the screen returns to
        // the front, including right after onActivityResult has already listed a newly picked
        // folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Uri.parse of the empty default gives an empty, non-null Uri, so the isNotEmpty check
            // is what decides whether a folder has been saved.
            val savedTreeUri = Uri.parse(PreferenceManager.getDefaultSharedPreferences(this).getString("dir", ""))
            if (savedTreeUri != null && savedTreeUri.toString().isNotEmpty()) {
                showStories(listDocuments(savedTreeUri))
            } else {
                // The positive button and cancelling both go to the same DialogClickListener,
                // built with the value 1.
                val dialogListener = DialogClickListener(this, 1)
                val builder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_RoundedBg)
                builder.setMessage(
                    "We need permission to WhatsApp directory, please click 'USE THIS FOLDER' and click 'ALLOW' after this dialog")
                builder.setPositiveButton("Yes", dialogListener)
                builder.setOnCancelListener(dialogListener)
                builder.show()
            }

        } else {
            val allFiles = ArrayList<MediaItem>()
            // The newer location is tried first. File.listFiles returns null when a directory is
            // missing or cannot be read, and only that case falls back to the older path.
            val statusesDirectory = Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"

            Log.e("LOG", "Path: $statusesDirectory")
            var files = File(statusesDirectory).listFiles()

            if (files == null) {
                val statusesDirectoryOld = Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses"
                files = File(statusesDirectoryOld).listFiles()
            }

            if (files != null) {
                for (file in files) {
                    if (file.name != ".nomedia") {
                        val mediaItem = MediaItem()
                        mediaItem.name = file.name
                        mediaItem.path = file.path
                        // Items built here get a file URI, a name and a path, but no mimeType.
                        mediaItem.uri = Uri.fromFile(File(file.path))
                        Log.e("LOG", "FileName:" + file.name)
                        allFiles.add(mediaItem)
                    }
                }
            }
            // showStories is called even when neither directory could be listed, which leaves the
            // list empty and hides the progress bar.
            showStories(allFiles)
        }
        super.onResume()
    }

    /**
     * Runs before onResume on each start.
     */
    override fun onStart() {
        BrowserApp.Companion.getApp().refresh()
        AppOpenAdManager.suppressed = true
        super.onStart()
    }

    /**
     * Lists the direct children of the tree's root document. The queue starts with a single
     * children URI and the loop adds nothing to it, so the loop body runs once. Each row other
     * than .nomedia becomes a MediaItem with the document URI, display name, MIME type and a
     * resolved path, which can be null.
     */
    fun listDocuments(parentUri: Uri): ArrayList<MediaItem> {
        val mediaItems: ArrayList<MediaItem> =
            ArrayList<MediaItem>()

        val childrenUri: Uri =
            DocumentsContract.buildChildDocumentsUriUsingTree(
                parentUri,
                DocumentsContract.getTreeDocumentId(parentUri)
            )
        val treeUris: MutableList<Uri> = LinkedList<Uri>()
        treeUris.add(childrenUri)
        while (treeUris.isNotEmpty()) {
            val visitUri = treeUris.removeAt(0)
            // A folder whose grant was lost gives no cursor, and the failure below is logged.
            val cursor: Cursor? = try { contentResolver.query(
                visitUri, arrayOf(
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_MIME_TYPE,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME
                ), null, null, null
            ) } catch (e: SecurityException) { null }
            try {
                while (cursor!!.moveToNext()) {
                    val docId = cursor.getString(0)
                    val mimeType = cursor.getString(1)
                    val displayName = cursor.getString(2)
                    // The URI is built from visitUri, which carries the tree, so the document URI
                    // stays inside the granted tree.
                    val docUri: Uri =
                        DocumentsContract.buildDocumentUriUsingTree(visitUri, docId)
                    // getPathFromUri runs twice per row: once for this log line and once for the
                    // item's path.
                    Log.e("LOG", "docpath=" + getPathFromUri(docUri))
                    if (displayName != ".nomedia") {
                        val mediaItem = MediaItem()
                        mediaItem.uri = docUri
                        mediaItem.name = displayName
                        mediaItem.mimeType = mimeType
                        mediaItem.path = getPathFromUri(docUri)
                        mediaItems.add(mediaItem)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
        }
        return mediaItems
    }

    /**
     * Turns a URI into a file-system path where the shape of the URI allows it. Document URIs are
     * handled by their provider authority. Other content URIs go through getDataColumn, and file
     * URIs return their path. Any other case returns null.
     */
    fun getPathFromUri(docUri: Uri): String? {
        var contentUri: Uri? = null
        return if (DocumentsContract.isDocumentUri(
                applicationContext,
                docUri
            )
        ) {
            if ("com.android.externalstorage.documents" == docUri.authority) {
                val docId = DocumentsContract.getDocumentId(docUri)
                // For example, a docId of primary:Android/media/x splits into the type "primary"
                // and a relative path, giving the external storage root plus /Android/media/x. Any
                // other volume type falls through to the null below.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory()
                        .toString() + "/" + split[1]
                }
            } else if ("com.android.providers.downloads.documents" == docUri.authority) {
                val id = DocumentsContract.getDocumentId(docUri)
                // The download document id is parsed as a number and appended to the public
                // downloads URI, whose _data column supplies the path.
                contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id)
                )
                return getDataColumn(applicationContext, contentUri, null, null)
            } else if ("com.android.providers.media.documents" == docUri.authority) {
                val docId = DocumentsContract.getDocumentId(docUri)
                // For example, a docId of image:42 selects the images table and queries _id=42 for
                // its _data path. The video and audio types pick their own tables in the same way.
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(applicationContext, contentUri, selection, selectionArgs)
            }
            null
        } else if ("content".equals(docUri.scheme, ignoreCase = true)) {
            if ("com.google.android.apps.photos.content" == docUri.authority) {
                // For this authority, the last path segment is returned as it stands, with no
                // query.
                docUri.lastPathSegment
            } else getDataColumn(applicationContext, docUri, null, null)
        } else if ("file".equals(docUri.scheme, ignoreCase = true)) {
            // A file URI already holds the path.
            docUri.path
        } else null
    }

    /**
     * Builds a preview dialog for one item. The dialog is created before the buttons are wired, so
     * their listeners can dismiss it or receive it.
     */
    fun showStoryDialog(mediaItem: MediaItem?) {
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.dialog_download_story, null, false)

        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Rounded)
        builder.setView(dialogView)

        val dialog = builder.create()

        val imageView: ImageView = dialogView.findViewById(R.id.image_story)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.image_story))
        val negativeButton: MaterialButton = dialogView.findViewById(R.id.negative)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.negative))
        val positiveButton: MaterialButton = dialogView.findViewById(R.id.positive)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.positive))
        val title: TextView = dialogView.findViewById(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.title))
        val videoView: WebView = dialogView.findViewById(R.id.videoView)
            ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.videoView))
        dialogView as ConstraintLayout

        // mediaItem must not be null because of the !!.
        val mimeType = mediaItem!!.mimeType
        Log.e("LOG", "mime: $mimeType")
        // Only the exact type video/mp4 loads into the WebView. Every other value, including a
        // mimeType never set, as with items from onResume's pre-Q branch, loads through Glide as
        // an image.
        if (mimeType == "video/mp4") {

            videoView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            videoView.loadUrl(mediaItem.uri.toString())
        } else {
            Glide.with(this).load(mediaItem.uri).into(imageView)
            imageView.visibility = View.VISIBLE
            videoView.visibility = View.GONE
        }
        negativeButton.setOnClickListener { _: View? -> dialog.dismiss() }

        // The positive button hands the item, this activity, the dialog and the value 0 to
        // ActionClickListener.
        positiveButton.setOnClickListener(ActionClickListener(mediaItem, this, dialog, 0))

        dialog.show()
    }

    /**
     * If adapter is null, only the views change: the list becomes visible, the progress bar is
     * hidden, and the adapter is assigned again.
     */
    fun showStories(mediaItems: ArrayList<MediaItem>) {
        (binding.f as RecyclerView).visibility = View.VISIBLE
        adapter?.let {
            // The input is copied before items is cleared, so the new contents survive even if the
            // caller passed the adapter's own list. Afterwards items and source hold equal
            // contents in separate lists.
            val newItems = ArrayList(mediaItems)
            // items is cleared and refilled in place, so the adapter keeps the same list instance
            // it was given in onCreate.
            val items = it.items
            items.clear()
            it.source = newItems
            items.addAll(newItems)
            // A full data-set change is signalled because the whole list can differ from the
            // previous one.
            it.notifyDataSetChanged()
        }
        (binding.f as RecyclerView).adapter = adapter
        (binding.e as ContentLoadingProgressBar).visibility = View.GONE
    }
}
