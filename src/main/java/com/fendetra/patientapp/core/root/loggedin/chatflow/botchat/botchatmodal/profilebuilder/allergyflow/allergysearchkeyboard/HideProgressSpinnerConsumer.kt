/*
 * Hides the progress spinner through the interactor's presenter whenever a Unit arrives;
 * ShowProgressSpinnerConsumer does the opposite by passing true.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard

import io.reactivex.functions.Consumer

internal class HideProgressSpinnerConsumer(private val interactor: AllergySearchKeyboardInteractor) : Consumer<Unit> {

    override fun accept(t: Unit) = interactor.presenter.setIsProgressSpinnerVisible(false)
}
