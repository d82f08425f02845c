package q9;

/**
 * What ServiceFactory.get hands out for kind 16.
 */
public final class ProvidedService {
}
