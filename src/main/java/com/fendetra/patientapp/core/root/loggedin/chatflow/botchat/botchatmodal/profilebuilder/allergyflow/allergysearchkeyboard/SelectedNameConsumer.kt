/*
 * Reports a chosen plain string to the listener, passing the same string as both arguments, where
 * a medication item would pass its name and link.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import io.reactivex.functions.Consumer

internal class SelectedNameConsumer(private val interactor: AllergySearchKeyboardInteractor) : Consumer<String> {

    override fun accept(t: String) = interactor.listener.selected(t, t)
}
