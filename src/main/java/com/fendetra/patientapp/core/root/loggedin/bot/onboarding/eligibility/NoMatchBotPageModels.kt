/*
 * Builds three preset NoMatchPage values from Android string resources, filling in the caller's
 * first name and a fixed plan name. All three share the PrimarySecondary layout, the same primary
 * label and icon, a grey-bordered secondary button and no tertiary button. They differ in page
 * name, messages, secondary label and nextAction. The JvmName annotation sets the Java class name
 * of these top-level functions to NoMatchBotPageModels.
 */
@file:JvmName("NoMatchBotPageModels")

package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility

import android.content.Context
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptBuilder.BotPagePromptLayout
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.SecondaryButtonStyle

/**
 * Only this preset uses the recheck secondary label and sets nextAction to Retry; the other two
 * set OfferDTC.
 */
fun noMatchRetryAttempt(
    context: Context,
    firstName: String
): NoMatchPage {
    // planName reaches the first message through getString format arguments and the primary label
    // through String.format on the resolved string, so both places show the same plan name.
    val planName = "Personal Plan"
    // Because secondaryContentDescription is left out, its null default passes through to
    // BotPagePromptParams.
    return NoMatchPage(
        name = "NoMatch",
        tag = "",
        messages = listOf(
            context.getString(
                R.string._986c_onboarding_no_coverage_message_a,
                firstName,
                planName,
            ),
            context.getString(
                R.string._986c_onboarding_no_coverage_message_b,
            ),
        ),
        buttonText = context.getString(
            R.string._986c_onboarding_no_coverage_button_get_dtc,
        ).format(planName),
        primaryButtonIconResId = R.drawable._986c_ic_account_circle_white,
        secondaryButtonText = context.getString(
            R.string._986c_onboarding_no_coverage_button_recheck,
        ),
        secondaryButtonStyle = SecondaryButtonStyle.GREY_BORDER,
        tertiaryButtonText = null,
        tertiaryButtonStyle = null,
        tertiaryContentDescription = null,
        layout = BotPagePromptLayout.PrimarySecondary,
        nextAction = Retry,
    )
}

// When the link has already been redeemed
fun noMatchLinkRedeemed(
    context: Context,
    firstName: String
): NoMatchPage {
    // Unlike the other two presets, this one puts firstName and planName into separate messages.
    val planName = "Personal Plan"
    return NoMatchPage(
        name = "LinkAlreadyRedeemed",
        tag = "",
        messages = listOf(
            context.getString(
                R.string._986c_onboarding_link_already_redeemed_a,
                firstName,
            ),
            context.getString(
                R.string._986c_onboarding_link_already_redeemed_b,
                planName,
            ),
        ),
        buttonText = context.getString(
            R.string._986c_onboarding_no_coverage_button_get_dtc,
        ).format(planName),
        primaryButtonIconResId = R.drawable._986c_ic_account_circle_white,
        secondaryButtonText = context.getString(R.string._986c_contact_support),
        secondaryButtonStyle = SecondaryButtonStyle.GREY_BORDER,
        tertiaryButtonText = null,
        tertiaryButtonStyle = null,
        tertiaryContentDescription = null,
        layout = BotPagePromptLayout.PrimarySecondary,
        nextAction = OfferDTC,
    )
}

/**
 * Shares the first message and primary button with noMatchRetryAttempt but uses a different second
 * message, the support secondary label and OfferDTC, so its buttons match noMatchLinkRedeemed.
 */
fun noMatchFinal(
    context: Context,
    firstName: String,
): NoMatchPage {
    val planName = "Personal Plan"
    return NoMatchPage(
        name = "FinalNoMatch",
        tag = "",
        messages = listOf(
            context.getString(
                R.string._986c_onboarding_no_coverage_message_a,
                firstName,
                planName,
            ),
            context.getString(
                R.string._986c_onboarding_no_coverage_message_b_dtc,
            ),
        ),
        buttonText = context.getString(
            R.string._986c_onboarding_no_coverage_button_get_dtc,
        ).format(planName),
        primaryButtonIconResId = R.drawable._986c_ic_account_circle_white,
        secondaryButtonText = context.getString(R.string._986c_contact_support),
        secondaryButtonStyle = SecondaryButtonStyle.GREY_BORDER,
        tertiaryButtonText = null,
        tertiaryButtonStyle = null,
        tertiaryContentDescription = null,
        layout = BotPagePromptLayout.PrimarySecondary,
        nextAction = OfferDTC,
    )
}
