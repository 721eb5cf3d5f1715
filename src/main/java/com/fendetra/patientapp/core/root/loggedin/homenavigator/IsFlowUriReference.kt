package com.fendetra.patientapp.core.root.loggedin.homenavigator

import com.fendetra.flowrunner.android.rib.FlowUri
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FlowUri.hasFlowScheme, bound to the FlowUri companion.
internal class IsFlowUriReference(companion: FlowUri.Companion) : FunctionReferenceImpl(
    1,
    companion,
    FlowUri.Companion::class.java,
    "hasFlowScheme",
    "hasFlowScheme(Ljava/lang/String;)Z",
    0
), Function1<String, Boolean> {
    /**
     * Casts the bound receiver back to the companion. Arity 1 matches the single String argument
     * of hasFlowScheme.
     */
    override fun invoke(p1: String): Boolean {
        return (receiver as FlowUri.Companion).hasFlowScheme(p1)
    }
}
