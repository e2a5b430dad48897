/*
 * Wraps one integer install status and names the codes that callers compare it against. Other
 * codes pass through without a name.
 */
package app.update

/**
 * One state of an in-app update's install, as the update manager reports it to its listeners.
 * [status] follows Play's install status codes: 2 downloading, 5 failed, 6 canceled,
 * 11 downloaded (ready to install).
 */
class AdEvent(val status: Int) {
    companion object {
        const val DOWNLOADING = 2
        const val FAILED = 5
        const val CANCELED = 6
        const val DOWNLOADED = 11
    }
}
