/*
 * Chooses the tour pages from a Boolean flag: a false flag, or a service with no partner, returns
 * the static pages unchanged. Otherwise a partner introduction page showing the partner's name
 * goes first.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.R
import io.reactivex.functions.Function

class PartnerTourPagePrepender(
        private val service: StandardTourPageService,
        private val staticPages: List<TourPage>)
    : Function<Any, List<TourPage>> {
    override fun apply(t: Any): List<TourPage> {
        // The input must be a Boolean, or this cast throws.
        val enablePartnerOnboarding = t as Boolean
        return when {
            !enablePartnerOnboarding -> staticPages
            else -> service.partner
                    ?.let { partner ->
                        listOf(TourPage.MemberTourPage(partner.partnerName, R.layout._986c_introduction_partner, R.id.welcome))
                                .plus(staticPages)
                    } ?: staticPages
        }
    }
}
