/*
 * Forwards each emitted flag to the presenter to show or hide the HSA issues. A null flag throws
 * at the non-null assertion.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

internal class HsaIssuesVisibleConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Boolean> {
    override fun accept(hasIssues: Boolean?) {
        interactor.presenter.setHsaIssuesVisible(hasIssues!!)
    }
}
