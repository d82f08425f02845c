/*
 * A Runnable for a worker thread. It reads block.txt from the app-specific documents directory
 * line by line and keeps each trimmed line that is neither empty nor a comment. It then posts a
 * single task to the given handler that adds every host to an ImageBlocker. The file is read off
 * the handler's thread, and the blocker is touched only inside the posted task.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import app.browser.ImageBlocker;
import app.callbacks.LambdaDispatcher;

/**
 * The app's background loads, run on an executor; kind selects the load:
 * 7 reads the image block list (block.txt, fetched by the splash screen into the app's documents
 * folder, one host per line) and hands the hosts to the ImageBlocker on the main thread.
 */
public final class BlockListLoader implements Runnable {
    public final Handler handler;
    public final Object target;
    public final Context context;
    public final int kind;

    public BlockListLoader(Handler handler, Object target, Context context, int kind) {
        this.handler = handler;
        this.target = target;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageBlocker blocker = (ImageBlocker) this.target;
        File dir = this.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(dir, "block.txt");
        // getExternalFilesDir can return null when shared storage is unavailable; in that case, or
        // when no file exists yet, nothing is posted and the blocker keeps what it had.
        if (dir == null || !file.exists()) {
            return;
        }
        ArrayList<String> hosts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String host = line.trim();
                // Blank lines and # comments carry no host.
                if (host.length() != 0 && !host.startsWith("#")) {
                    hosts.add(host);
                }
            }
        } catch (IOException e) {
            // A read error still posts the hosts gathered before it, so a partly read file gives a
            // partial list.
            Log.e("ImageBlocker", "Unable to read the block list", e);
        }
        // The set is read on the main thread when pages finish, so it is filled there too, a host
        // at a time (LambdaDispatcher kind 9).
        LambdaDispatcher addHost = new LambdaDispatcher(blocker, 9);
        // One post carries the whole list, so the handler's thread adds every host in a single run
        // rather than one message per host.
        this.handler.post(() -> hosts.forEach(addHost::invoke));
    }
}
