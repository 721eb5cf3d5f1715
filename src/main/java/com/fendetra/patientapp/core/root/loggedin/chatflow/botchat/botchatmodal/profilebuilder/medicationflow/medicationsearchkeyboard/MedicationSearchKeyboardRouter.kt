/*
 * Ties the view, interactor and component together by passing them straight to ViewRouter; it adds
 * no child routing of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.uber.rib.core.ViewRouter

class MedicationSearchKeyboardRouter(
    view: MedicationSearchKeyboardView,
    interactor: MedicationSearchKeyboardInteractor,
    component: MedicationSearchKeyboardBuilder.Component
) : ViewRouter<MedicationSearchKeyboardView, MedicationSearchKeyboardInteractor>(view, interactor, component)
