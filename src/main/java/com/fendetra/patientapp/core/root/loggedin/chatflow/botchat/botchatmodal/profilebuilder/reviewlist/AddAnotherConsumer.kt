/*
 * RxJava consumer that, on each emission, forwards an add-another click to the interactor's
 * listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import io.reactivex.functions.Consumer

class AddAnotherConsumer(private val interactor: ReviewListInteractor) : Consumer<Unit> {

   override fun accept(unit: Unit) {
      interactor.listener.addAnotherClicked()
   }
}
