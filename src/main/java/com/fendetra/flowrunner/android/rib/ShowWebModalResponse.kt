package com.fendetra.flowrunner.android.rib

/**
 * Used to respond to a request to show a web modal
 */
interface ShowWebModalResponse {

    /**
     * Showing a web modal is not supported
     */
    fun notSupported()

    /**
     * The web modal has been closed
     */
    fun close()
}
