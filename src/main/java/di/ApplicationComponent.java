package di;

import android.app.Application;
import android.preference.PreferenceManager;

import javax.inject.Provider;

import app.value.UserPreferences;

/**
 * The application's shared objects, built once with the application.
 */
public final class ApplicationComponent {
    public final Provider<UserPreferences> userPreferencesProvider;

    public ApplicationComponent(Application application) {
        UserPreferences userPreferences = new UserPreferences(PreferenceManager.getDefaultSharedPreferences(application));
        this.userPreferencesProvider = () -> userPreferences;
    }
}
