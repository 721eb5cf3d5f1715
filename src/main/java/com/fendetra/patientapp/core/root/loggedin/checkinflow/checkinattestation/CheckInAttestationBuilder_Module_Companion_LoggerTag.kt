/*
 * Factory whose get delegates each call to Module.loggerTag. It holds no state, so one shared
 * INSTANCE serves all callers.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import dagger.internal.Factory

class CheckInAttestationBuilder_Module_Companion_LoggerTag : Factory<String> {
    override fun get(): String {
        return CheckInAttestationBuilder.Module.loggerTag()
    }

    object InstanceHolder {
        @JvmField
        val INSTANCE = CheckInAttestationBuilder_Module_Companion_LoggerTag()
    }
}
