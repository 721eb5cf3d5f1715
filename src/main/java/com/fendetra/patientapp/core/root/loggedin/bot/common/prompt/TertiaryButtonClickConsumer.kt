/*
 * Forwards each tertiary-button click to the interactor's listener as tertiaryButtonClicked,
 * passing along the interactor's tag.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.prompt

import io.reactivex.functions.Consumer
import kotlin.Unit

class TertiaryButtonClickConsumer(
        private val interactor: BotPagePromptInteractor
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        interactor.listener.tertiaryButtonClicked(interactor.tag)
    }
}
