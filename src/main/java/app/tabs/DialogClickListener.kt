/*
 * Handles the buttons and cancellation of two kinds of dialog, chosen by requestCode. With 0 the
 * callback is a JsResult: every button confirms it, and cancelling cancels it. With any other code
 * the callback is a WAActivity asking for storage access. There the negative button closes the
 * dialog and finishes the activity. The positive button opens the system folder picker on Android
 * 10 and later, or requests read permission on older releases. For cancel handling to apply, the
 * same instance must be set as both the click listener and the cancel listener.
 */
package app.tabs

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.webkit.JsResult

import com.zenvolin.xnxbrowser._browser2.wa.WAActivity

import androidx.core.app.ActivityCompat as PermissionRequester

/**
 * The callback's type must match the code, or the casts below throw ClassCastException.
 */
class DialogClickListener(val callback: Any, input: Int) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    val requestCode = input

    /** Cancelling the dialog (back, or a touch outside it) counts as its negative button. */
    override fun onCancel(dialog: DialogInterface) {
        // For nonzero codes a cancel goes through onClick as the negative button, so it also
        // finishes the activity.
        if (requestCode == 0) (callback as JsResult).cancel() else onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
    }

    override fun onClick(dialog: DialogInterface, input: Int) {
        when (requestCode) {
            // Even the negative button confirms here; only a cancel rejects the JsResult.
            0 -> {
                (callback as JsResult).confirm()
            }
            else -> {
                val activity = callback as WAActivity
                when (input) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                        activity.finish()
                    }
                    DialogInterface.BUTTON_POSITIVE -> {
                        // StorageManager.getPrimaryStorageVolume and createOpenDocumentTreeIntent
                        // exist only from API 29, which is Q.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Android 10+ scoped storage access
                            val storageManager =
                                activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                            val primaryStorageVolume = storageManager.primaryStorageVolume

                            // Launch the storage volume picker
                            val intent = primaryStorageVolume.createOpenDocumentTreeIntent().apply {
                                // The persistable grant flag lets the activity keep access to the
                                // chosen tree after a restart once it takes that permission.
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                            }

                            // Optionally pre-fill the URI to guide the user to the WhatsApp directory.
                            val initialUri =
                                intent.getParcelableExtra<Uri?>(DocumentsContract.EXTRA_INITIAL_URI)
                                    .toString().replace("/root/", "/document/") +
                                        "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
                            // Built from the picker's own EXTRA_INITIAL_URI by swapping "/root/"
                            // for "/document/" and appending an encoded path, then put back so the
                            // picker opens there.
                            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(initialUri))

                            // The chosen tree comes back in the activity's onActivityResult under
                            // directoryRequestCode.
                            activity.startActivityForResult(intent, activity.directoryRequestCode)
                        } else {
                            /// below android 10
                            PermissionRequester.requestPermissions(
                                activity,
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                1338
                            )
                        }
                    }
                }
            }
        }
    }
}
