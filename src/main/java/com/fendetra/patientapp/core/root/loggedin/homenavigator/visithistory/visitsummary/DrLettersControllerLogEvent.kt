package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.components.careplan.letters.DrLetters.Event
import com.fendetra.patientapp.core.components.careplan.letters.DrLetters.Event.FailedToFetch
import com.fendetra.patientapp.core.components.careplan.letters.DrLetters.Event.LetterDisplayed
import com.fendetra.patientapp.core.components.careplan.letters.DrLetters.Event.NoPdfViewer
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import io.reactivex.functions.Consumer

/**
 * Displays the error banner when the letter fails to open
 * Sends the letters analytic event
 */
internal class DrLettersControllerLogEvent(
    private val controller: DrLettersController,
    private val letter: DrLetter
) : Consumer<Any?> {
    override fun accept(
        event: Any?
    ) = (event as Event?).let {
        // A null event, or any Event other than these three, is ignored.
        return@let when (it) {
            // A success only sends analytics and shows no banner.
            LetterDisplayed -> {
                controller.analytics.emit(
                    "LetterOpened",
                    mapOf(
                        "encounter_id" to letter.encounterId,
                        "letter_type" to letter.letterType.name,
                        "attachment_id" to letter.attachmentReference))
            }
            // Having no PDF viewer counts as a failure: the banner is shown and the enum name
            // is sent as the reason.
            NoPdfViewer,
            FailedToFetch -> {
                controller.showErrorBanner()
                controller.analytics.emit(
                    "LetterFailed",
                    mapOf(
                        "encounter_id" to letter.encounterId,
                        "letter_type" to letter.letterType.name,
                        "attachment_id" to letter.attachmentReference,
                        "reason" to it?.name))
            }
            else -> Unit
        }
    }
}
