package com.fendetra.flowrunner.android.rib

class FlowUri {

    /**
     * The empty companion lets extension functions be called as FlowUri.name().
     */
    companion object
}
