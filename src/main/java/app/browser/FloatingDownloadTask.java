/*
 * Runs as a Kotlin coroutine body that checks whether a page URL yields downloadable media and, if
 * so, hands it to the browser activity. It parses the URL into MediaContent and requires a
 * non-empty video version list. It skips blob: sources, posts the content to the activity's
 * LiveData, then queues a UI runnable on the activity. The body never suspends, so the whole check
 * finishes inside one invokeSuspend call.
 */
package app.browser;

import android.util.Log;

import com.zenvolin.xnxbrowser._browser2.BrowserActivity;
import com.zenvolin.xnxbrowser._browser2.download.model.Data;
import com.zenvolin.xnxbrowser._browser2.download.model.MediaContent;
import com.zenvolin.xnxbrowser._browser2.download.model.Version;
import com.zenvolin.xnxbrowser._browser2.download.model.Video;

import app.browser.util.MediaUtils;

import java.util.List;

public final class FloatingDownloadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String url;
    public final BrowserActivity activity;

    public FloatingDownloadTask(String url, BrowserActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.activity = activity;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start of the coroutine gets a fresh instance with the same url and activity and the
        // new continuation.
        return new FloatingDownloadTask(this.url, this.activity, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously and always returns Unit, whatever invokeSuspend produced.
        FloatingDownloadTask floatingDownloadTask = (FloatingDownloadTask)
                create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        floatingDownloadTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BrowserActivity browserActivity = this.activity;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result; otherwise obj is not used.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            String url = this.url;
            MediaContent mediaContent = url != null ? MediaUtils.parseMediaContent(url) : null;
            Data data = mediaContent != null ? mediaContent.getData() : null;
            Video video = (data != null ? data.getVideo() : null) != null ? mediaContent.getData().getVideo() : null;
            List<Version> versions = video != null ? video.getVersion() : null;
            // A null or empty version list ends the task without touching the activity. Otherwise
            // only the first version's URL is inspected.
            if (versions != null && !versions.isEmpty()) {
                Data currentData = mediaContent.getData();
                Video currentVideo = currentData != null ? currentData.getVideo() : null;
                List<Version> currentVersions = currentVideo != null ? currentVideo.getVersion() : null;
                Version firstVersion = currentVersions != null ? currentVersions.get(0) : null;
                String versionUrl = firstVersion != null ? firstVersion.getUrl() : null;
                // blob: urls are not offered for download
                if (versionUrl != null && kotlin.text.StringsKt.contains(versionUrl, "blob:", false)) {
                    return unit;
                }
                androidx.lifecycle.MutableLiveData mediaContentData = browserActivity.mediaContentLiveData;
                if (mediaContentData != null) {
                    // postValue is used because this body may run off the main thread; observers
                    // receive the value on the main thread.
                    mediaContentData.postValue(mediaContent);
                }
                browserActivity.runOnUiThread(new BrowserUiRunnable(browserActivity, 4));
            }
        } catch (Exception e) {
            // Any exception from parsing or from the activity calls is logged under the
            // BrowserActivity tag, and the task still returns Unit.
            Log.e("BrowserActivity", "showFloatingActionDownload exception: " + e);
        }
        return unit;
    }
}
