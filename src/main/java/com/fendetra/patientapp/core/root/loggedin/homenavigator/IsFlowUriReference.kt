package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.flowrunner.android.rib.FlowUri

// Function reference to FlowUri.hasFlowScheme, bound to the FlowUri companion.
internal class IsFlowUriReference(private val companion: FlowUri.Companion) : Function1<String, Boolean> {
    /**
     * Calls hasFlowScheme on the bound companion with the single String argument.
     */
    override fun invoke(uri: String): Boolean {
        return companion.hasFlowScheme(uri)
    }
}
