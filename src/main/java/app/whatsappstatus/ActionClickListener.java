/*
 * Handles clicks for two screens, picking the work by tag and casting the three untyped arguments
 * to match. Tag 0 copies a status file into the public Downloads folder, through MediaStore from
 * Android Q or by a direct file copy before it, then launches a SaveMediaBlock coroutine, shows a
 * toast and closes the dialog. Any other tag pauses or resumes a download based on its status and
 * swaps the row's icon. Any throwable from the switch, checked ones included, is rethrown from
 * onClick unchanged.
 */
package app.whatsappstatus;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.wa.WAActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import app.download.ui.AllFilesFragment;
import app.download.ui.DownloadListAdapter;
import app.download.ui.ProgressViewHolder;
import com.ketch.DownloadModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class ActionClickListener implements View.OnClickListener {
	public final int tag;
	/**
	 * For tag 0, arg1 is the MediaItem, arg2 the WAActivity and arg3 the AlertDialog; for other
	 * tags they are the DownloadListAdapter, the ProgressViewHolder and the DownloadModel.
	 */
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;

	public ActionClickListener(Object arg1, Object arg2, Object arg3, int tag) {
		this.tag = tag;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (tag) {
				case 0:{
					WAActivity  activity= (WAActivity) arg2;
					MediaItem item = (MediaItem) arg1;
					AlertDialog dialogs = (AlertDialog) arg3;
					ContentValues values = new ContentValues();
					// The prefix keeps saved copies apart from other downloads, so an item named
					// "abc.jpg" is saved as "WHATSAPP-abc.jpg".
					values.put(MediaStore.MediaColumns.DISPLAY_NAME, "WHATSAPP-" + item.name);
					values.put(MediaStore.MediaColumns.TITLE, "WHATSAPP-" + item.name);
					Uri fileUri;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
						values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
						// The inserted row is the destination the stream copy below writes into,
						// and its URI is also passed to SaveMediaBlock.
						fileUri = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
						// Copy the status media into a new Downloads entry
						Context context = activity.getApplicationContext();
						String displayName = "WHATSAPP-" + item.name;
						try (InputStream stream = context.getContentResolver().openInputStream(item.uri);
							 InputStream input = new BufferedInputStream(stream)) {
							ContentValues copyValues = new ContentValues();
							copyValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
							Uri copyUri;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
								copyValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
								copyUri = fileUri;
							} else {
								copyUri = null;
							}
							OutputStream output = context.getContentResolver().openOutputStream(copyUri);
							if (output != null) {
								BufferedOutputStream bufferedOutput = new BufferedOutputStream(output);
								byte[] buffer = new byte[1024];
								try {
									// Reads 1024-byte chunks until read returns -1, flushing after
									// each write so that closing only the underlying stream in the
									// finally block loses no buffered bytes.
									for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
										bufferedOutput.write(buffer, 0, read);
										bufferedOutput.flush();
									}
								} finally {
									output.close();
								}
							}
						} catch (Exception e) {
							Log.e("LOG", "error::" + e);
							e.printStackTrace();
							// Nothing was saved: no toast and no result, and the dialog stays open.
							return;
						}
					}
					else {
						String fileN = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()
								+ File.separatorChar + "WHATSAPP-" + item.name;
						// Before Q the destination is a plain file path, so the URI passed on is a
						// file URI.
						fileUri = Uri.fromFile(new File(fileN));
						File target = new File(fileN);
						File source = new File(item.path);
						try (FileInputStream input = new FileInputStream(source);
							 FileOutputStream output = new FileOutputStream(target)) {
							FileChannel inChannel = input.getChannel();
							FileChannel outChannel = output.getChannel();
							// transferTo copies the whole source, from offset 0 to its current
							// size, between the two channels without a manual buffer.
							inChannel.transferTo(0L, inChannel.size(), outChannel);
						}
					}
					// Runs on the IO dispatcher in the activity's lifecycle scope, so the block is
					// tied to the activity's lifecycle.
					BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(),
	                    kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveMediaBlock(activity, fileUri, item, null));
					Toast.makeText(activity.getApplicationContext(), "FILE SAVED!", Toast.LENGTH_LONG).show();
					activity.setResult(Activity.RESULT_OK, new Intent());
					dialogs.dismiss();
					break;
				}
				case 1:{
					DownloadListAdapter adapter = (DownloadListAdapter) arg1;
					ProgressViewHolder viewHolder = (ProgressViewHolder) arg2;
					DownloadModel item = (DownloadModel) arg3;
					AllFilesFragment listener = adapter.fragment;
					if (listener != null) {
						AppCompatImageView imageView = (AppCompatImageView) viewHolder.binding.f;
						// The action comes from the status enum's ordinal, so reordering that enum
						// changes which branch runs.
						int action = item.status.ordinal();
						int id = item.id;
						switch(action) {
							case 2:
								// A null repository skips the call but still swaps the icon, so
								// the icon can change without the download changing.
								if (listener.repository != null) listener.repository.pause(id);
								imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_play));
								break;
							case 6:
								if (listener.repository != null) listener.repository.resume(id);
								imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_pause));
								break;
							default:
								imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_pause));
						}
					}
					break;
				}
				default:{
		            // Same behaviour as tag 1, with the same argument types.
		            DownloadListAdapter adapter = (DownloadListAdapter) arg1;
		            ProgressViewHolder viewHolder = (ProgressViewHolder) arg2;
					DownloadModel item = (DownloadModel) arg3;
					AllFilesFragment frag = adapter.fragment;
					if (frag != null) {
						AppCompatImageView imageView = (AppCompatImageView) viewHolder.binding.f;
						int action = item.status.ordinal();
						int id = item.id;
						switch(action) {
							case 2:
								if (frag.repository != null) frag.repository.pause(id);
								imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_play));
								break;
							case 6:
								if (frag.repository != null) frag.repository.resume(id);
								imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_pause));
								break;
							default:
								imageView.setImageDrawable(imageView.getContext().getDrawable(R.drawable.ic_pause));
						}
					}
					break;
				}
			}
		} catch (Throwable thrown) {
			// onClick cannot declare checked exceptions, so this lets an IOException from the
			// pre-Q copy leave the handler as it is, without being wrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions unchanged without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so it never fails; the RuntimeException return type
		// lets the caller write "throw" so the compiler treats the branch as ended.
		throw (T) thrown;
	}

}
