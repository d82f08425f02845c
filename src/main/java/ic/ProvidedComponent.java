package ic;

/**
 * What ServiceFactory.get hands out for kinds other than 9 and 16.
 */
public final class ProvidedComponent {
}
