/*
 * Rx consumer that forwards each Boolean to the interactor's presenter to enable or disable the
 * continue button.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import io.reactivex.functions.Consumer

internal class ContinueButtonEnabler(private val interactor: AddressCollectionInteractor) : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        interactor.presenter.setContinueButtonEnabled(enabled)
    }
}
