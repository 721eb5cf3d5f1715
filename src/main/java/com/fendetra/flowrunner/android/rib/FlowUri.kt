package com.fendetra.flowrunner.android.rib

class FlowUri {

    /**
     * The empty companion lets extension functions be called as FlowUri.name().
     */
    companion object {
        // True for an x-flow://<flow id> link, the form FlowInteractor reads the flow id from.
        fun hasFlowScheme(link: String): Boolean = link.startsWith("x-flow://", ignoreCase = true)
    }
}
