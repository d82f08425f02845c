package app.download.ui

import com.ketch.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AllFilesFragment.StatusCollector() {
    repository?.observeDownloadsByStatus(listOf(Status.STARTED, Status.PROGRESS, Status.QUEUED, Status.SUCCESS, Status.CANCELLED, Status.PAUSED, Status.FAILED))
        ?.flowOn(Dispatchers.IO)
        ?.collect {
        // Each emitted list replaces allFiles entirely, then the whole adapter is redrawn.
        allFiles.clear()
        allFiles.addAll(it)
        adapter?.items = allFiles
        adapter?.notifyDataSetChanged()
    }
}
