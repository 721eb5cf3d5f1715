package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData.LAST_4_SSN
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData.PRIMARY_DOB
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth.PrimaryMemberDateOfBirthInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.review.BotPageReviewBenefitsInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.botchat.BotIndicatorState

// Bot driver for the onboarding flow; the nested listeners react to the onboarding
// interactors and move the bot on to its next eligibility and coverage pages.
class OnboardingBotDriver(
    private val context: Context,
    private val uiNotificationService: UINotificationService,
    private val enablePlanTypeExpansion: Boolean,
) : BotDriver {

    private lateinit var firstName: String
    /**
     * Set by the doneWith callbacks and read when a disambiguator is skipped.
     * enablePlanTypeExpansion decides whether this field or the legacy one is used.
     */
    private lateinit var lastSuccessfulEligibilityRequest: EligibilitySearchRequest
    private lateinit var lastSuccessfulEligibilityRequestLegacy: EligibilitySearchRequestLegacy

    interface Listener {
        fun done()
    }

    inner class EmailSearchListenerBuilder

    inner class PrimaryMemberDateOfBirthListenerBuilder

    /**
     * Holds the state of one DOB page: disambiguators already handled, earlier page results, and
     * the response for whichever API the flag selects. The other response may be null.
     */
    inner class PrimaryMemberDateOfBirthListener(
        private val disambiguatorsProcessed: List<AdditionalData>,
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        private val searchResponse: EligibilitySearchResponse?,
        private val searchResponseLegacy: EligibilitySearchResponseLegacy?,
    ) : PrimaryMemberDateOfBirthInteractor.Listener {

        /**
         * Runs when no DOB was given. It drops PRIMARY_DOB from the remaining disambiguators and
         * marks it processed, so the DOB page is not asked again. For example, fields
         * [PRIMARY_DOB, LAST_4_SSN] become [LAST_4_SSN], and processed [] becomes [PRIMARY_DOB].
         * If the held response or its field list is null, nothing happens and the flow stays on
         * this page.
         */
        override fun doneNotCovered() {
            if (enablePlanTypeExpansion) {
                if (searchResponse?.disambiguatingFields != null) {
                    processEligibilityResponse(
                        searchResponse.copy(
                            disambiguatingFields = searchResponse.disambiguatingFields.filter {
                                it != PRIMARY_DOB
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + PRIMARY_DOB,
                        lastSuccessfulEligibilityRequest.specialAccessToken
                    )
                }
            } else {
                if (searchResponseLegacy?.disambiguatingFields != null) {
                    processEligibilityResponseLegacy(
                        searchResponseLegacy.copy(
                            disambiguatingFields = searchResponseLegacy.disambiguatingFields.filter {
                                it != PRIMARY_DOB
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + PRIMARY_DOB,
                        lastSuccessfulEligibilityRequestLegacy.token
                    )
                }
            }

        }

        override fun doneWithDob(
            latestSearchRequest: EligibilitySearchRequest,
            searchResponse: EligibilitySearchResponse,
        ) {
            // Stored so a later skipped step can reuse this request's token.
            setLastSuccessfulEligibilityRequest(latestSearchRequest)
            processEligibilityResponse(
                searchResponse,
                pageResults,
                disambiguatorsProcessed + PRIMARY_DOB,
                latestSearchRequest.specialAccessToken
            )
        }

        override fun doneWithDobLegacy(
            latestSearchRequestLegacy: EligibilitySearchRequestLegacy,
            searchResponseLegacy: EligibilitySearchResponseLegacy,
        ) {
            setLastSuccessfulEligibilityRequestLegacy(latestSearchRequestLegacy)
            processEligibilityResponseLegacy(
                searchResponseLegacy,
                pageResults,
                disambiguatorsProcessed + PRIMARY_DOB,
                latestSearchRequestLegacy.token
            )
        }

        /**
         * Only a banner is shown here. The page and the input state are left as they are.
         */
        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        /**
         * Loading and waitingForInput toggle the page's submitting state, so input is blocked
         * while a request runs.
         */
        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }
    }

    inner class CreateProfileListener(
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        ) : CreateProfileInteractor.Listener {

        override fun done(firstName: String) {
            // Reads the driver's field, which the parameter shadows. A stored non-empty name is
            // kept; the parameter only fills an empty one. The field is lateinit, so it must have
            // been assigned before this read.
            if (this@OnboardingBotDriver.firstName.length == 0) {
                setFirstName(firstName)
            }
            // The coverage check page shows a loading indicator, and its model is built from the
            // page results gathered so far.
            showBotPage(
                BotPageModel(
                    "CheckForCoveragePage",
                    listOf(
                        context.getString(R.string._986c_checking_for_coverage)
                    ),
                    checkForCoverageOnboardingModel(pageResults)
                ),
                BotHeaderModel(BotIndicatorState.LOADING, null)
            )
        }

        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }
    }

    inner class BotPageReviewBenefitsListenerBuilder() {
        fun build(
            pageResults: List<PageResult>,
            pageResultOnCompletion: PageResult,
        ) = BotPageReviewBenefitsListener(
            pageResults,
            pageResultOnCompletion
        )
    }

    inner class BotPageReviewBenefitsListener(
        private val pageResults: List<PageResult>,
        private val pageResultOnCompletion: PageResult,
    ) : BotPageReviewBenefitsInteractor.Listener {

        override fun startedSubscribe() {
            // no-op
        }

        override fun finishedSubscribe() {
            // The completed page result is appended, not replaced, before the next step is chosen.
            // A null next step leaves the current page showing.
            getNextStep(pageResults = pageResults + pageResultOnCompletion)?.let {
                showBotPage(it)
            }
        }

        override fun errorDuringSubscribing() {
            // no-op
        }
    }

    inner class BotPageConfirmCoverageListenerBuilder

    /**
     * Mirrors the DOB listener for the last-4-SSN page. It also offers a personal-plan path that
     * skips the eligibility flow.
     */
    inner class BotPageConfirmCoverageListener(
        private val disambiguatorsProcessed: List<AdditionalData>,
        private val inputStatusListener: BotPageInputStatusListener,
        private val pageResults: List<PageResult>,
        private val searchResponse: EligibilitySearchResponse?,
        private val searchResponseLegacy: EligibilitySearchResponseLegacy?,
    ) : BotPageConfirmCoverageInteractor.Listener {

        override fun doneWithSsn(
            eligibilitySearchRequest: EligibilitySearchRequest,
            searchResponse: EligibilitySearchResponse,
        ) {
            // The request is stored before the call below, which reads the token back from the
            // field. Moving this line after the call would pass the previous request's token.
            setLastSuccessfulEligibilityRequest(eligibilitySearchRequest)
            processEligibilityResponse(
                searchResponse,
                pageResults,
                disambiguatorsProcessed + LAST_4_SSN,
                lastSuccessfulEligibilityRequest.specialAccessToken
            )
        }

        override fun doneWithSsnLegacy(
            eligibilitySearchRequestLegacy: EligibilitySearchRequestLegacy,
            searchResponseLegacy: EligibilitySearchResponseLegacy,
        ) {
            setLastSuccessfulEligibilityRequestLegacy(eligibilitySearchRequestLegacy)
            processEligibilityResponseLegacy(
                searchResponseLegacy,
                pageResults,
                disambiguatorsProcessed + LAST_4_SSN,
                lastSuccessfulEligibilityRequestLegacy.token
            )
        }

        /**
         * Same as doneNotCovered, but for LAST_4_SSN. It reuses the token of the last successful
         * request, so one of the done-with callbacks must have stored it first, or the lateinit
         * read throws.
         */
        override fun doneNoSsn() {
            if (enablePlanTypeExpansion) {
                if (searchResponse?.disambiguatingFields != null) {
                    processEligibilityResponse(
                        searchResponse.copy(
                            disambiguatingFields = searchResponse.disambiguatingFields.filter {
                                it != LAST_4_SSN
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + LAST_4_SSN,
                        lastSuccessfulEligibilityRequest.specialAccessToken
                    )
                }
            }else{
                if (searchResponseLegacy?.disambiguatingFields != null) {
                    processEligibilityResponseLegacy(
                        searchResponseLegacy.copy(
                            disambiguatingFields = searchResponseLegacy.disambiguatingFields.filter {
                                it != LAST_4_SSN
                            }
                        ),
                        pageResults,
                        disambiguatorsProcessed + LAST_4_SSN,
                        lastSuccessfulEligibilityRequestLegacy.token
                    )
                }
            }
        }

        /**
         * Leaves the eligibility disambiguation and hands the same page results to
         * checkDtcAvailability.
         */
        override fun getPersonalPlan() {
            checkDtcAvailability(pageResults, inputStatusListener)
        }

        override fun error() {
            uiNotificationService.showNotificationBanner(R.string._986c_generic_error_v2)
        }

        override fun loading() {
            inputStatusListener.submittingInput(true)
        }

        override fun waitingForInput() {
            inputStatusListener.submittingInput(false)
        }
    }


}
