/*
 * Binds the frequency keyboard's view, interactor and component together and adds no routing of
 * its own.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import com.uber.rib.core.ViewRouter

class FrequencyKeyboardRouter(
    view: FrequencyKeyboardView,
    interactor: FrequencyKeyboardInteractor,
    component: FrequencyKeyboardBuilder.Component
) : ViewRouter<FrequencyKeyboardView, FrequencyKeyboardInteractor>(view, interactor, component)
