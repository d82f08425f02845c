package app.download.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun AllFilesFragment.StatusCollector() {
    repository?.q(listOf(ee.i.STARTED, ee.i.PROGRESS, ee.i.QUEUED, ee.i.SUCCESS, ee.i.CANCELLED, ee.i.PAUSED, ee.i.FAILED))
        ?.flowOn(Dispatchers.IO)
        ?.collect {
        // Each emitted list replaces allfiles entirely, then the whole adapter is redrawn.
        allfiles.clear()
        allfiles.addAll(it)
        adapter?.items = allfiles
        adapter?.notifyDataSetChanged()
    }
}
