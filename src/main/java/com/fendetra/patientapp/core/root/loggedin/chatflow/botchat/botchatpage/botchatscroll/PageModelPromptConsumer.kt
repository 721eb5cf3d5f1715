/*
 * Sets the default modal prompt text for the page type that arrives, with one string resource for
 * location picker pages and another for date-of-birth pages. For a location picker page, it also
 * subscribes to the interactor's current-location stream. After the default text, each location
 * then emits further prompt text through GeolocationConsumer.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.DateOfBirthPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.LocationPickerPage
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel
import com.uber.autodispose.AutoDispose.autoDisposable

import io.reactivex.functions.Consumer

class PageModelPromptConsumer(private val interactor: BotChatScrollInteractor) : Consumer<PageModel> {
    override fun accept(model: PageModel) {
        // Pages of any other type fall through the when, and the prompt is left as it was.
        when (model) {
            is LocationPickerPage -> {
                interactor.pageModelService.modalPromptTextSubject.onNext(interactor.resources.getString(R.string._986c_location_modal_prompt_default))
                // The subscription is tied to the interactor's lifecycle through autoDisposable.
                val proxy=interactor.setCurrentLocation.`as`(autoDisposable(interactor))
                proxy.subscribe(GeolocationConsumer(interactor))
             }
            is DateOfBirthPage -> interactor.pageModelService.modalPromptTextSubject.onNext(interactor.resources.getString(R.string._986c_dob_modal_prompt_default))
        }
    }
}
