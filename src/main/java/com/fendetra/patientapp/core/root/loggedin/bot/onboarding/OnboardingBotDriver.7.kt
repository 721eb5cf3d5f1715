package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.AdditionalData
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponse
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchResponseLegacy
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageInputStatusListener
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.dtcbenefitsdetail.DtcBenefitDetailsInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.Finish
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.NoMatchPage
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.OfferDTC
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility.Retry
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.BotPageConfirmCoverageInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.GoToNextPage
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.LoadProfile
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.welcome.WelcomePage
import com.fendetra.patientapp.core.root.loggedin.bot.plugin.BotDriver

class OnboardingBotDriver(
    val context: Context,
    val listener: Listener,
    val existingPatientInfoLegacy: ExistingPatientInfoLegacy?,
    val enablePlanTypeExpansion: Boolean,
    val initialPageResults: List<PageResult>,
    val botPageConfirmCoverageBuilder: BotPageConfirmCoverageBuilder
) : BotDriver {

    /**
     * Read only inside the ConfirmCoverage page factory, so it must be assigned before that page's
     * view is built, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var botPageConfirmCoverageListenerBuilder: BotPageConfirmCoverageListenerBuilder

    interface Listener {

        fun done()
    }

    inner class BotPageConfirmCoverageListenerBuilder {

        fun build(
            disambiguatorsProcessed: List<AdditionalData>,
            inputStatusListener: BotPageInputStatusListener,
            pageResults: List<PageResult>,
            searchResponse: EligibilitySearchResponse?,
            searchResponseLegacy: EligibilitySearchResponseLegacy?
        ) = BotPageConfirmCoverageListener(
            disambiguatorsProcessed,
            inputStatusListener,
            pageResults,
            searchResponse,
            searchResponseLegacy
        )
    }

    inner class NoMatchPageFinishListener : NoMatchPage.Listener {

        override fun primaryAction(inputStatusListener: BotPageInputStatusListener) {
            // Ends the whole onboarding flow, not just this page.
            listener.done()
        }

        override fun secondaryAction(inputStatusListener: BotPageInputStatusListener) {
            intentLauncher.openSupportLink()
        }

        override fun tertiaryAction(inputStatusListener: BotPageInputStatusListener) {
        }
    }

    fun ssnCheckModel(
        disambiguatorsProcessed: List<AdditionalData>,
        pageResults: List<PageResult>,
        request: EligibilitySearchRequest?,
        requestLegacy: EligibilitySearchRequestLegacy?,
        searchResponse: EligibilitySearchResponse?,
        searchResponseLegacy: EligibilitySearchResponseLegacy?,
        personalPlanSectionVisibility: BotPageConfirmCoverageInteractor.PersonalPlanSectionVisibility
    ): BotPageModel {
        // Pending disambiguation questions replace the usual opening message
        val firstMessage = if (disambiguatorsProcessed.isNotEmpty()) {
            R.string._986c_onboarding_more_information_needed
        } else {
            R.string._986c_onboarding_confirm_coverage_message_a
        }
        // The message list is fixed when the model is made, but the coverage view and its listener
        // are built only when the page is shown, using that page's inputStatusListener.
        return BotPageModel(
            "ConfirmCoverage",
            listOf(
                context.getString(firstMessage),
                context.getString(R.string._986c_onboarding_confirm_coverage_message_b)
            )
        ) { view, inputStatusListener ->
            botPageConfirmCoverageBuilder.build(
                view,
                request,
                requestLegacy,
                enablePlanTypeExpansion,
                botPageConfirmCoverageListenerBuilder.build(
                    disambiguatorsProcessed,
                    inputStatusListener,
                    pageResults,
                    searchResponse,
                    searchResponseLegacy
                ),
                personalPlanSectionVisibility
            )
        }
    }

    override fun start() {
        // When the initial results already leave no step, onboarding ends at once without showing
        // any page.
        getNextStep(initialPageResults)?.let { showBotPage(it, null) } ?: listener.done()
    }

    fun toBotPageModel(page: WelcomePage, pageResults: List<PageResult>): BotPageModel {
        // Exhaustive over the welcome actions. GoToNextPage supplies the result to record for this
        // page, while LoadProfile fetches the profile first.
        val listener: WelcomePage.Listener = when (val nextAction = page.nextAction) {
            is GoToNextPage -> WelcomePageListener(pageResults, nextAction.pageResult)
            is LoadProfile -> WelcomePageProfileLoadListener(pageResults)
        }
        return page.welcomePage(context, listener)
    }

    fun toBotPageModel(page: NoMatchPage, pageResults: List<PageResult>): BotPageModel {
        // Each outcome of the no-match page gets its own listener. Only Finish ends onboarding
        // directly.
        val listener: NoMatchPage.Listener = when (page.nextAction) {
            is Retry -> NoMatchPageRetryListener(pageResults)
            is OfferDTC -> NoMatchPageOfferDTCListener(pageResults)
            is Finish -> NoMatchPageFinishListener()
        }
        return page.noMatchPage(listener)
    }

    inner class PreferredNameListener(
        val pageResults: List<PageResult>
    ) : PreferredNameInteractor.Listener {

        override fun done(profile: Profile) {
            val firstName = profile
                .patientPersonalInformation
                ?.demographics
                ?.patientContactDetails
                ?.preferredName
            // Throws NullPointerException if the profile or any link down to preferredName is
            // null. After this line the compiler treats the name as non-null.
            firstName!!
            // An empty preferred name keeps whatever first name is already set.
            if (firstName.isNotEmpty()) {
                setFirstName(firstName)
            }
            // The plus operator returns a new list, so the caller's pageResults stays unchanged.
            // The appended marker lets getNextStep treat the preferred-name step as done.
            val nextStep = getNextStep(pageResults + PageResult.PREFERRED_NAME_DONE)
            if (nextStep != null) {
                showBotPage(nextStep)
            }
        }
    }

    inner class DtcBenefitDetailsListenerBuilder {

        fun build(
            pageResults: List<PageResult>
        ) = DtcBenefitDetailsListener(pageResults)
    }

    inner class DtcBenefitDetailsListener(
        val pageResults: List<PageResult>
    ) : DtcBenefitDetailsInteractor.Listener {

        override fun benefitsAccepted() {
            // With legacy existing-patient info there is no go-back header. Otherwise the header
            // is built from the results before DTC_SELECTED is added.
            val cancelHeaderModel = if (existingPatientInfoLegacy != null) {
                null
            } else {
                createGoBackHeaderModel(pageResults)
            }
            // DTC_SELECTED is appended so getNextStep moves past the benefits step.
            val nextStep = getNextStep(pageResults + PageResult.DTC_SELECTED)
            if (nextStep != null) {
                showBotPage(nextStep, cancelHeaderModel)
            }
        }
    }
}
