/*
 * Turns a page model into a stream that posts the modal prompt's answer for location-picker and
 * date-of-birth pages. Both branches pair the service's latest question event with its modal
 * prompt text. They map that pair into a page-specific answer payload and post it. After the
 * posting Completable finishes, each branch emits a single Unit. Any other page yields a stream
 * that never emits or completes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DateOfBirthPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.fendetra.patientapp.core.service.botchat.PageModelServiceDateAnswer
import com.fendetra.patientapp.core.service.botchat.PageModelServiceLocationAnswer
import com.fendetra.patientapp.core.service.botchat.PageModelService
import com.fendetra.patientapp.core.util.observables.combineLatestToPair

import io.reactivex.Observable
import io.reactivex.functions.Function

class ModalPromptAnswerFunction (
  private val interactor: BotChatPageInteractor
) : Function<PageModel, Observable<Unit>> {
  override fun apply(page: PageModel): Observable<Unit> {
    return if (page is LocationPickerPage) {
      interactor.pageModelService
        .let { service: PageModelService ->
          with(service) {
            // postAnswerPayload is called inside with(service), so it resolves against the
            // service's members and extensions.
            combineLatestToPair(service.latestQuestionEvent, service.modalPromptTextSubject)
              .map(PageModelServiceLocationAnswer(service))
              .postAnswerPayload()
          }
            .andThen(Observable.just(Unit))
        }
    } else if (page is DateOfBirthPage) {
      interactor.pageModelService
        .let { service: PageModelService ->
          with(service) {
            combineLatestToPair(service.latestQuestionEvent, service.modalPromptTextSubject)
              .map(PageModelServiceDateAnswer(service))
              .postAnswerPayload()
          }
            .andThen(Observable.just(Unit))
        }
    } else {
      Observable.never<Unit>()
    }
  }
}
