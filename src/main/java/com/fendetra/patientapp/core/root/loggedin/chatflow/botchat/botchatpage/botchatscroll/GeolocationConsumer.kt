/*
 * Pushes the state of each received geolocation into the modal prompt text subject, so every
 * location update emits new prompt text.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.fendetra.patientapp.core.service.Geolocation

import io.reactivex.functions.Consumer

class GeolocationConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Geolocation> {
    override fun accept(geolocation: Geolocation) {
        interactor.pageModelService.modalPromptTextSubject.onNext(geolocation.state)
    }
}
