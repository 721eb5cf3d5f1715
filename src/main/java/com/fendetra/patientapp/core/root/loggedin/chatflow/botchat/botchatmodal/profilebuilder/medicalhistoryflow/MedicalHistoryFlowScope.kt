package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import javax.inject.Scope

/**
 * The lifetime of one MedicalHistoryFlow component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MedicalHistoryFlowScope
