/*
 * Wraps the clicked Preference so the code handling the click can update the entry's summary
 * without holding the Preference itself.
 */
package events;

import android.preference.Preference;

/**
 * A click on a settings entry, handed to what the click runs (LambdaDispatcher kind 17 only
 * null-checks it); select shows the value chosen there as the entry's summary.
 */
public final class ClickEvent {
    public final Preference preference;

    public ClickEvent(Preference preference) {
        this.preference = preference;
    }

    public void select(String summary) {
        preference.setSummary(summary);
    }
}
