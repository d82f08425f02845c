/*
 * Holds one backing object in target, chosen together with an integer type tag, and offers helpers
 * that each cast target to the kind they need. The helpers cover playlist navigation over a
 * timeline, a visibility check for an operation object, a bounded command queue, alpha and
 * gradient setup for a shimmer object, styled-attribute parsing, and accessors into an
 * AppMeasurementHost. Subclasses supply the player state through the abstract getters and
 * seekToWindow, and the navigation helpers call these in sequence. Each helper works only when
 * target holds the matching object, so a constructor must be paired with the helpers meant for it;
 * a mismatch fails with ClassCastException.
 */
package app.media.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import androidx.fragment.app.c1_2;

import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.ads.zs;

import app.market.ui.AppMeasurementHost;
import app.market.ui.BrowserState;
import app.market.ui.FooterView;
import app.market.ui.HostWorker;
import app.market.ui.PlayerListener;
import app.market.ui.SessionTracker;
import app.common.BrowserView;
import app.text.CharTable;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import app.util.ItemHolder;

import nh.h_2;

import app.command.QueuedCommand;

import app.player.MediaWindow;
import app.player.MediaTimeline;
import app.player.PlaybackParams;
import app.player.SelectedTracks;
import app.player.TrackInfo;

import app.insets.InsetsCompat;
import app.insets.PlayerEventListener;

import app.ads.AdManager;
import app.format.Formats;
import app.load.LoadControl;
import app.holder.ViewHolderCallback;

public abstract class MediaStateHolder
        implements PlayerListener, ViewHolderCallback {
    /**
     * Tag fixed at construction: the host constructor sets 4, the operation constructor sets 1,
     * the int constructor picks target by it, and toString treats 7 as a list.
     */
    public final int type;

    /** Backing object; what it holds depends on {@link #type}. */
    public Object target;

    /**
     * Sets only the tag; target stays null until it is assigned, and every helper that reads
     * target needs it set first.
     */
    public MediaStateHolder(int type, boolean flag) {
        this.type = type;
    }

    public abstract void addPlayerListener(PlayerEventListener listener);
    
    public abstract void removePlayerListener(PlayerEventListener listener);
    
    public abstract InsetsCompat applyInsets(InsetsCompat insets, List list);
    
    public abstract BrowserView adjustInsets(PlayerEventListener listener, BrowserView browserView);
    
    /**
     * The navigation helpers pass reason 9 when moving forward and 7 when moving back, and pass
     * true in the last flag only when the chosen window is the current one.
     */
    public abstract void seekToWindow(int windowIndex, int reason, long positionMs, boolean flag);

    public abstract void handleAdEvent(zs event);

    public abstract boolean isCommandBlocked();

    public abstract TrackInfo getTrackInfo();

    public abstract String getDescription();

    public abstract long getContentPosition();

    public abstract int getRepeatCount();

    public abstract int getBufferedPercent();

    public abstract int getCurrentWindowIndex();

    public abstract int getPreviousIndex();

    public abstract long getCurrentPosition();

    public abstract MediaTimeline getTimeline();

    public abstract PlaybackParams getPlaybackParams();

    public abstract void stopPlayback();

    public abstract boolean isLoading();

    public abstract int getPlaybackState();

    public abstract int getRepeatMode();

    public abstract SelectedTracks getTrackSelector();

    public abstract int getShuffleMode();

    public abstract boolean getShuffleModeEnabled();

    /**
     * Returned by the setters and applyAttributes, so chained calls continue on whatever instance
     * the subclass returns.
     */
    public abstract MediaStateHolder getSelf();

    public abstract long getWindowDuration();

    /**
     * Uses command as an index into the flag values of the current track info.
     */
    public boolean isGroupSupported(int command) {
        return getTrackInfo().flags.values.get(command);
    }

    /**
     * True only for a non-empty timeline whose current window, filled into the scratch MediaWindow
     * held in target, reports isLive; the type 6 constructor supplies that window.
     */
    public boolean isCurrentWindowSeekable() {
        MediaTimeline mediaTimeline = getTimeline();
        return !mediaTimeline.isEmpty() && mediaTimeline.getWindow(getCurrentWindowIndex(), (MediaWindow) target, 0L).isLive();
    }

    public boolean hasVisibilityChanged() {
        c1_2 operation = (c1_2) target;
        View view = operation.c.R;
        // 0 stands for a missing view; the branches below map VISIBLE to 2, GONE to 3, INVISIBLE
        // to 4, and throw on any other visibility value.
        int viewState = 0;
        if (view != null) {
            // A view that is VISIBLE but fully transparent counts as 4, the same as INVISIBLE.
            if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
                viewState = 4;
            } else {
                int visibility = view.getVisibility();
                if (visibility != 0) {
                    if (visibility == 4) {
                        viewState = 4;
                    } else {
                        if (visibility != 8) {
                            throw new IllegalArgumentException(Formats.concat(visibility, "Unknown visibility "));
                        }
                        viewState = 3;
                    }
                } else {
                    viewState = 2;
                }
            }
        }
        int operationState = operation.a;
        if (viewState == operationState) {
            return true;
        }
        // Differing states still return true unless either side is 2: a GONE view (3) against
        // operation state 4 returns true, while a VISIBLE view (2) against state 3 returns false.
        return (viewState == 2 || operationState == 2) ? false : true;
    }

    /**
     * Once the deque holds 20 entries the new command is dropped and the queued ones are kept; 20
     * also matches the initial capacity used by the type 5 constructor.
     */
    public void enqueueBounded(QueuedCommand queuedCommand) {
        ArrayDeque arrayDeque = (ArrayDeque) target;
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(queuedCommand);
        }
    }

    /**
     * Moves to the next window, or re-seeks the current one when the timeline wraps back to it;
     * with no next window it re-seeks the current window only if that window is both live and
     * dynamic.
     */
    public void seekToNextWindow() {
        if (getTimeline().isEmpty() || isCommandBlocked()) {
            return;
        }
        MediaTimeline mediaTimeline = getTimeline();
        boolean hasTarget = false;
        int nextIndex = -1;
        if (!mediaTimeline.isEmpty()) {
            int currentWindowIndex = getCurrentWindowIndex();
            int shuffleMode = getShuffleMode();
            if (shuffleMode == 1) {
                shuffleMode = 0;
            }
            // Shuffle mode 1 is handed to the timeline as 0, and other modes pass through
            // unchanged; the code treats a result of -1 as no next window.
            nextIndex = mediaTimeline.getNextWindowIndex(currentWindowIndex, shuffleMode, getShuffleModeEnabled());
        }
        if (nextIndex != -1) {
            hasTarget = true;
        }
        if (hasTarget) {
            // The next index is worked out again with the same inputs, and this second result
            // decides the seek.
            MediaTimeline mediaTimeline2 = getTimeline();
            int targetIndex = -1;
            if (!mediaTimeline2.isEmpty()) {
                int currentWindowIndex2 = getCurrentWindowIndex();
                int shuffleMode2 = getShuffleMode();
                if (shuffleMode2 == 1) {
                    shuffleMode2 = 0;
                }
                targetIndex = mediaTimeline2.getNextWindowIndex(currentWindowIndex2, shuffleMode2, getShuffleModeEnabled());
            }
            if (targetIndex != -1) {
                // Landing on the current index passes true as the last flag; any other index
                // passes false.
                if (targetIndex == getCurrentWindowIndex()) {
                    seekToWindow(getCurrentWindowIndex(), 9, -9223372036854775807L, true);
                    return;
                } else {
                    seekToWindow(targetIndex, 9, -9223372036854775807L, false);
                    return;
                }
            }
            return;
        }
        // Reached only when there is no next window; hasTarget is still false here and becomes
        // true only if the current window is dynamic.
        if (isCurrentWindowSeekable()) {
            MediaTimeline mediaTimeline3 = getTimeline();
            if (!mediaTimeline3.isEmpty() && mediaTimeline3.getWindow(getCurrentWindowIndex(), (MediaWindow) target, 0L).isDynamic) {
                hasTarget = true;
            }
            if (hasTarget) {
                seekToWindow(getCurrentWindowIndex(), 9, -9223372036854775807L, false);
            }
        }
    }

    /**
     * Moves back one window or restarts the current one, using 3000 ms of played time as the
     * cut-off between the two.
     */
    public void seekToPreviousWindow() {
        int previousIndex;
        if (getTimeline().isEmpty() || isCommandBlocked()) {
            return;
        }
        MediaTimeline mediaTimeline = getTimeline();
        int targetIndex = -1;
        if (mediaTimeline.isEmpty()) {
            previousIndex = -1;
        } else {
            int currentWindowIndex = getCurrentWindowIndex();
            int shuffleMode = getShuffleMode();
            if (shuffleMode == 1) {
                shuffleMode = 0;
            }
            previousIndex = mediaTimeline.getPreviousWindowIndex(currentWindowIndex, shuffleMode, getShuffleModeEnabled());
        }
        // Shuffle mode 1 was mapped to 0 above, as in seekToNextWindow, and -1 means there is no
        // previous window.
        boolean hasPrevious = previousIndex != -1;
        if (isCurrentWindowSeekable()) {
            MediaTimeline mediaTimeline2 = getTimeline();
            // A live window that is not seekable skips the position check: it goes straight to the
            // previous window when one exists, and otherwise nothing happens.
            if (!(!mediaTimeline2.isEmpty() && mediaTimeline2.getWindow(getCurrentWindowIndex(), (MediaWindow) target, 0L).isSeekable)) {
                if (hasPrevious) {
                    MediaTimeline mediaTimeline3 = getTimeline();
                    if (!mediaTimeline3.isEmpty()) {
                        int currentWindowIndex2 = getCurrentWindowIndex();
                        int shuffleMode2 = getShuffleMode();
                        if (shuffleMode2 == 1) {
                            shuffleMode2 = 0;
                        }
                        targetIndex = mediaTimeline3.getPreviousWindowIndex(currentWindowIndex2, shuffleMode2, getShuffleModeEnabled());
                    }
                    if (targetIndex == -1) {
                        return;
                    }
                    if (targetIndex == getCurrentWindowIndex()) {
                        seekToWindow(getCurrentWindowIndex(), 7, -9223372036854775807L, true);
                        return;
                    } else {
                        seekToWindow(targetIndex, 7, -9223372036854775807L, false);
                        return;
                    }
                }
                return;
            }
        }
        if (hasPrevious) {
            // The position is read before stopPlayback runs, so the threshold judges where
            // playback had reached; stopPlayback runs only when a previous window exists.
            long currentPosition = getCurrentPosition();
            stopPlayback();
            // At 2000 ms with a previous window, the player moves to that window; at 5000 ms
            // control falls through and the current window restarts at 0.
            if (currentPosition <= 3000) {
                MediaTimeline mediaTimeline4 = getTimeline();
                if (!mediaTimeline4.isEmpty()) {
                    int currentWindowIndex3 = getCurrentWindowIndex();
                    int shuffleMode3 = getShuffleMode();
                    if (shuffleMode3 == 1) {
                        shuffleMode3 = 0;
                    }
                    targetIndex = mediaTimeline4.getPreviousWindowIndex(currentWindowIndex3, shuffleMode3, getShuffleModeEnabled());
                }
                if (targetIndex == -1) {
                    return;
                }
                if (targetIndex == getCurrentWindowIndex()) {
                    seekToWindow(getCurrentWindowIndex(), 7, -9223372036854775807L, true);
                    return;
                } else {
                    seekToWindow(targetIndex, 7, -9223372036854775807L, false);
                    return;
                }
            }
        }
        // Reached when there is no previous window or more than 3000 ms has played, and restarts
        // the current window at position 0.
        seekToWindow(getCurrentWindowIndex(), 7, 0L, false);
    }

    /**
     * Clamps alpha to 0..1, scales it to 0..255 and writes it into the top byte of field e,
     * keeping the low 24 bits; 0.5 gives 127, so 0xFF336699 becomes 0x7F336699.
     */
    public MediaStateHolder setHighlightAlpha(float alpha) {
        float clamped = Math.min(1.0f, Math.max(0.0f, alpha));
        com.facebook.shimmer.d_2 shimmer = (com.facebook.shimmer.d_2) target;
        int color = shimmer.e;
        shimmer.e = (((int) (clamped * 255.0f)) << 24) | (color & 16777215);
        return getSelf();
    }

    /**
     * Works like setHighlightAlpha but writes the new top byte into field d.
     */
    public MediaStateHolder setBaseAlpha(float alpha) {
        float clamped = Math.min(1.0f, Math.max(0.0f, alpha));
        com.facebook.shimmer.d_2 shimmer = (com.facebook.shimmer.d_2) target;
        int color = shimmer.d;
        shimmer.d = (((int) (clamped * 255.0f)) << 24) | (color & 16777215);
        return getSelf();
    }

    /**
     * Reads the field from the host held in target and passes it through requireCreated before
     * returning it; this needs the host constructor.
     */
    public BrowserState getPrimaryAdapter() {
        BrowserState browserState = ((AppMeasurementHost) target).browserState;
        AppMeasurementHost.requireCreated(browserState);
        return browserState;
    }

    public FooterView getSecondaryAdapter() {
        FooterView footerView = ((AppMeasurementHost) target).footerView;
        AppMeasurementHost.requireCreated(footerView);
        return footerView;
    }

    /**
     * The worker goes through requireInitialized before release is called on it.
     */
    public void releaseTrackAdapter() {
        HostWorker worker = ((AppMeasurementHost) target).worker;
        AppMeasurementHost.requireInitialized(worker);
        worker.release();
    }

    @Override
    public List getItems() {
        return (List) this.target;
    }

    /**
     * True for an empty list, or for a list whose single item reports isInvisible; a list of two
     * or more items always returns false.
     */
    @Override
    public boolean hasNoVisibleItems() {
        List list = (List) this.target;
        return list.isEmpty() || (list.size() == 1 && ((ItemHolder) list.get(0)).isInvisible());
    }

    /**
     * Fills the four-slot colour and position arrays from fields d, e, k and l; mode 1 uses a
     * one-sided ramp, and any other mode uses a band that is symmetric around 0.5.
     */
    public com.facebook.shimmer.d_2 updateShaderState() {
        com.facebook.shimmer.d_2 shimmer = (com.facebook.shimmer.d_2) this.target;
        int mode = shimmer.f;
        int[] colors = shimmer.b;
        if (mode != 1) {
            colors[0] = shimmer.e;
            colors[1] = shimmer.d;
            colors[2] = shimmer.d;
            colors[3] = shimmer.e;
        } else {
            colors[0] = shimmer.d;
            colors[1] = shimmer.d;
            colors[2] = shimmer.e;
            colors[3] = shimmer.e;
        }
        float[] positions = shimmer.a;
        // Symmetric band: with k 0 and l 0.5 the positions are 0.25, 0.4995, 0.5005 and 0.75, and
        // the 0.001 offsets keep the inner stops apart.
        if (mode != 1) {
            float intensity = shimmer.k;
            float dropoff = shimmer.l;
            positions[0] = Math.max(((1.0f - intensity) - dropoff) / 2.0f, 0.0f);
            positions[1] = Math.max(((1.0f - intensity) - 0.001f) / 2.0f, 0.0f);
            positions[2] = Math.min(((intensity + 1.0f) + 0.001f) / 2.0f, 1.0f);
            positions[3] = Math.min(((intensity + 1.0f) + dropoff) / 2.0f, 1.0f);
        } else {
            float intensity = shimmer.k;
            float dropoff = shimmer.l;
            positions[0] = 0.0f;
            positions[1] = Math.min(intensity, 1.0f);
            positions[2] = Math.min(intensity + dropoff, 1.0f);
            positions[3] = 1.0f;
        }
        return shimmer;
    }

    /**
     * Copies each attribute present in typedArray onto the shimmer object in target and leaves
     * absent ones untouched. A negative duration, delay, dropoff, size, intensity or ratio throws
     * IllegalArgumentException, and any fields set before the throw stay changed.
     */
    public MediaStateHolder applyAttributes(TypedArray typedArray) {
        if (typedArray.hasValue(3)) {
            com.facebook.shimmer.d_2 shimmer = (com.facebook.shimmer.d_2) this.target;
            shimmer.n = typedArray.getBoolean(3, shimmer.n);
        }
        if (typedArray.hasValue(0)) {
            com.facebook.shimmer.d_2 shimmer2 = (com.facebook.shimmer.d_2) this.target;
            shimmer2.o = typedArray.getBoolean(0, shimmer2.o);
        }
        if (typedArray.hasValue(1)) {
            // Both alpha values go through the setters, so out-of-range values are clamped to 0..1
            // rather than rejected.
            setHighlightAlpha(typedArray.getFloat(1, 0.3f));
        }
        if (typedArray.hasValue(11)) {
            setBaseAlpha(typedArray.getFloat(11, 1.0f));
        }
        if (typedArray.hasValue(7)) {
            com.facebook.shimmer.d_2 shimmer3 = (com.facebook.shimmer.d_2) this.target;
            // The current long value is cast to int to serve as the default, and the int that
            // comes back is widened to long.
            long duration = typedArray.getInt(7, (int) shimmer3.s);
            if (duration < 0) {
                throw new IllegalArgumentException(org.bouncycastle.jcajce.provider.digest.a_2.a(duration, "Given a negative duration: "));
            }
            shimmer3.s = duration;
        }
        if (typedArray.hasValue(14)) {
            com.facebook.shimmer.d_2 shimmer4 = (com.facebook.shimmer.d_2) this.target;
            shimmer4.q = typedArray.getInt(14, shimmer4.q);
        }
        if (typedArray.hasValue(15)) {
            com.facebook.shimmer.d_2 shimmer5 = (com.facebook.shimmer.d_2) this.target;
            long repeatDelay = typedArray.getInt(15, (int) shimmer5.t);
            if (repeatDelay < 0) {
                throw new IllegalArgumentException(org.bouncycastle.jcajce.provider.digest.a_2.a(repeatDelay, "Given a negative repeat delay: "));
            }
            shimmer5.t = repeatDelay;
        }
        if (typedArray.hasValue(16)) {
            com.facebook.shimmer.d_2 shimmer6 = (com.facebook.shimmer.d_2) this.target;
            shimmer6.r = typedArray.getInt(16, shimmer6.r);
        }
        if (typedArray.hasValue(5)) {
            com.facebook.shimmer.d_2 shimmer7 = (com.facebook.shimmer.d_2) this.target;
            // Only the values 1, 2 and 3 are kept; any other value resets c to 0.
            int shape = typedArray.getInt(5, shimmer7.c);
            if (shape == 1) {
                shimmer7.c = 1;
            } else if (shape == 2) {
                shimmer7.c = 2;
            } else if (shape != 3) {
                shimmer7.c = 0;
            } else {
                shimmer7.c = 3;
            }
        }
        if (typedArray.hasValue(17)) {
            com.facebook.shimmer.d_2 shimmer8 = (com.facebook.shimmer.d_2) this.target;
            // Only 1 is stored as 1 and every other value becomes 0, which matches the two
            // branches in updateShaderState.
            if (typedArray.getInt(17, shimmer8.f) != 1) {
                shimmer8.f = 0;
            } else {
                shimmer8.f = 1;
            }
        }
        if (typedArray.hasValue(6)) {
            com.facebook.shimmer.d_2 shimmer9 = (com.facebook.shimmer.d_2) this.target;
            float dropoff = typedArray.getFloat(6, shimmer9.l);
            if (dropoff < 0.0f) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + dropoff);
            }
            shimmer9.l = dropoff;
        }
        if (typedArray.hasValue(9)) {
            com.facebook.shimmer.d_2 shimmer10 = (com.facebook.shimmer.d_2) this.target;
            int dimensionPixelSize = typedArray.getDimensionPixelSize(9, shimmer10.g);
            if (dimensionPixelSize < 0) {
                throw new IllegalArgumentException(Formats.concat(dimensionPixelSize, "Given invalid width: "));
            }
            shimmer10.g = dimensionPixelSize;
        }
        if (typedArray.hasValue(8)) {
            com.facebook.shimmer.d_2 shimmer11 = (com.facebook.shimmer.d_2) this.target;
            int dimensionPixelSize2 = typedArray.getDimensionPixelSize(8, shimmer11.h);
            if (dimensionPixelSize2 < 0) {
                throw new IllegalArgumentException(Formats.concat(dimensionPixelSize2, "Given invalid height: "));
            }
            shimmer11.h = dimensionPixelSize2;
        }
        if (typedArray.hasValue(13)) {
            com.facebook.shimmer.d_2 shimmer12 = (com.facebook.shimmer.d_2) this.target;
            float intensity = typedArray.getFloat(13, shimmer12.k);
            if (intensity < 0.0f) {
                throw new IllegalArgumentException("Given invalid intensity value: " + intensity);
            }
            shimmer12.k = intensity;
        }
        if (typedArray.hasValue(19)) {
            com.facebook.shimmer.d_2 shimmer13 = (com.facebook.shimmer.d_2) this.target;
            float widthRatio = typedArray.getFloat(19, shimmer13.i);
            if (widthRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid width ratio: " + widthRatio);
            }
            shimmer13.i = widthRatio;
        }
        if (typedArray.hasValue(10)) {
            com.facebook.shimmer.d_2 shimmer14 = (com.facebook.shimmer.d_2) this.target;
            float heightRatio = typedArray.getFloat(10, shimmer14.j);
            if (heightRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid height ratio: " + heightRatio);
            }
            shimmer14.j = heightRatio;
        }
        // Field m takes any float, with no range check.
        if (typedArray.hasValue(18)) {
            com.facebook.shimmer.d_2 shimmer15 = (com.facebook.shimmer.d_2) this.target;
            shimmer15.m = typedArray.getFloat(18, shimmer15.m);
        }
        return getSelf();
    }

    @Override
    public String toString() {
        // For type 7 the list prints as values=[...], and an empty list gives an empty string; all
        // other types fall back to Object.toString.
        switch (this.type) {
            case 7:
                StringBuilder builder = new StringBuilder();
                List list = (List) this.target;
                if (!list.isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(list.toArray()));
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * The host accessors below read fields of the AppMeasurementHost in target. Context, ad
     * manager and load control come back without a check, while the session tracker and the worker
     * go through requireInitialized first.
     */
    @Override
    public Context getContext() {
        return ((AppMeasurementHost) target).context;
    }

    @Override
    public AdManager getCueFormat() {
        return ((AppMeasurementHost) target).adManager;
    }

    @Override
    public LoadControl getLoadControl() {
        return ((AppMeasurementHost) target).loadControl;
    }

    @Override
    public SessionTracker getSessionHandle() {
        SessionTracker sessionTracker = ((AppMeasurementHost) target).sessionTracker;
        AppMeasurementHost.requireInitialized(sessionTracker);
        return sessionTracker;
    }

    @Override
    public HostWorker getLoadedSegments() {
        HostWorker worker = ((AppMeasurementHost) target).worker;
        AppMeasurementHost.requireInitialized(worker);
        return worker;
    }

    /**
     * Accepts any target with any tag, so the caller must match the two to the helpers it will
     * use.
     */
    public MediaStateHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The host is passed to w_2.i before it is stored under tag 4.
     */
    public MediaStateHolder(AppMeasurementHost appMeasurementHost) {
        this.type = 4;
        w_2.i(appMeasurementHost);
        this.target = appMeasurementHost;
    }

    /**
     * Type 5 gets a deque sized for the 20-entry cap in enqueueBounded, 6 gets a scratch window
     * for the timeline queries, and any other tag gets a new shimmer object.
     */
    public MediaStateHolder(int type) {
        this.type = type;
        switch (type) {
            case 5:
                char[] chars = CharTable.chars;
                this.target = new ArrayDeque(20);
                break;
            case 6:
                this.target = new MediaWindow();
                break;
            default:
                this.target = new com.facebook.shimmer.d_2();
                break;
        }
    }

    /**
     * The operation is stored under tag 1 for hasVisibilityChanged, after it is passed to h_2.f
     * along with its parameter name.
     */
    public MediaStateHolder(c1_2 operation) {
        this.type = 1;
        h_2.f(operation, "operation");
        this.target = operation;
    }
}
