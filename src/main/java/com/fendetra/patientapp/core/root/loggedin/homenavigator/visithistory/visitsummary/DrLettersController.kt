/*
 * Wires a DrLettersPresenter's streams into the flow that opens care plan letters. A document
 * click opens the presenter's confirmation dialog. Each dialog result then dismisses the dialog,
 * goes to an analytics subscriber, and passes through a filter that decides whether a letter is
 * opened. All subscriptions are made in init and are tied to the given lifecycle scope for
 * disposal.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.components.careplan.letters.DrLetters
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.careplan.CarePlanDocument
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.lifecycle.LifecycleScopeProvider

import io.reactivex.Observable

class DrLettersController(
    val presenter: DrLettersPresenter,
    val analytics: AnalyticsService,
    val drLetters: DrLetters,
    val loadingSpinner: (visible: Boolean) -> Unit,
    val showErrorBanner: () -> Unit,
    private val lifecycleScopeProvider: LifecycleScopeProvider<*>
) {

    /**
     * documentDialogResult is subscribed three separate times, so dismissal, analytics and the
     * open pipeline each handle every result independently. switchMap in the open pipeline drops
     * any earlier open still in flight when a new result arrives.
     */
    init {
        // Subscribe to dialog results and act on them
        presenter.documentDialogResult
            .`as`(autoDisposable(lifecycleScopeProvider))
            .subscribe { presenter.dismissDocumentsDialog() }

        // Analytics
        presenter.documentDialogResult
            .`as`(autoDisposable(lifecycleScopeProvider))
            .subscribe(DrLettersControllerLogPrompted(this))

        // Display the correct file from the service
        presenter.documentDialogResult
            .filter(DrLettersControllerShouldOpenFilter)
            .switchMap(DrLettersControllerOpenLetter(this))
            .`as`(autoDisposable(lifecycleScopeProvider))
            .subscribe()

        // Document clicks
        presenter.documentClicks
            .`as`(autoDisposable(lifecycleScopeProvider))
            .subscribe { drLetter -> presenter.showDocumentsDialog(drLetter) }
    }

    /**
     * Shows the spinner before the request and hides it on every emitted event. FailedToFetch and
     * NoPdfViewer both raise the error banner, while LetterDisplayed does nothing more.
     */
    private fun displayPdf(drLetter: DrLettersPresenter.DrLetter): Observable<DrLetters.Event> {
        loadingSpinner(true)
        return drLetters.displayLetter(drLetter.attachmentReference, drLetter.letterTitle)
            .doOnNext { event ->
                loadingSpinner(false)
                when (event) {
                    DrLetters.Event.LetterDisplayed -> Unit
                    DrLetters.Event.FailedToFetch -> showErrorBanner()
                    DrLetters.Event.NoPdfViewer -> showErrorBanner()
                }
            }
    }

    /**
     * Contract between the controller and the document item view (DrLetter)
     */
    interface DrLettersPresenter {
        data class DrLetter(
            val attachmentReference: String,
            val encounterId: String,
            val letterTitle: String,
            val letterSubtitle: String,
            val letterType: CarePlanDocument.Type
        )

        val documentDialogResult: Observable<Pair<DrLetter, Boolean>>
        val documentClicks: Observable<DrLetter>

        /**
         * Presents a modal that needs to be resolved with a boolean, to determine
         * if you should proceed to open the file.
         */
        fun showDocumentsDialog(letter: DrLetter)

        fun dismissDocumentsDialog()
    }
}
