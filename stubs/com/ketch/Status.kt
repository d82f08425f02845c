// Stand-in for Ketch (com.ketch, not served): the state of one download.
package com.ketch

enum class Status {
    QUEUED, STARTED, PROGRESS, SUCCESS, CANCELLED, FAILED, PAUSED, DEFAULT
}
