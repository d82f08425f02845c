package app.browser;

import android.util.Log;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;

import app.browser.util.MediaUtils;

import java.util.List;

/**
 * Coroutine body that offers the floating download action for the media found at url.
 */
public final class FloatingDownloadTask extends eh.h_2 implements mh.p_2 {
    public final String url;
    public final BrowserActivity activity;

    public FloatingDownloadTask(String url, BrowserActivity activity, ch.d_2 continuation) {
        super(2, continuation);
        this.url = url;
        this.activity = activity;
    }

    @Override
    public ch.d_2 create(Object obj, ch.d_2 continuation) {
        return new FloatingDownloadTask(this.url, this.activity, continuation);
    }

    /**
     * Builds a fresh task from the arguments and runs it at once. The result is always unit.
     */
    @Override
    public Object g(Object obj, Object obj2) {
        FloatingDownloadTask floatingDownloadTask = (FloatingDownloadTask)
                create((xh.x_2) obj, (ch.d_2) obj2);
        yg.r_2 unit = yg.r_2.a;
        floatingDownloadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BrowserActivity browserActivity = this.activity;
        yg.r_2 unit = yg.r_2.a;
        dh.a_2 coroutineSingletons = dh.a_2.COROUTINE_SUSPENDED;
        ia.b_2.D(obj);
        // Every failure, including one while parsing the url, is logged and swallowed, so the task
        // always completes with unit.
        try {
            String url = this.url;
            MediaContent mediaContent = url != null ? MediaUtils.parseMediaContent(url) : null;
            Data data = mediaContent != null ? mediaContent.getData() : null;
            Video video = (data != null ? data.getVideo() : null) != null ? mediaContent.getData().getVideo() : null;
            List<Version> versions = video != null ? video.getVersion() : null;
            if (versions != null && !versions.isEmpty()) {
                Data currentData = mediaContent.getData();
                Video currentVideo = currentData != null ? currentData.getVideo() : null;
                List<Version> currentVersions = currentVideo != null ? currentVideo.getVersion() : null;
                // Index 0 is only reached after the list read just above was found non-empty. This
                // relies on the getters returning the same list when called again.
                Version firstVersion = currentVersions != null ? currentVersions.get(0) : null;
                String versionUrl = firstVersion != null ? firstVersion.getUrl() : null;
                // blob: urls are not offered for download
                if (versionUrl != null && vh.g_2.O(versionUrl, "blob:")) {
                    return unit;
                }
                // The media is posted before the UI runnable is scheduled, so the runnable can see
                // it. A missing live data only skips the post.
                androidx.lifecycle.a0_2 mediaContentData = browserActivity.mediaContentLiveData;
                if (mediaContentData != null) {
                    mediaContentData.e(mediaContent);
                }
                browserActivity.runOnUiThread(new BrowserUiRunnable(browserActivity, 4));
            }
        } catch (Exception e) {
            Log.e("BrowserActivity", "showFloatingActionDownload exception: " + e);
        }
        return unit;
    }
}
