/*
 * Shows a clinician bio overlay for a provider id paired with the patient's state answer. A child
 * router is built, attached and added to the overlay container only while the router's
 * clinicianBio slot is empty.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.service.GivenStateAnswer
import com.fendetra.patientapp.core.service.PatientStateAnswer

import io.reactivex.functions.Consumer

class ClinicianBioOverlayConsumer (
    private val interactor: BotChatPageInteractor
) : Consumer<Pair<String, PatientStateAnswer>> {
    override fun accept(pair: Pair<String, PatientStateAnswer>) {
        val providerId = pair.first
        val patientStateAnswer = pair.second
        // Only a GivenStateAnswer carries a state. Any other answer passes null to the builder.
        val state = (patientStateAnswer as? GivenStateAnswer)?.state
        interactor.router
            .apply {
                if (clinicianBio == null) {
                    val childRouter = clinicianBioBuilder.build(view.overlayContainer, providerId, state)
                    attachChild(childRouter)
                    view.overlayContainer.addView(childRouter.view)
                    clinicianBio = childRouter
                }
            }
    }
}
