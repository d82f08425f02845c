package app.download.ui

import com.ketch.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AllFilesFragment.StatusCollector() {
    repository?.observeDownloadsByStatus(listOf(Status.STARTED, Status.PROGRESS, Status.QUEUED, Status.SUCCESS, Status.CANCELLED, Status.PAUSED, Status.FAILED))
        ?.flowOn(Dispatchers.IO)
        ?.collect {
        // Each emitted list replaces allfiles entirely, then the whole adapter is redrawn.
        allfiles.clear()
        allfiles.addAll(it)
        adapter?.items = allfiles
        adapter?.notifyDataSetChanged()
    }
}
