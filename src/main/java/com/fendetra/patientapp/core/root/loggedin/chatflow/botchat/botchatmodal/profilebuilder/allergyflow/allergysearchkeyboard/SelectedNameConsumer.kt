package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import io.reactivex.functions.Consumer

internal class SelectedNameConsumer(private val interactor: AllergySearchKeyboardInteractor) : Consumer<String> {

    /**
     * A plain name has no link, so null is passed in its place.
     */
    override fun accept(t: String) = interactor.listener.selected(t, null)
}
