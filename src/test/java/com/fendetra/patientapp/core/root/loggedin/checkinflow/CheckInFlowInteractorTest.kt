/*
 * Drives CheckInFlowInteractor directly, with its presenter, listener and logger replaced by
 * inline objects, so each test sees only two results: the toast resource ids passed to
 * displayToast and whether the listener's canceled was called. Tests set
 * visitingPatientPreferredName, then pass issue lists to attachNextScreen or hand results to
 * RetryGetIssuesConsumer and PatchProfileResultConsumer, and check those two records. JUnit builds
 * a new test instance for each test method, so every test starts with a fresh interactor, an empty
 * toast list and canceled false.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.checkinflow.bot.BotView
import com.fendetra.patientapp.core.service.GetIssuesSuccess
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PatchProfileFailure
import com.fendetra.patientapp.core.service.ProfilePatchFailureReason
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The check-in flow's rules that stand without a router: issue order, retries and a failed save. */
class CheckInFlowInteractorTest {

    /**
     * Every messageResId passed to displayToast, in call order; tests compare the whole list, so
     * an extra toast fails them.
     */
    private val toasts = mutableListOf<Int>()
    /**
     * Becomes true only when the interactor calls the listener's canceled; nothing sets it back to
     * false.
     */
    private var canceled = false

    /**
     * All collaborators are assigned in apply, before any test calls the interactor.
     */
    private val interactor = CheckInFlowInteractor().apply {
        presenter = object : CheckInFlowInteractor.CheckInFlowPresenter {
            override suspend fun setExitType(exitType: BotView.ExitType) {}
            override suspend fun setNetworkStatus(isConnected: Boolean) {}
            override suspend fun setContentDimmed(dimmed: Boolean) {}
            override fun setUiVisible(isVisible: Boolean) {}
            // Never emits, so no close event reaches the interactor during a test.
            override val onClose: Observable<Unit> = Observable.never()
            override fun displayToast(messageResId: Int) { toasts += messageResId }
        }
        listener = object : CheckInFlowInteractor.Listener {
            override fun initialScreenVisible() {}
            override fun canceled() { canceled = true }
            override fun completedCheckIn() {}
        }
        logger = object : Logger {
            override fun warn(message: String, data: Map<String, String?>?) {}
            override fun info(message: String, data: Map<String, String?>?) {}
            override fun debug(message: String, data: Map<String, String?>?) {}
            override fun error(message: String, data: Map<String, String?>?) {}
        }
        // A finished scope: the screens the rules pick are not attached here.
        scope = CoroutineScope(Job().apply { cancel() })
    }

    @Test
    fun personalInfoAllowsOnlyTheNameAndGenderScreens() {
        // The preferred name is set first because, as the next test shows, a missing name changes
        // how an issue list is handled.
        interactor.visitingPatientPreferredName = "Sam"
        interactor.attachNextScreen(listOf("PERSONAL_INFO", "SEX"))
        assertFalse(canceled)

        // PCP next to PERSONAL_INFO is rejected: the flow cancels and shows
        // R.string._986c_error_generic.
        interactor.attachNextScreen(listOf("PERSONAL_INFO", "PCP"))
        assertTrue(canceled)
        // The list holds exactly one entry, so the accepted PERSONAL_INFO and SEX call above
        // showed no toast.
        assertEquals(listOf(R.string._986c_error_generic), toasts)
    }

    @Test
    fun anUnknownIssueEndsTheFlowButAMissingPreferredNameComesFirst() {
        // With no preferred name the unknown issue does not cancel the flow.
        interactor.attachNextScreen(listOf("SOMETHING_NEW"))
        assertFalse(canceled)

        interactor.visitingPatientPreferredName = "Sam"
        // Same list with the name now set: the unknown issue cancels.
        interactor.attachNextScreen(listOf("SOMETHING_NEW"))
        assertTrue(canceled)
    }

    @Test
    fun aRetryThatFindsNoIssuesEndsTheFlow() {
        interactor.visitingPatientPreferredName = "Sam"
        // isRetry = true with an empty issue list cancels the flow instead of showing a next
        // screen.
        RetryGetIssuesConsumer(isRetry = true, interactor = interactor).accept(GetIssuesSuccess(emptyList()))
        assertTrue(canceled)
    }

    @Test
    fun aFailedSaveShowsTheErrorAndStaysOnTheScreen() {
        // A CONFLICT failure shows the generic error once and does not call canceled.
        PatchProfileResultConsumer(interactor).accept(PatchProfileFailure(ProfilePatchFailureReason.CONFLICT))
        assertEquals(listOf(R.string._986c_error_generic), toasts)
        assertFalse(canceled)
    }
}
