/*
 * Turns one subscription, of either response type, plus the auto renewal inputs into the plan
 * card's view model and a flag for the manage plan link. It runs inside combineLatest, so the
 * model is rebuilt whenever the subscription subject or the renewal info emits. The new and legacy
 * branches compute the same fields (period, expiry, pricing, auto renew text and toggle) from
 * their own plan shapes. Both branches share the renewable date parsed from the variation string
 * and the sponsor lookup at the end.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.centsToPriceFormat
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.eligibility.DtcPlan
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.HsaPlan
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import com.fendetra.patientapp.core.network.model.eligibility.PpoPlan
import com.fendetra.patientapp.core.network.model.eligibility.Sponsor
import com.fendetra.patientapp.core.network.model.eligibility.VipTrialPlan
import com.fendetra.patientapp.core.network.model.subscription.DtcRenewalResult
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Builds the plan view model and whether the manage plan link should show.
 */
class PlanViewModelCombiner(private val interactor: ManageSubscriptionInteractor) : Function5<Any, DtcRenewalResult?, Boolean, Boolean, String, Pair<PlanViewModel, Boolean>> {
    /**
     * Arguments arrive in combineLatest order: the subscription, the renewal result,
     * enableDtcAutoRenewal2020, enableAutoRenewalToggle and the auto renewal variation string.
     */
    override fun invoke(
        subscriptionSubject: Any,
        autoRenewalInfo: DtcRenewalResult?,
        autoRenewFeatureEnabled: Boolean,
        autoRenewToggleFeatureFlag: Boolean,
        autoRenewFeatureFlagVariation: String
    ): Pair<PlanViewModel, Boolean> {
        // The renewable date gates the auto renew toggle and the auto renew information text. When
        // it is null, no subscription shows either of them.
        val autoRenewableDate = run {
            // The literal "c" means no date and is not logged; any other value must parse in
            // month/day/year form.
            when (autoRenewFeatureFlagVariation == "c") {
                true -> null
                false -> {
                    // An unparseable variation yields no date.
                    val date = try {
                        // Joda's parse throws IllegalArgumentException on text that does not fit
                        // the pattern, and the catch turns that into null.
                        LocalDate.parse(
                            autoRenewFeatureFlagVariation,
                            DateTimeFormat.forPattern("MM/dd/yyyy")
                        )
                    } catch (e: IllegalArgumentException) {
                        null
                    }

                    if (date == null) {
                        // Log instead of failing on a malformed variation.
                        interactor.logger.error(
                            "Could not parse " +
                                    "Auto Renew Feature Flag Variation from LaunchDarkly. Check " +
                                    "format of value: " +
                                    "'$autoRenewFeatureFlagVariation'"
                        )
                    }

                    date
                }
            }
        }

        // The new response type is checked first, and every other value goes to the legacy branch.
        val planViewModel = when (subscriptionSubject) {
            is GetSingleSubscriptionResponse -> {
                // All templates used by the branch are read from resources before any value is
                // chosen.
                val resources = interactor.resources
                val activeDateRangeText = resources.getString(R.string._986c_manage_subscription_active_date_range)
                val noCopayPricingText = resources.getString(R.string._986c_dtc_patient_pricing_no_copay)
                val standardPricingText = resources.getString(R.string._986c_dtc_patient_pricing)
                val billFooterEmployerCoverageText = resources.getString(R.string._986c_manage_subscription_employer_coverage_template)
                val expiredPlanPartnerTemplateText = resources.getString(R.string._986c_manage_subscription_expired_plan_template)
                val autoRenewDetailTemplateText = resources.getString(R.string._986c_auto_renew_detail_format)
                val expiredPlanDtcTemplateText = resources.getString(R.string._986c_manage_subscription_expired_plan_dtc_template)
                val activePlanExpiryText = resources.getString(R.string._986c_active_plan_expiry_text)

                val autoRenew = subscriptionSubject.autoRenew
                val planDescription = subscriptionSubject.plan.description ?: ""
                // DTC plans never have a partner. Any other plan type uses sponsorName, which may
                // itself be null or empty.
                val partnerName = when (subscriptionSubject.plan.planType) {
                    PlanTypeV2.DTC -> null
                    else -> subscriptionSubject.plan.sponsorName
                }
                // The first matching case wins. A free DTC plan (price 0) shows the limited time
                // text; a non-empty partner shows the employer coverage text; otherwise the start
                // and expiration dates, each formatted as "MMM d, yyyy", fill the range template.
                val planDates = when {
                    subscriptionSubject.plan.planType == PlanTypeV2.DTC && subscriptionSubject.plan.price == 0 -> {
                        resources.getString(R.string._986c_manage_subscription_free_for_limited_time)
                    }
                    partnerName.isNullOrEmpty().not() -> {
                        billFooterEmployerCoverageText.format(partnerName)
                    }
                    else -> {
                        activeDateRangeText
                            .format(
                                subscriptionSubject.startDate.toString("MMM d, yyyy"),
                                subscriptionSubject.expirationDate.toString("MMM d, yyyy")
                            )
                    }
                }
                // Null exactly when the status is ACTIVE, and most visibility flags below test
                // this value instead of the status. A lapsed plan with a partner shows the partner
                // template; otherwise it shows the DTC template with the expiration date.
                val expirationDetail = when {
                    subscriptionSubject.status != SubscriptionStatus.ACTIVE -> {
                        if (partnerName.isNullOrEmpty().not()) {
                            expiredPlanPartnerTemplateText
                                .format(partnerName)
                        } else {
                            expiredPlanDtcTemplateText
                                .format(subscriptionSubject.expirationDate.toString("MMM d, yyyy"))
                        }
                    }
                    else -> null
                }
                // Amounts are in cents. For DTC plans the shown price is price minus discount, so
                // 1999 and 500 give 1499 cents to format. A per visit fee of 0 picks the no copay
                // text. Other plan types show only the per visit fee.
                val costDetail = when (subscriptionSubject.plan.planType) {
                    PlanTypeV2.DTC -> {
                        val price = centsToPriceFormat(
                            subscriptionSubject.plan.price - subscriptionSubject.plan.discount
                        )

                        // A non-zero fee fills the second slot of the standard template, after the
                        // price.
                        if (subscriptionSubject.plan.perVisitFee == 0) {
                            noCopayPricingText.format(price)
                        } else {
                            standardPricingText
                                .format(
                                    price,
                                    centsToPriceFormat(subscriptionSubject.plan.perVisitFee)
                                )
                        }
                    }
                    else -> {
                        resources
                            .getString(R.string._986c_manage_subscription_standard_pricing)
                            .format(centsToPriceFormat(subscriptionSubject.plan.perVisitFee))
                    }
                }
                // Non-null only for a lapsed plan, and isExpiredPlanVisible below follows it.
                val showViewButtonReenroll = if (expirationDetail != null) {
                    resources.getString(R.string._986c_expired_plan_chance_to_review)
                } else {
                    null
                }
                // The auto renew row needs an active DTC plan and enableDtcAutoRenewal2020. It
                // does not depend on the renewable date.
                val showAutoRenew = (subscriptionSubject.status == SubscriptionStatus.ACTIVE &&
                        subscriptionSubject.plan.planType == PlanTypeV2.DTC &&
                        autoRenewFeatureEnabled)

                val renewableDate = subscriptionSubject.expirationDate
                // True when a renewable date exists, both auto renew flags are on and the
                // expiration falls on or after that date. An expiration before the date, or a null
                // date from "c" or an unparseable string, gives false.
                val dynamicFlag = autoRenewableDate != null && autoRenewFeatureEnabled &&
                        autoRenewToggleFeatureFlag && (
                            renewableDate.isAfter(autoRenewableDate) ||
                                    renewableDate.compareTo(autoRenewableDate) == 0
                        )

                // For an active DTC plan the choice turns on dynamicFlag, which already implies
                // the feature flag: a renewable plan gets the auto renew information, and every
                // other active DTC plan gets the expiry date text. Lapsed or non-DTC plans get
                // null.
                val activePlanDetailString = if (expirationDetail == null &&
                    subscriptionSubject.plan.planType == PlanTypeV2.DTC &&
                    autoRenewFeatureEnabled &&
                    dynamicFlag
                ) {
                    // Auto renewal text only shows when the plan is renewable
                    resources.getString(R.string._986c_manage_subscription_auto_renew_information)
                } else if ((expirationDetail == null && subscriptionSubject.plan.planType == PlanTypeV2.DTC && autoRenewFeatureEnabled.not())
                    || (expirationDetail == null &&
                            subscriptionSubject.plan.planType == PlanTypeV2.DTC &&
                            autoRenewFeatureEnabled &&
                            !dynamicFlag)
                ) {
                    // Otherwise show when the active plan expires
                    activePlanExpiryText.format(
                        subscriptionSubject.expirationDate.toString(
                            "MMM d, yyyy"
                        )
                    )
                } else {
                    null
                }

                // The renewal text needs a non-null renewal result, the feature flag on and a
                // non-empty durationString. It combines the expiration date, the renewal price in
                // cents and the duration.
                val formattedDate = when (autoRenewalInfo) {
                    null -> null
                    else -> when (autoRenewFeatureEnabled) {
                        true -> when (autoRenewalInfo.durationString.isNotEmpty()) {
                            true -> autoRenewDetailTemplateText.format(
                                subscriptionSubject.expirationDate.toString(
                                    "MMM d, yyyy"
                                ),
                                centsToPriceFormat(autoRenewalInfo.price),
                                autoRenewalInfo.durationString
                            )
                            false -> null
                        }
                        false -> null
                    }
                }

                // isAutoRenewActive and renewalString are cleared whenever showAutoRenew is false.
                // isAutoRenewToggleVisible follows dynamicFlag alone, which checks the dates and
                // flags but not the status or plan type.
                PlanViewModel(
                    planName = planDescription,
                    planPeriod = planDates,
                    expiredPlan = expirationDetail,
                    isActive = SubscriptionStatus.ACTIVE == subscriptionSubject.status,
                    isCheckCoverageVisible = subscriptionSubject.plan.planType == PlanTypeV2.DTC && expirationDetail == null,
                    isPlanPeriodVisible = expirationDetail == null,
                    isExpiredPlanVisible = showViewButtonReenroll != null,
                    isAutoRenewVisible = showAutoRenew,
                    isAutoRenewToggleVisible = dynamicFlag,
                    pricingText = costDetail,
                    expiredPlanExpiryText = showViewButtonReenroll,
                    activePlanExpiryText = activePlanDetailString,
                    isAutoRenewActive = when (showAutoRenew) {
                        true -> autoRenew
                        else -> null
                    },
                    renewalString = when (showAutoRenew) {
                        true -> formattedDate
                        else -> null
                    },
                    employerName = partnerName
                )
            }
            else -> {
                // A value of neither response type throws ClassCastException here. After the cast,
                // Kotlin smart casts subscriptionSubject for the rest of the branch.
                subscriptionSubject as GetSingleSubscriptionResponseLegacy
                val resources = interactor.resources
                val activeDateRangeText = resources.getString(R.string._986c_manage_subscription_active_date_range)
                val noCopayPricingText = resources.getString(R.string._986c_dtc_patient_pricing_no_copay)
                val standardPricingText = resources.getString(R.string._986c_dtc_patient_pricing)
                val billFooterEmployerCoverageText = resources.getString(R.string._986c_manage_subscription_employer_coverage_template)
                val expiredPlanPartnerTemplateText = resources.getString(R.string._986c_manage_subscription_expired_plan_template)
                val autoRenewDetailTemplateText = resources.getString(R.string._986c_auto_renew_detail_format)
                val expiredPlanDtcTemplateText = resources.getString(R.string._986c_manage_subscription_expired_plan_dtc_template)
                val activePlanExpiryText = resources.getString(R.string._986c_active_plan_expiry_text)

                val autoRenew = subscriptionSubject.autoRenew
                val planDescription = subscriptionSubject.plan.description ?: ""
                // Only PPO and HSA plans carry a sponsor; DTC and VIP trial plans get null.
                val partnerName = when (subscriptionSubject.plan) {
                    is PpoPlan -> subscriptionSubject.plan.sponsorName
                    is HsaPlan -> subscriptionSubject.plan.sponsorName
                    else -> null
                }
                // Unlike the new branch, this case tests only for null, so an empty sponsor name
                // still selects the employer text.
                val planDates = when {
                    subscriptionSubject.plan is DtcPlan &&
                            subscriptionSubject.plan.price == 0 -> {
                        resources.getString(R.string._986c_manage_subscription_free_for_limited_time)
                    }
                    partnerName != null -> {
                        billFooterEmployerCoverageText.format(partnerName)
                    }
                    else -> {
                        activeDateRangeText
                            .format(
                                subscriptionSubject.startDate.toString("MMM d, yyyy"),
                                subscriptionSubject.expirationDate.toString("MMM d, yyyy")
                            )
                    }
                }
                // Lapsed HSA, PPO and VIP trial plans use the partner template, and lapsed DTC
                // plans use the template with the expiration date. The inner when has no else, so
                // the compiler requires every plan subtype to be listed.
                val expirationDetail = when {
                    subscriptionSubject.status != SubscriptionStatus.ACTIVE -> {
                        when (subscriptionSubject.plan) {
                            is HsaPlan -> expiredPlanPartnerTemplateText.format(partnerName)
                            is PpoPlan -> expiredPlanPartnerTemplateText.format(partnerName)
                            is VipTrialPlan -> expiredPlanPartnerTemplateText.format(partnerName)
                            is DtcPlan -> expiredPlanDtcTemplateText
                                .format(
                                    subscriptionSubject.expirationDate.toString(
                                        "MMM d, yyyy"
                                    )
                                )
                        }
                    }
                    else -> null
                }
                // Discount and copay are nullable here and count as 0 when missing, so a price of
                // 2500 with no discount formats 2500 cents. PPO plans pass a fixed "0" instead of
                // a cents value.
                val costDetail = when (subscriptionSubject.plan) {
                    is DtcPlan -> {
                        val price = centsToPriceFormat(
                            subscriptionSubject.plan.price - (subscriptionSubject.plan.discount ?: 0)
                        )

                        if (subscriptionSubject.plan.copayPerVisit == 0) {
                            noCopayPricingText.format(price)
                        } else {
                            standardPricingText
                                .format(
                                    price,
                                    centsToPriceFormat(subscriptionSubject.plan.copayPerVisit ?: 0)
                                )
                        }
                    }
                    is PpoPlan -> {
                        resources
                            .getString(R.string._986c_manage_subscription_standard_pricing)
                            .format("0")
                    }
                    is HsaPlan -> {
                        resources
                            .getString(R.string._986c_manage_subscription_standard_pricing)
                            .format(centsToPriceFormat(subscriptionSubject.plan.copayPerVisit ?: 0))
                    }
                    is VipTrialPlan -> {
                        resources
                            .getString(R.string._986c_manage_subscription_standard_pricing)
                            .format(centsToPriceFormat(subscriptionSubject.plan.copayPerVisit ?: 0))
                    }
                }
                val showViewButtonReenroll = if (expirationDetail != null) {
                    resources.getString(R.string._986c_expired_plan_chance_to_review)
                } else {
                    null
                }

                val renewableDate = subscriptionSubject.expirationDate
                // Applies the same rule as dynamicFlag in the new branch: a parsed date, both
                // flags on and an expiration on or after that date.
                val dynamicAutoRenewalEnabled = autoRenewableDate != null && autoRenewFeatureEnabled &&
                        autoRenewToggleFeatureFlag && (
                    renewableDate.isAfter(autoRenewableDate) ||
                            renewableDate.compareTo(autoRenewableDate) == 0
                )

                // The first and third cases split on dynamicAutoRenewalEnabled, which requires the
                // feature flag. Together with the flag-off case, every active DTC plan gets text
                // and every other plan gets null.
                val activePlanDetailString = when {
                    expirationDetail == null &&
                            subscriptionSubject.plan is DtcPlan &&
                            autoRenewFeatureEnabled &&
                            dynamicAutoRenewalEnabled -> {
                        // Auto renewal text only shows when the plan is renewable
                        resources.getString(R.string._986c_manage_subscription_auto_renew_information)
                    }
                    expirationDetail == null &&
                            subscriptionSubject.plan is DtcPlan &&
                            autoRenewFeatureEnabled.not() -> {
                        activePlanExpiryText.format(
                            subscriptionSubject.expirationDate.toString(
                                "MMM d, yyyy"
                            )
                        )
                    }
                    expirationDetail == null &&
                            subscriptionSubject.plan is DtcPlan &&
                            autoRenewFeatureEnabled &&
                            dynamicAutoRenewalEnabled.not() -> {
                        // The flag is enabled but the plan is not renewable yet, so show when it expires
                        activePlanExpiryText.format(
                            subscriptionSubject.expirationDate.toString(
                                "MMM d, yyyy"
                            )
                        )
                    }
                    else -> null
                }

                // Uses the same inputs as showAutoRenew in the new branch: an active plan, a
                // DtcPlan and the feature flag.
                val showAutoRenew = (subscriptionSubject.status == SubscriptionStatus.ACTIVE &&
                        subscriptionSubject.plan is DtcPlan && autoRenewFeatureEnabled)

                // Follows the same renewal text rule as the new branch, and the text is dropped
                // unless showAutoRenew is true.
                val formattedDate = when (autoRenewalInfo) {
                    null -> null
                    else -> when (autoRenewFeatureEnabled) {
                        true -> when (autoRenewalInfo.durationString.isNotEmpty()) {
                            true -> {
                                autoRenewDetailTemplateText.format(
                                    subscriptionSubject.expirationDate.toString(
                                        "MMM d, yyyy"
                                    ),
                                    centsToPriceFormat(autoRenewalInfo.price),
                                    autoRenewalInfo.durationString
                                )
                            }
                            false -> null
                        }
                        false -> null
                    }
                }

                // isAutoRenewToggleVisible follows dynamicAutoRenewalEnabled alone, so it depends
                // on the dates and flags only, not on the status or plan type.
                PlanViewModel(
                    planName = planDescription,
                    planPeriod = planDates,
                    expiredPlan = expirationDetail,
                    isActive = SubscriptionStatus.ACTIVE == subscriptionSubject.status,
                    isCheckCoverageVisible = subscriptionSubject.plan is DtcPlan && expirationDetail == null,
                    isPlanPeriodVisible = expirationDetail == null,
                    isExpiredPlanVisible = showViewButtonReenroll != null,
                    pricingText = costDetail,
                    expiredPlanExpiryText = showViewButtonReenroll,
                    activePlanExpiryText = activePlanDetailString,
                    isAutoRenewActive = when (showAutoRenew) {
                        true -> autoRenew
                        else -> null
                    },
                    renewalString = when (showAutoRenew) {
                        true -> formattedDate
                        else -> null
                    },
                    employerName = partnerName,
                    isAutoRenewToggleVisible = dynamicAutoRenewalEnabled,
                    isAutoRenewVisible = showAutoRenew,
                )
            }
        }

        // The manage plan link only shows for Sam's Club plans
        return planViewModel to (interactor.manageSubscriptionService.getSponsor(
            contractId = if (subscriptionSubject is GetSingleSubscriptionResponse) subscriptionSubject.plan.contractId.toString()
            else (subscriptionSubject as GetSingleSubscriptionResponseLegacy).plan.id,
            productType = "release"
        ) == Sponsor.SamsClub)
    }
}
