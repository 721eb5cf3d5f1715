package com.fendetra.patientapp.core.root.loggedout

import io.reactivex.functions.BiFunction

class LoggedOutViewSwipeBiFunction(private val view: LoggedOutView) :
    BiFunction<Int, Int, Unit> {
    /**
     * Completion is terminal, so repeat swipes to login have no further effect.
     */
    override fun apply(from: Int, to: Int) {
        // Swiping from the tour page to the login page
        if (from == 0 && to == 1) {
            view.swipedToLoginSubject.onComplete()
        }
    }
}
