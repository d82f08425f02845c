/*
 * Reads a motion photo as a still image plus an embedded video. read() walks the file's two-byte
 * markers one step per call, parses the first XMP section to learn where the video starts, and on
 * the 65498 marker either seeks there and hands the rest of the input to a VideoExtractor with
 * positions shifted by that start, or emits a lone image/jpeg track and stops. init must run
 * before read, since both paths write to the stored sink; sniff only peeks.
 */
package media.motionphoto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.h_2;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.gms.internal.ads.x0_2;

import common.Checks;
import common.LinkedBuffer;

import extractor.DefaultInput;
import extractor.ShimmerConfig;
import extractor.StreamExtractor;
import extractor.StreamInput;
import extractor.UnseekableMap;

import java.io.IOException;
import java.util.Objects;

import lists.FixedList;

import mp4.Sniffer;
import mp4.VideoExtractor;

import org.xmlpull.v1.XmlPullParserException;

import output.OutputSink;
import output.SampleTrack;

import player.MediaParseException;
import player.TrackFormat;
import player.TrackFormatBuilder;

/**
 * Extracts the still image and the embedded video from a motion photo.
 */
public final class MotionPhotoExtractor implements StreamExtractor {

  /**
   * Creates a new extractor.
   */
  public MotionPhotoExtractor() {
    scratch = new LinkedBuffer(6);
    // -1 means no video start is known; read only leaves the marker walk for the video once this
    // is set.
    presentationStartOffset = -1;
  }

  private static final int STATE_READING_FILE_TYPE_MARKER = 0;
  private static final int STATE_READING_MARKER = 1;
  private static final int STATE_READING_SECTION = 2;
  private static final int STATE_READING_IMAGE = 4;
  private static final int STATE_READING_MOTION_PHOTO_VIDEO = 5;
  private static final int STATE_SNIFFING_COMPLETED = 6;

  public final LinkedBuffer scratch;

  /**
   * Start position of the embedded video, or -1 if none was found.
   */
  public long presentationStartOffset;

  /* Motion photo metadata read from the XMP section */
  @Nullable public MotionPhotoMetadata metadata;

  public OutputSink output;
  public int state;
  public int markerValue;
  /**
   * Length of the current section's body: the stored length minus the two bytes of the length
   * itself.
   */
  public int app1Length;
  /**
   * Reader over the input that starts at the embedded video.
   */
  public @Nullable h_2 dataReader;

  /**
   * Wraps embedded Motion Photo video Stream extraction
   */
  public @Nullable VideoExtractor motionExtractor;

  /**
   * Input the data reader was created for.
   */
  public @Nullable DefaultInput input;

  // Extractor implementation

  @Override public final void init(OutputSink output) {
    this.output = output;
  }

  @Override
  public final boolean sniff(StreamInput input) {
    // The first two bytes must be 65496; an optional 65504 segment is skipped by its length, which
    // counts its own two bytes (length 16 skips 14 more); the next marker must be 65505 whose
    // body, past its length field, starts with the expected 4-byte value and a zero short.
    DefaultInput defaultInput = (DefaultInput) input;
    LinkedBuffer scratch = this.scratch;
    scratch.reset(2);
    defaultInput.peekFully(scratch.data, 0, 2, false);
    if (scratch.readUnsignedShort() != 65496) {
      return false;
    }

    scratch.reset(2);
    defaultInput.peekFully(scratch.data, 0, 2, false);
    markerValue = scratch.readUnsignedShort();

    if (markerValue == 65504) {
      scratch.reset(2);
      defaultInput.peekFully(scratch.data, 0, 2, false);
      int length = scratch.readUnsignedShort();

      defaultInput.advancePeek(length - 2, false);

      scratch.reset(2);
      defaultInput.peekFully(scratch.data, 0, 2, false);
      markerValue = scratch.readUnsignedShort();
    }

    if (markerValue == 65505) {
      defaultInput.advancePeek(2, false);
      scratch.reset(6);
      defaultInput.peekFully(scratch.data, 0, 6, false);
      if (scratch.readUnsignedInt() == 1165519206L
              && scratch.readUnsignedShort() == 0x00) {
        return true;
      }
    }
    return false;
  }

  @Override public final void release() {
    // Nothing to release.
  }

  private void writeImageMetadata(@NonNull Metadata.Entry... metadataEntries) {
    // Adds track 1024 with MIME type image/jpeg and the given entries; called with none, as from
    // reset, the Metadata is empty.
    ShimmerConfig metadataOutput = output.track(1024, 4);
    TrackFormatBuilder metadataFormatBuilder = new TrackFormatBuilder();
    metadataFormatBuilder.mimeType = "image/jpeg";
    metadataFormatBuilder.metadata = new Metadata(metadataEntries);
    ((SampleTrack) metadataOutput).format(new TrackFormat(metadataFormatBuilder));
  }

  @Override
  public final int read(StreamInput input, x0_2 seekPosition) throws IOException {
    // Apart from the video state, which returns the inner result, a call returns 0 to be called
    // again, 1 after setting a seek target, or -1 once finished.
    switch (state) {
      case STATE_READING_FILE_TYPE_MARKER: {
        scratch.reset(2);
        ((DefaultInput) input).readFully(scratch.data, 0, 2, false);
        // Markers 65488 to 65497 and 65281 keep this state, so the next call reads the following
        // marker; the file's leading 65496 lands there. Any other marker except 65498 moves on to
        // read its length.
        markerValue = scratch.readUnsignedShort();
        // Start of scan: the image data follows.
        if (markerValue == 65498) {
          // Without a known video start there is nothing to seek to, so reset outputs the image
          // alone and ends.
          if (presentationStartOffset != -1) {
            state = STATE_READING_IMAGE;
          } else {
            reset();
          }
        } else if ((markerValue < 65488
                || markerValue > 65497) && markerValue != 65281) {
          // Markers in this range carry no length and are skipped.
          state = STATE_READING_MARKER;
        }
        break;
      }
      case STATE_READING_MARKER: {
        scratch.reset(2);
        ((DefaultInput) input).readFully(scratch.data, 0, 2, false);
        // Example: a stored length of 200 leaves 198 body bytes to read or skip.
        app1Length = scratch.readUnsignedShort() - 2;
        state = STATE_READING_SECTION;
        break;
      }
      case STATE_READING_SECTION: {
        // A 65505 body is read whole; if it begins with the XMP namespace string and no metadata
        // exists yet, the next string is parsed and its d field becomes the video start. Other
        // sections are skipped; either way the marker walk resumes.
        if (markerValue == 65505) {
          LinkedBuffer data = new LinkedBuffer(app1Length);
          ((DefaultInput) input).readFully(data.data, 0, app1Length, false);
          if (metadata == null && "http://ns.adobe.com/xap/1.0/".equals(data.readString())) {
            String xmpString = data.readString();
            metadata = xmpString != null ? parseMotionPhotoMetadata(xmpString, ((DefaultInput) input).length) : null;
            if (metadata != null) {
              presentationStartOffset = metadata.d;
            }
          }
        } else {
          ((DefaultInput) input).skipFully(app1Length);
        }
        state = STATE_READING_FILE_TYPE_MARKER;
        break;
      }
      case STATE_READING_IMAGE: {
        DefaultInput defaultInput = (DefaultInput) input;
        // Returning 1 with seekPosition.a set asks the caller to reposition; the next call, now at
        // the video start, runs the setup instead.
        if (defaultInput.position != presentationStartOffset) {
          seekPosition.a = presentationStartOffset;
          return 1;
        }
        if (setupMotionPhotoVideoPresentation(defaultInput)) {
          state = STATE_READING_MOTION_PHOTO_VIDEO;
        } else {
          reset();
        }
        break;
      }
      case STATE_READING_MOTION_PHOTO_VIDEO: {
        // Rebuilt whenever the caller passes a different input object, so the reader always wraps
        // the current input at the video start.
        if (dataReader == null || input != this.input) {
          this.input = (DefaultInput) input;
          dataReader = new h_2(this.input, presentationStartOffset);
        }
        VideoExtractor motionExtractor = this.motionExtractor;
        int extractorReadResult = motionExtractor.read(dataReader, seekPosition);
        // The inner extractor seeks relative to the video, so its target is shifted to a file
        // position: with the video at 1000000, a request for 500 becomes 1000500.
        if (extractorReadResult == 1) {
          seekPosition.a += presentationStartOffset;
        }
        return extractorReadResult;
      }
      case STATE_SNIFFING_COMPLETED:
        return -1;
      default:
        throw new IllegalStateException();
    }
    return 0;
  }

  @Override
  public final void seek(long position, long timeUs) {
    // Seeking to 0 restarts the marker walk and drops the video extractor so setup makes a new
    // one; other positions are forwarded only while reading video and otherwise ignored.
    if (position == 0) {
      state = STATE_READING_FILE_TYPE_MARKER;
      motionExtractor = null;
    } else if (state == STATE_READING_MOTION_PHOTO_VIDEO) {
      VideoExtractor motionExtractor = this.motionExtractor;
      motionExtractor.seek(position, timeUs);
    }
  }
  /**
   * Prepares reading of the embedded video.
   *
   * @param input the {@link DefaultInput} positioned at the video start
   * @return {@code true} if successful otherwise {@code false}
   */
  private boolean setupMotionPhotoVideoPresentation(DefaultInput input) throws IOException {
    // A failed one-byte peek means the input ended at the video start; otherwise the peek is
    // rewound before sniffing.
    if (!input.peekFully(scratch.data, 0, 1, true)) {
      return false;
    }
    input.peekPosition = 0;
    if (motionExtractor == null) {
      motionExtractor = new VideoExtractor();
    }
    dataReader = new h_2(input, presentationStartOffset);
    if (!Sniffer.sniff(dataReader, false, false)) {
      return false;
    }
    // Metadata is non-null here because the video start, which led to this state, is only ever set
    // from it.
    this.motionExtractor.output = new h_2(presentationStartOffset, Objects.requireNonNull(this.output), 2);
    writeImageMetadata(Objects.requireNonNull(this.metadata));
    return true;
  }

  /** Outputs the image alone, ends the tracks and stops reading. */
  private void reset() {
    // Ends tracks with an unseekable map and moves to the final state, so every later read returns
    // -1.
    writeImageMetadata();
    output.endTracks();
    output.seekMap(new UnseekableMap(-9223372036854775807L));
    state = STATE_SNIFFING_COMPLETED;
  }

  @Nullable
  private MotionPhotoMetadata parseMotionPhotoMetadata(String xmpString, long inputLength) {
    @Nullable SingleSegmentSeekMap singleSegmentSeekMap = null;
    @Nullable MotionPhotoMetadata motionPhoto = null;

    // An unknown input length, a parse error or fewer than two items yields null.
    if (inputLength != -1) {
      try {
        singleSegmentSeekMap = XmpParser.parse(xmpString);
      } catch (XmlPullParserException | MediaParseException | NumberFormatException e) {
        Checks.warn();
      }
      if (singleSegmentSeekMap != null) {
        FixedList cues = singleSegmentSeekMap.cues;
        if (cues.count >= 2) {
          long videoStartPosition = -1;
          long videoSize = -1;
          long photoStartPosition = -1;
          long photoSize = -1;
          boolean foundVideo = false;
          // Items are laid out from the end of the file backwards.
          for (int i = cues.count - 1; i >= 0; i--) {
            // Walking backwards, each item but the first ends where the next begins and spans its
            // length; the first starts at 0 and ends before its padding. Example: length 5000, a
            // photo with padding 0 and a 1200-byte video/mp4 give video 3800 to 5000 and photo 0
            // to 3800.
            PhotoItem item = (PhotoItem) cues.get(i);
            foundVideo |= "video/mp4".equals(item.mimeType);
            long previousPosition;
            if (i == 0) {
              inputLength -= item.padding;
              previousPosition = 0;
            } else {
              previousPosition = inputLength - item.length;
            }
            long currentPosition = inputLength;
            inputLength = previousPosition;

            if (foundVideo) {
              if (inputLength != currentPosition) {
                // Found video
                videoSize = currentPosition - inputLength;
                videoStartPosition = inputLength;
                foundVideo = false;
              }
            }
            if (i == 0) {
              photoSize = currentPosition;
              photoStartPosition = inputLength;
            }
          }
          // Returns metadata only when both the video and the photo were placed.
          if (videoStartPosition != -1
                  && videoSize != -1) {
            if (photoStartPosition != -1
                    && photoSize != -1) {
              motionPhoto =
                      new MotionPhotoMetadata(
                              photoStartPosition, photoSize, singleSegmentSeekMap.timeUs, videoStartPosition, videoSize);
            }
          }
        }
      }
    }
    return motionPhoto;
  }
}
