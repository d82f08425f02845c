/*
 * Gives Lottie's network loader a cache folder and writes downloaded animations into it.
 * getCacheDir makes sure the provider's folder exists as a directory before every use.
 * writeTempFile streams a response body into the temporary file that fileNameFor names for the
 * url.
 */
package app.dispatch;

import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lottie's network cache as DelegatingAdapter.parseLottieStream uses it (the served
 * com.airbnb.lottie.network.NetworkCache keeps these members package-private). target is the
 * LottieNetworkCacheProvider that names the cache folder.
 */
public final class LottieNetworkCache {
    public Object target;

    public LottieNetworkCache(LottieNetworkCacheProvider provider) {
        this.target = provider;
    }

    public File getCacheDir() {
        File dir = ((LottieNetworkCacheProvider) target).getCacheDir();
        // A plain file at the folder's path would block mkdirs, so it is removed first.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the stream to the temporary cache file of url and returns that file. */
    public File writeTempFile(String url, InputStream stream, FileExtension extension) throws IOException {
        File file = new File(getCacheDir(), fileNameFor(url, extension, true));
        // FileOutputStream truncates an existing temp file for the same url. The input stream is
        // closed in finally, even when a write fails.
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
        } finally {
            stream.close();
        }
        return file;
    }

    public static String fileNameFor(String url, FileExtension extension, boolean isTemp) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (isTemp ? extension.tempExtension() : extension.extension);
    }
}
