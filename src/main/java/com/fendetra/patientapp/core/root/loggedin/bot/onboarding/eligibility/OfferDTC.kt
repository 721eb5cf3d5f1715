/*
 * Declares OfferDTC, the NextAction that noMatchLinkRedeemed and noMatchFinal set.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.eligibility

object OfferDTC : NextAction()
