/*
 * Marker interface with no members, implemented by BrowserCovidSymptomChecker.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

interface CovidSymptomChecker
