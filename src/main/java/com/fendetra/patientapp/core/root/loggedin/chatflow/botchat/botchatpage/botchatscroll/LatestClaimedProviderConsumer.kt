/*
 * Relays each optional provider value, whether present or absent, unchanged into the interactor's
 * latest claimed provider subject.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.google.common.base.Optional

import io.reactivex.functions.Consumer

class LatestClaimedProviderConsumer(private val interactor: BotChatScrollInteractor) : Consumer<Optional<String>> {
    override fun accept(optional: Optional<String>) {
        interactor.latestClaimedProviderSubject.onNext(optional)
    }
}
