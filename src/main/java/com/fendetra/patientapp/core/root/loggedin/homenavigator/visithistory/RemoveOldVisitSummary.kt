package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryRouter

// Removes the view of the replaced visit summary, if there was one
class RemoveOldVisitSummary(
    private val oldVisitSummary: VisitSummaryRouter?,
    private val router: VisitHistoryRouter
) : () -> Unit {
    /**
     * A no-op when nothing was replaced, for example on the first push.
     */
    override fun invoke() {
        oldVisitSummary?.let { old ->
            router.view.removeView(old.view)
        }
    }
}
