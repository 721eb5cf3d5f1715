/*
 * Asks the presenter to show the documents dialog for a received letter.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import io.reactivex.functions.Consumer

internal class DrLettersControllerShowDocumentDialog(
    private val controller: DrLettersController
) : Consumer<Any> {
    override fun accept(
        letter: Any
    ) = letter.let {
        // Builds a new DrLetter field by field from the received one, which must be a DrLetter or
        // the cast throws ClassCastException.
        controller.presenter.showDocumentsDialog(DrLetter(
            attachmentReference = (it as DrLetter).attachmentReference,
            encounterId = it.encounterId,
            letterTitle = it.letterTitle,
            letterSubtitle = it.letterSubtitle,
            letterType = it.letterType))
    }
}
