package media.motionphoto;

import cues.CueTimeline;

import java.util.List;

import lists.EmptyCursors;
import lists.FixedList;
import lists.ListCursor;

/** A timeline with a single event: a timestamp and the items that belong to it. */
public final class SingleSegmentSeekMap implements CueTimeline {
  public final long timeUs;
  public final FixedList cues;

  /**
   * Creates new {@link SingleSegmentSeekMap} with the given event time.
   *
   * @param timeUs The event time.
   * @param cues The items returned from that time on.
   */
  public SingleSegmentSeekMap(long timeUs, FixedList cues) {
    this.timeUs = timeUs;
    this.cues = cues;
  }

  @Override
  public int getEventCount() {
    return 1;
  }

  @Override
  public int getNextEventIndex(long timeUs) {
    // Returns index 0 only while the query is before the event. At or after it there is no next
    // event.
    return this.timeUs > timeUs ? 0 : -1;
  }

  @Override
  public long getEventTime(int segmentIndex) {
    // Only index 0 exists.
    common.Checks.checkArgument(segmentIndex == 0);
    return timeUs;
  }

  @Override
  public List getCues(long timeUs) {
    // From the event time on, every query returns the same cues list; earlier times get an empty
    // list.
    if (timeUs >= this.timeUs) {
      return cues;
    }
    // Reads the shared empty cursor before handing out the empty list.
    ListCursor emptyCursor = EmptyCursors.EMPTY;
    return FixedList.EMPTY;
  }
}
