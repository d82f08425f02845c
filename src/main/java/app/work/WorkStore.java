package app.work;

/** Library store handed to WorkUploader. */
public interface WorkStore {
}
