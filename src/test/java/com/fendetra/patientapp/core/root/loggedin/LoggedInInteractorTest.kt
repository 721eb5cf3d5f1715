/*
 * Checks how LoggedInInteractor picks the step after login. getNextRouterPhase3 maps a list of
 * issue strings to a step. CheckInNextRouter and SubscriptionNextRouter turn check-in and
 * subscription results into an optional step. NextStepRouter shows the error toast when it is
 * given no step. Each router wraps the same interactor, and each result is a Single of Optional
 * that is read blocking.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.root.loggedin.LoggedInInteractor.NextStep
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.util.Quadruple
import com.google.common.base.Optional
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The choice of the step after login, from the check-in result and the subscription. */
class LoggedInInteractorTest {

    private val interactor = LoggedInInteractor()

    /**
     * Reads the one result synchronously and turns an absent Optional into null, so a missing step
     * equals no NextStep.
     */
    private fun Single<out Optional<NextStep>>.step(): NextStep? = blockingGet().orNull()

    @Test
    fun profileIssuesGoToTheFixUpBotBeforeTermsAndHomeOtherwise() {
        // With "EMAIL" beside "LATEST_TOS" the result is FIXUP, so a profile issue outranks new
        // terms. "LATEST_TOS" alone gives TOS_UPDATE, and an empty list gives HOME.
        assertEquals(NextStep.FIXUP, interactor.getNextRouterPhase3(listOf("LATEST_TOS", "EMAIL")).step())
        assertEquals(NextStep.TOS_UPDATE, interactor.getNextRouterPhase3(listOf("LATEST_TOS")).step())
        assertEquals(NextStep.HOME, interactor.getNextRouterPhase3(emptyList()).step())
    }

    @Test
    fun noAccountStartsTermsAndOnboardingAndAFailureHasNoStep() {
        val router = CheckInNextRouter(0, interactor)
        // Single.wrap adapts whatever apply returns, so step() can read it.
        assertEquals(NextStep.TOS_AND_ONBOARDING, Single.wrap(router.apply(Triple(GetCheckInNoAccount, false, false))).step())
        // A failed check-in yields an empty Optional rather than an error, so the test checks
        // isPresent instead of expecting an exception.
        assertFalse(Single.wrap(router.apply(Triple(GetCheckInFailure, false, false))).blockingGet().isPresent)
    }

    @Test
    fun aMissingSubscriptionStartsOnboardingAndAFailedLookupHasNoStep() {
        val router = SubscriptionNextRouter(interactor, emptyList())
        assertEquals(NextStep.TOS_AND_ONBOARDING, router.apply(GetSubscriptionMissing).step())
        assertFalse(router.apply(GetSubscriptionFailure).blockingGet().isPresent)
    }

    @Test
    fun noStepShowsTheError() {
        var errorShown = false
        // The fake presenter only records whether showErrorToast ran and ignores the progress
        // calls.
        interactor.presenter = object : LoggedInInteractor.LoggedInPresenter {
            override fun showProgress() {}
            override fun hideProgress() {}
            override fun showErrorToast() { errorShown = true }
        }
        // An absent step with every flag false must reach the error toast.
        NextStepRouter(interactor).accept(Quadruple(Optional.absent(), false, false, false))
        assertTrue(errorShown)
    }
}
