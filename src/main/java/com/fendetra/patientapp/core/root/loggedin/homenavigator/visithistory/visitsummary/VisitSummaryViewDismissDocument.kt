/*
 * When the user dismisses, pushes the letter paired with false into the view's
 * _documentDialogResult, so the should-open filter drops it and the prompt log records it as not
 * confirmed.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import io.reactivex.functions.Consumer

internal class VisitSummaryViewDismissDocument(
    private val view: VisitSummaryView,
    private val letter: DrLetter
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        view._documentDialogResult.onNext(Pair(letter, false))
    }
}
