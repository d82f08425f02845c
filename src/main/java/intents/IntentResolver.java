/*
 * Single-method contract that maps a launch Intent to an AppUtils value describing what to do.
 */
package intents;

import android.content.Intent;

import app.common.AppUtils;

/**
 * Turns the intent the browser was started with into the action to take (a LoadUrlAction when it
 * carries a URL).
 */
public interface IntentResolver {
    AppUtils resolve(Intent intent);
}
