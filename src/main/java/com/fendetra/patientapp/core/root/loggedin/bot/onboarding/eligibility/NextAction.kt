package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility

// What should be done after a no match page
sealed class NextAction
