package app.time;

/** Library clock handed to WorkUploader. */
public interface TimeClock {
}
