/*
 * Keeps success equal to the repository's SUCCESS downloads, replacing its contents on each
 * emission, with upstream work on IO.
 */
package app.download.ui

import com.ketch.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AllFilesFragment.SuccessCollector() {
    repository?.observeDownloadsByStatus(listOf(Status.SUCCESS))
        ?.flowOn(Dispatchers.IO)
        ?.collect {
        success.clear()
        success.addAll(it)
    }
}
