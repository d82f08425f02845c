/*
 * Contract for a seeker driven by binary search: each probe reports where a target timestamp lies
 * relative to the data read, and a final callback ends the seek.
 */
package extractor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Stands in for ExoPlayer's BinarySearchSeeker.TimestampSeeker, which is protected there: finds
 * the byte position of a timestamp from the current input position.
 */
public interface TimestampSeeker {
    BinarySearchSeeker.TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp) throws IOException;

    void onSeekFinished();
}
