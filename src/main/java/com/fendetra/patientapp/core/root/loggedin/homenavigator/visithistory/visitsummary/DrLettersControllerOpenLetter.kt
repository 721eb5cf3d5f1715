/*
 * Maps a dialog result pair to the Observable that displays its letter by attachment reference and
 * title. The spinner is shown on subscribe and hidden when the stream completes or fails. Each
 * emitted event goes to the logging consumer built for that letter, so analytics carry the right
 * letter's fields.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class DrLettersControllerOpenLetter(
    private val controller: DrLettersController
) : Function<Any, Observable<*>> {
    override fun apply(
        pair: Any
    ): Observable<*> = (pair as Pair<*, *>).let { (letter, _) ->
        letter as DrLetter

        return@let controller.drLetters
            .displayLetter(
                letter.attachmentReference,
                letter.letterTitle)
            .doOnSubscribe(DrLettersControllerShowSpinner(controller))
            .doOnTerminate(DrLettersControllerHideSpinner(controller))
            .doOnNext(DrLettersControllerLogEvent(controller, letter))
    }
}
