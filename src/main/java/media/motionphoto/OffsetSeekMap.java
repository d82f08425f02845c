package media.motionphoto;

import androidx.recyclerview.widget.h_2;

import extractor.PositionMap;
import extractor.SeekTarget;
import extractor.SeekTargets;

/** A {@link PositionMap} whose positions are offset by a given amount. */
public final class OffsetSeekMap implements PositionMap {

  public final h_2 offset;
  public final PositionMap delegate;

  /**
   * Creates a new instance that wraps an underlying {@link PositionMap} and offsets its positions.
   *
   * @param offset The offset to apply.
   * @param delegate The {@link PositionMap} to be wrapped.
   */
  public OffsetSeekMap(h_2 offset, PositionMap delegate) {
    this.offset = offset;
    this.delegate = delegate;
  }

  /**
   * Offsetting positions changes neither seekability nor duration, so both come straight from the
   * delegate.
   */
  @Override
  public final boolean isSeekable() {
    return delegate.isSeekable();
  }

  /**
   * Times pass through unchanged, and only positions shift by offset.b. For example, a delegate
   * position of 100 with offset.b of 5000 becomes 5100.
   */
  @Override
  public final SeekTargets getSeekPoints(long timeUs) {
    SeekTargets seekPoints = delegate.getSeekPoints(timeUs);
    SeekTarget startSeekPoint = seekPoints.first;
    SeekTarget offsetStartSeekPoint =
            new SeekTarget(
                    startSeekPoint.timeUs, startSeekPoint.position + offset.b);
    SeekTarget endSeekPoint = seekPoints.second;
    SeekTarget offsetEndSeekPoint =
            new SeekTarget(
                    endSeekPoint.timeUs, endSeekPoint.position + offset.b);
    return new SeekTargets(offsetStartSeekPoint, offsetEndSeekPoint);
  }

  @Override
  public final long getDuration() {
    return delegate.getDuration();
  }

}
