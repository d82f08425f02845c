/*
 * Static provider that hands out the single statuses database, built from the given context's
 * application context.
 */
package database;

import android.content.Context;

/** Provides the statuses database to the screens that need it (the WhatsApp statuses screen). */
public final class DatabaseModule {

    public static AppDatabase provideDatabase(DatabaseModule module, Context context) {
        return AppDatabase.getInstance(context);
    }
}
