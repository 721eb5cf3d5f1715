package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.NoMatchPage
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.email.EmailSearchInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions.PaymentOptionsInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentsummary.PaymentSummaryInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState
import com.fendetra.patientapp.core.util.observables.ifTrue

/**
 * Drives the onboarding bot pages. Each listener holds the PageResult history that led to its
 * page. Moving on appends one result and asks getNextStep for the page to show.
 * enablePlanTypeExpansion picks the current request and response types; otherwise the legacy types
 * are used.
 */
class OnboardingBotDriver(
    private val listener: Listener,
    private val intentLauncher: IntentLauncher,
    private val existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
    private val uiNotificationService: UINotificationService,
    private val prepopulationService: PrepopulationService,
    private val enablePlanTypeExpansion: Boolean,
) : BotDriver {

    interface Listener {
        fun done()
    }

    // retry page: retries the DTC availability check, or continues without an eligibility match
    inner class NoMatchPageRetryListener(
        private val pageResults: List<PageResult>,
    ) : NoMatchPage.Listener {
        /**
         * Mark the page as busy before the retry starts, so the button cannot be pressed again
         * while the check runs.
         */
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            // on this page, the primary button is the retry functionality
            inputStatusListener.submittingInput(true)
            checkDtcAvailability(pageResults, inputStatusListener)
        }

        /**
         * Replacing both requests with freshly built ones means a later token read gets a default
         * request instead of the previous match. It also means the lateinit fields are never read
         * unset.
         */
        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {
            // clear the last eligibility requests and load the profile
            lastSuccessfulEligibilityRequest = EligibilitySearchRequest()
            lastSuccessfulEligibilityRequestLegacy = EligibilitySearchRequestLegacy()
            fetchAndShowProfile(pageResults, false, false, inputStatusListener)
        }

        override fun tertiaryAction(inputStatusListener: BotPageInputStatusListener) {
            // support button just links to our support page
            intentLauncher.openSupportLink()
        }
    }
    // like the retry listener, but only with retry / support
    inner class NoMatchPageOfferDTCListener(private val pageResults: List<PageResult>) : NoMatchPage.Listener {
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            inputStatusListener.submittingInput(true)
            checkDtcAvailability(pageResults, inputStatusListener)
        }

        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {
            intentLauncher.openSupportLink()
        }

        override fun tertiaryAction(inputStatusListener: BotPageInputStatusListener) {
            // does nothing
        }
    }
    // allows the user to leave the flow
    inner class NoMatchPageFinishListener : NoMatchPage.Listener {
        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            // leave button finishes the driver
            listener.done()
        }

        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {
            // support button just links to our support page
            intentLauncher.openSupportLink()
        }

        override fun tertiaryAction(inputStatusListener: BotPageInputStatusListener) {
            // does nothing
        }
    }

    // handles the results of the email search page
    inner class EmailSearchListener(
        private val disambiguatorsProcessed: List<AdditionalData>,
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        private val searchResponse: EligibilitySearchResponse?,
        private val searchResponseLegacy: EligibilitySearchResponseLegacy?,
    ) : EmailSearchInteractor.Listener {

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }

        override fun doneWithEmail(eligibilitySearchRequest: EligibilitySearchRequest, searchResponse: EligibilitySearchResponse) {
            // Store the request first, because the call below takes its token from this field
            // rather than from the parameter.
            lastSuccessfulEligibilityRequest = eligibilitySearchRequest
            processEligibilityResponse(
                searchResponse,
                pageResults,
                // mark the email disambiguator as processed
                disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                lastSuccessfulEligibilityRequest.specialAccessToken
            )
        }

        /**
         * The legacy path mirrors doneWithEmail. The token comes from the legacy request, which is
         * stored first.
         */
        override fun doneWithEmailLegacy(eligibilitySearchRequestLegacy: EligibilitySearchRequestLegacy, searchResponseLegacy: EligibilitySearchResponseLegacy) {
            lastSuccessfulEligibilityRequestLegacy = eligibilitySearchRequestLegacy
            processEligibilityResponseLegacy(
                searchResponseLegacy,
                pageResults,
                // mark the email disambiguator as processed
                disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                lastSuccessfulEligibilityRequestLegacy.token
            )
        }

        /**
         * No email given: the response is treated as if email was never a disambiguating field.
         * For example, [SPONSOR_EMAIL, X] becomes [X]. SPONSOR_EMAIL is still marked as processed,
         * so it is not asked for again. If the response for the active mode is null, nothing
         * happens and the flow does not advance.
         */
        override fun doneNoEmail() {
            // no email - just pretend this result had no disambiguating fields for email
            if (enablePlanTypeExpansion) {
                searchResponse?.let {
                    val disambiguatingFieldsWithoutEmail = it.disambiguatingFields.filter {
                        it != AdditionalData.SPONSOR_EMAIL
                    }
                    val newEligibilitySearchResponse = it.copy(disambiguatingFields = disambiguatingFieldsWithoutEmail)
                    processEligibilityResponse(
                        newEligibilitySearchResponse,
                        pageResults,
                        disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                        lastSuccessfulEligibilityRequest.specialAccessToken
                    )
                }
            } else {
                searchResponseLegacy?.let {
                    val disambiguatingFieldsWithoutEmail = it.disambiguatingFields.filter {
                        it != AdditionalData.SPONSOR_EMAIL
                    }
                    val newEligibilitySearchResponse = it.copy(disambiguatingFields = disambiguatingFieldsWithoutEmail)
                    processEligibilityResponseLegacy(
                        newEligibilitySearchResponse,
                        pageResults,
                        disambiguatorsProcessed + AdditionalData.SPONSOR_EMAIL,
                        lastSuccessfulEligibilityRequestLegacy.token
                    )
                }
            }
        }

        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }
    }

    inner class PaymentSummaryListenerBuilder

    // moves to the next step once the DTC purchase is confirmed
    inner class PaymentSummaryListener(
        private val pageResults: List<PageResult>,
        private val inputStatusListener: BotPageInputStatusListener,
    ) : PaymentSummaryInteractor.Listener {

        /**
         * Clear the submitting state before showing the banner, so the user can try the purchase
         * again.
         */
        override fun errorConfirmingPurchase(resourceId: Int) {
            inputStatusListener.submittingInput(false)
            uiNotificationService.showNotificationBanner(resourceId)
        }

        override fun startedPurchaseConfirmation() {
            inputStatusListener.submittingInput(true)
        }

        override fun purchaseConfirmed() {
            // Append DTC_SUBSCRIBED to a copy of the history, so the next step is chosen as if the
            // purchase were recorded. When getNextStep returns null, no page is shown, and input
            // stays marked as submitting.
            val nextStep = PageResult.DTC_SUBSCRIBED.let {
                getNextStep(pageResults + it)
            }
            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    inner class PaymentOptionsListenerBuilder

    // moves to the next step once a DTC payment option is confirmed
    inner class PaymentOptionsListener(private val pageResults: List<PageResult>) : PaymentOptionsInteractor.Listener {

        override fun showErrorBanner(resourceId: Int) {
            uiNotificationService.showNotificationBanner(resourceId)
        }

        override fun showNetworkDialog() {
            uiNotificationService.showNetworkErrorDialog()
        }

        override fun startedPaymentOptionConfirmation() {
            // nothing to do here
        }

        override fun paymentOptionConfirmed() {
            // The same pattern as purchaseConfirmed, but the history gets
            // DTC_PAYMENT_OPTIONS_DONE. A null next step leaves the current page in place.
            val nextStep = PageResult.DTC_PAYMENT_OPTIONS_DONE.let {
                getNextStep(pageResults + it)
            }
            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    // called when the success page is done, shows the next step
    inner class SuccessDoneListener(
        private val pageResults: List<PageResult>,
    ) : (BotPageInputStatusListener) -> Unit {
        override fun invoke(botPageInputStatusListener: BotPageInputStatusListener) {
            // DONE is appended to a copy of the history. The list this listener holds is never
            // changed.
            val nextStep = PageResult.DONE.let {
                getNextStep(pageResults + it)
            }
            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    // moves on after the personal plan cost has been viewed
    inner class PersonalPlanCostListener(
        private val pageResults: List<PageResult>,
    ) : (BotPageInputStatusListener) -> Unit {
        override fun invoke(botPageInputStatusListener: BotPageInputStatusListener) {
            val nextStep = PageResult.VIEWED_DTC_PLAN.let {
                getNextStep(pageResults + it)
            }
            if (nextStep != null) {
                // The go-back header is built from the same extended history as the next step.
                // That way, going back returns to the page that was just viewed.
                showBotPage(
                    nextStep,
                    if (existingPatientInfoLegacy == null) {
                        // only show a header when there is no existing patient info
                        BotHeaderModel(
                            BotIndicatorState.LOADING,
                            createGoBackHeaderModel(pageResults + it)
                        )
                    } else null
                )
            }
        }
    }

    inner class ExpeditedOnboardingBotPageListenerBuilder

    // partner prompt page: fetch the profile now, or open the partner page and wait for prepopulation
    inner class ExpeditedOnboardingBotPageListener(
        private val partnerUrl: String,
        private val pageResults: List<PageResult>,
        private val inputStatusListener: BotPageInputStatusListener,
    ) : BotPagePromptInteractor.Listener {
        override fun primaryButtonClicked(tag: Any) {
            // get back the data that was prepopulated
            fetchAndShowProfile(pageResults, true, false, inputStatusListener)
        }

        /**
         * distinctUntilChanged plus take(1) means the profile is fetched once, on the first change
         * to true. The subscription then completes. Pressing this button again adds a separate
         * subscription.
         */
        override fun secondaryButtonClicked(tag: Any) {
            // open this up in browser
            intentLauncher.startBrowserIntent(partnerUrl)
            // wait for prepopulation to occur
            prepopulationService
                .prepopulationHasOccurred
                .distinctUntilChanged()
                .ifTrue()
                .take(1)
                .subscribe { fetchAndShowProfile(pageResults, true, false, inputStatusListener) }
        }

        override fun tertiaryButtonClicked(tag: Any) {
            // nothing to do for the tertiary button
        }
    }

    /**
     * lateinit fields: reading one before it is assigned throws
     * UninitializedPropertyAccessException. doneNoEmail and the email callbacks read the token
     * from these fields, so one must be set before those paths run.
     */
    lateinit var lastSuccessfulEligibilityRequest: EligibilitySearchRequest
    lateinit var lastSuccessfulEligibilityRequestLegacy: EligibilitySearchRequestLegacy
}
