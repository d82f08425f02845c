/*
 * Implements a no-argument callback that deletes or removes one download, chosen by the action
 * code. Code 0 shows a confirmation dialog with the file's name and preview, and its button hands
 * the fragment, item, position and dialog to DeleteClickListener. Any other code updates the
 * fragment's adapter and has the repository clear the item's id, with no prompt.
 */
package app.download.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.ketch.DownloadModel
import com.zenvolin.xnxbrowser.R

/** Action 0 asks before deleting the file; any other action removes the item from the list. */
class FileDeleteAction(val position: Int, val action: Int, val downloadItem: DownloadModel, val fragment: AllFilesFragment) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val removeDialog = Dialog(fragment.requireContext(), R.style.MaterialAlertDialog_Rounded)
                removeDialog.setContentView(R.layout.dialog_remove)
                // A transparent window background means only the dialog_remove layout's own
                // drawing shows around the content.
                removeDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                removeDialog.setTitle(fragment.getString(R.string.delete_title_file))
                removeDialog.findViewById<TextView>(R.id.name)!!.text = downloadItem.fileName
                val image = removeDialog.findViewById<ImageView>(R.id.image)!!
                val context = fragment.requireContext()
                // The preview path joins path and fileName with a slash, so "/sdcard/Download" and
                // "a.mp4" load "/sdcard/Download/a.mp4".
                Glide.with(context)
                    .load("${downloadItem.path}/${downloadItem.fileName}")
                    .into(image)
                val btn = removeDialog.findViewById<MaterialButton>(R.id.btn)!!
                btn.setOnClickListener(DeleteClickListener(fragment, downloadItem, position, removeDialog, 0))
                removeDialog.show()
            }
            else -> {
                // The row is removed from the list before the repository deletes it with clearDb. A full
                // refresh follows.
                fragment.adapter?.notifyItemRemoved(position)
                // If repository is null, nothing is deleted, yet both adapter notifications still
                // run.
                fragment.repository?.clearDb(downloadItem.id)
                fragment.adapter?.notifyDataSetChanged()
            }
        }
    }
}
