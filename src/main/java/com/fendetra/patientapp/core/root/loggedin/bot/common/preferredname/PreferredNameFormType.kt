package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

/**
 * Contexts the preferred-name form appears in; the presenter adjusts its view to each.
 */
enum class PreferredNameFormType
{
    ONBOARDING,
    CHECK_IN,
    CHECK_IN_PED
}
