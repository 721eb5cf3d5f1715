/*
 * When the user confirms, pushes the letter paired with true into the view's
 * _documentDialogResult; a true second element is what the should-open filter lets through.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import io.reactivex.functions.Consumer

internal class VisitSummaryViewConfirmDocument(
    private val view: VisitSummaryView,
    private val letter: DrLetter
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        view._documentDialogResult.onNext(Pair(letter, true))
    }
}
