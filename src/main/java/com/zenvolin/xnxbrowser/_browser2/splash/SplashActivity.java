/*
 * Starts the app: it fires two server requests on creation, hands over to the browser screen once
 * the ad step is done, and keeps two helpers that save server files into app storage. downloadFile
 * uses OkHttp's asynchronous queue, while runInBackground makes a blocking call on one shared
 * single-thread executor, so those downloads run one after another. Both resolve the target file
 * first and give up, with only a log line, when no documents folder exists. save writes through a
 * ".part" file and then renames it, and browserOpened lets showBrowser run only once.
 */
package com.zenvolin.xnxbrowser._browser2.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenvolin.xnxbrowser.R;
import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.ad.AdService;
import com.zenvolin.xnxbrowser._browser2.script.ScriptService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.FullScreenCallback;
import app.api.ApiClient;
import app.dispatch.DelegatingAdapter;
import app.libversion.ActionHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The launcher. On creation it asks for the ad settings (ActionHandler 12 stores them, then asks
 * for the search engine and the proxy list; DispatchTask 12 loads the splash interstitial, whose
 * InterstitialLoadCallback starts ProxyController) and for the page scripts (DelegatingAdapter
 * 11). ProxyController comes back through openBrowser, which shows a loaded interstitial first and
 * then opens the browser screen with the intent it was started with.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * One static client serves every download, so connections and threads are shared and outlive
     * any single splash instance.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    /**
     * A single thread: runInBackground downloads run in the order they were queued, never in
     * parallel, and the executor is never shut down.
     */
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    /** The splash interstitial, set by InterstitialLoadCallback; null when none loaded. */
    public InterstitialAd interstitialAd;
    /**
     * Set by the first showBrowser call, so later calls from any path return at once.
     */
    private boolean browserOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Both requests are enqueued together and run in parallel; neither waits for the other,
        // and each callback gets this activity to act on.
        ApiClient.retrofit.create(AdService.class).getAdSettings().enqueue(new ActionHandler(this, 12));
        ApiClient.retrofit.create(ScriptService.class).getScripts().enqueue(new DelegatingAdapter(this, 11));
    }

    /**
     * Shows the splash interstitial when one loaded; the browser opens once it is gone
     * (FullScreenCallback 0). Without one the browser opens at once.
     */
    public void openBrowser() {
        InterstitialAd ad = interstitialAd;
        // An activity that is already finishing gets no ad and goes straight to the browser.
        if (ad != null && !isFinishing()) {
            // The callback is attached before show, so no full-screen event is missed.
            ad.setFullScreenContentCallback(new FullScreenCallback(this, 0));
            ad.show(this);
        } else {
            showBrowser();
        }
    }

    /** Opens the browser screen with the URL this activity was started with, once. */
    public void showBrowser() {
        if (browserOpened) {
            return;
        }
        browserOpened = true;
        Intent intent = new Intent(this, BrowserActivity.class);
        // The launch URI is passed on unchanged; for a plain launcher start it is null, and the
        // browser gets no data.
        intent.setData(getIntent().getData());
        startActivity(intent);
        // finish takes the splash off the back stack, so Back from the browser leaves the app
        // instead of coming back here.
        finish();
    }

    /**
     * Fetches url into the app's documents folder under name, on OkHttp's own threads; the
     * browser reads the lists kept there (block.txt, supported.json, page scripts).
     */
    public static void downloadFile(SplashActivity activity, String url, String name) {
        // The target is resolved on the calling thread before any network work, so a missing
        // folder costs no request.
        File target = documentsFile(activity, name);
        if (target == null) {
            return;
        }
        // enqueue returns at once; OkHttp calls onFailure or onResponse on its own dispatcher
        // threads, not on the main thread.
        httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport failures arrive here; HTTP error codes reach onResponse and are
                // logged in save.
                Log.e("Splash", "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                save(response, target);
            }
        });
    }

    /** Like downloadFile, but the request runs on the splash's background thread. */
    public static void runInBackground(SplashActivity activity, String url, String name) {
        File target = documentsFile(activity, name);
        if (target == null) {
            return;
        }
        // execute blocks the executor's one thread until the body is saved, so a slow download
        // delays every download queued after it.
        background.execute(() -> {
            try {
                save(httpClient.newCall(new Request.Builder().url(url).build()).execute(), target);
            } catch (IOException e) {
                Log.e("Splash", "download failed: " + url, e);
            }
        });
    }

    private static File documentsFile(Context context, String name) {
        // getExternalFilesDir returns null when shared storage is not available.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // A missing folder is created; when something at that path is not a directory and mkdirs
        // fails, the download is dropped.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            Log.e("Splash", "no documents folder for " + name);
            return null;
        }
        return new File(dir, name);
    }

    /**
     * Writes a successful response to a temporary file that then replaces target, so a reader
     * never sees half a file. A failed response keeps the file saved before.
     */
    private static void save(Response response, File target) {
        // try-with-resources closes the response, and with it the connection, on every path, the
        // early return included.
        try (Response r = response) {
            ResponseBody body = r.body();
            if (!r.isSuccessful() || body == null) {
                Log.e("Splash", "download failed: HTTP " + r.code() + " for " + target.getName());
                return;
            }
            // The temporary file sits next to target in the same folder, so the rename stays
            // within one file system.
            File part = new File(target.getPath() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                // Copies in 8 KB chunks; read returns -1 only at the end of the body, and a short
                // read is written exactly as long as it is.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // When the rename fails, the .part file is left on disk and target keeps its old
            // contents.
            if (!part.renameTo(target)) {
                Log.e("Splash", "unable to replace " + target);
            }
        } catch (IOException e) {
            // Catches failures while reading the body or writing the part file; a half-written
            // .part may remain, but target is untouched.
            Log.e("Splash", "unable to save " + target, e);
        }
    }
}
