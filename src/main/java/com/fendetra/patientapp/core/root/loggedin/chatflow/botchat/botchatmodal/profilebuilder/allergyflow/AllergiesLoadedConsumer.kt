package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import io.reactivex.functions.Consumer

internal class AllergiesLoadedConsumer(
    private val interactor: AllergyFlowInteractor
) : Consumer<List<Any>> {

    /**
     * An empty list attaches search; any entries attach the review list.
     */
    override fun accept(allergiesList: List<Any>) {
        if (allergiesList.isEmpty()) {
            interactor.router.attachSearch()
        } else {
            interactor.attachReviewList()
        }
    }
}
