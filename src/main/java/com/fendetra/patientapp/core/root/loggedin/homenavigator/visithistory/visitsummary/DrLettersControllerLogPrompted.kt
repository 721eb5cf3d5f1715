/*
 * Records a LetterPrompted analytics event for each dialog result pair of letter and flag, sending
 * the encounter id, letter type name, attachment reference and whether the user confirmed.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import io.reactivex.functions.Consumer

internal class DrLettersControllerLogPrompted(
    private val controller: DrLettersController
) : Consumer<Any> {
    /**
     * The first element must be a DrLetter and the second a Boolean, or the casts throw
     * ClassCastException.
     */
    override fun accept(
        pair: Any
    ) = (pair as Pair<*, *>).let { (letter, shouldOpen) ->
        letter as DrLetter
        shouldOpen as Boolean

        controller.analytics.emit(
            "LetterPrompted",
            mapOf(
                "encounter_id" to letter.encounterId,
                "letter_type" to letter.letterType.name,
                "attachment_id" to letter.attachmentReference,
                "was_confirmed" to shouldOpen))
    }
}
