package modules;

/**
 * The application's Dagger module as TypedHolder kind 17's factory receives it; the factory does
 * not use it.
 */
public final class AppModule {
}
