/*
 * Runs SuccessCollector whenever the fragment is started, cancelling it on stop.
 */
package app.download.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun AllFilesFragment.SuccessLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        SuccessCollector()
    }
}
