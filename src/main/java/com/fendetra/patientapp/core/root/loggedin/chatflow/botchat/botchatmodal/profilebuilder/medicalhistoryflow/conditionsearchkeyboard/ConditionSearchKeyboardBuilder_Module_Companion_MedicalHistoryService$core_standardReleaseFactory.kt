/*
 * Supplies a MedicalHistoryService to the dependency graph: each get call builds a new service
 * around the API target that the provider returns at that moment, caching nothing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.network.target.MedicalHistoryApiTarget
import com.fendetra.patientapp.core.service.MedicalHistoryService
import dagger.internal.Factory
import javax.inject.Provider

class `ConditionSearchKeyboardBuilder_Module_Companion_MedicalHistoryService$core_standardReleaseFactory`(
    val medicalHistoryApiTargetProvider: Provider<MedicalHistoryApiTarget>
) : Factory<MedicalHistoryService> {
    override fun get(): MedicalHistoryService {
        return MedicalHistoryService(medicalHistoryApiTargetProvider.get())
    }
}
