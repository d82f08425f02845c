package app.component;

/** A library component that WorkUploader is built from (which library is not known). */
public interface ComponentProvider {
}
