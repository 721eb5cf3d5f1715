/*
 * RxJava consumer that tells the interactor's listener the review is done on each emission.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import io.reactivex.functions.Consumer

class ReviewDoneConsumer(private val interactor: ReviewListInteractor) : Consumer<Unit> {

   override fun accept(unit: Unit) {
      interactor.listener.done()
   }
}
