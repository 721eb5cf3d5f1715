/*
 * Shows a bottom modal explaining why a visit cannot be viewed, configured with a heading, two
 * text strings, a null third argument and start-aligned text, on the router's full-screen view.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor

import io.reactivex.functions.Consumer

class ShowCantViewBottomModal(private val interactor: VisitHistoryInteractor) : Consumer<Any> {
    override fun accept(t: Any) {
        val router = interactor.router

        // The router's bottomModal acts as the guard, so emissions while a modal is recorded do
        // nothing.
        if (router.bottomModal == null) {
            val config = BottomModalInteractor.BottomModalConfig(
                    R.string._986c_visit_history_cant_view_explanation_heading,
                    listOf(
                            R.string._986c_visit_history_cant_view_explanation_text_1,
                            R.string._986c_visit_history_cant_view_explanation_text_2
                    ),
                    null,
                    View.TEXT_ALIGNMENT_TEXT_START
            )
            val modal = router.bottomModalBuilder.build(router.fullScreenView, config)
            router.attachChild(modal)
            router.fullScreenView.addView(modal.view)
            modal.view.show()
            // Recording the modal here is what makes later emissions skip the block until
            // bottomModal is null again.
            router.bottomModal = modal
        }
    }
}
