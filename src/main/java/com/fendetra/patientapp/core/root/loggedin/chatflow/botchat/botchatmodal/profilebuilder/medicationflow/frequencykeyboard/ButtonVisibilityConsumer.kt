/*
 * Rx consumer that toggles the keyboard's buttons from a blank-or-not flag. A true (blank) value
 * shows only the skip button and hides clear and send. A false value does the reverse.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import io.reactivex.functions.Consumer

class ButtonVisibilityConsumer(
    private val interactor: FrequencyKeyboardInteractor
) : Consumer<Boolean> {
    override fun accept(emptyString: Boolean) {
        interactor.presenter.setClearButtonVisible(visible = !emptyString)
        interactor.presenter.setSendButtonVisible(visible = !emptyString)
        interactor.presenter.setSkipButtonVisible(visible = emptyString)
    }
}
