package component;

/** Value DelegatingAdapter.get() provides (library plumbing, library not identified; no members used). */
public final class ServiceComponent {
}
