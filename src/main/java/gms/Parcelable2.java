package gms;

/** Marker interface of DelegatingAdapter (library plumbing, library not identified; no members used). */
public interface Parcelable2 {
}
