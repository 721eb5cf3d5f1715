/*
 * Builds the ordered list of tour pages, which always contains three fixed pages. A page naming
 * the partner goes in front of them when the feature flag emits true and a partner was supplied.
 * The choice is made inside map on the flag Single, so the list is built only once the flag emits.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider

import io.reactivex.Single

class StandardTourPageService(
        private val enableBSWHOnboarding: Single<Boolean>,
        internal val partner: ExpeditedOnboardingPartnerProvider.Partner?,
) : TourPageService {
    override fun getTourPages(): Single<List<TourPage>> {
        val staticPages = listOf(
                TourPage.StaticTourPage(
                        pageId = R.layout._986c_introduction_one,
                        initialFocusElementId = R.id.care_on_demand,
                ),
                TourPage.StaticTourPage(
                        pageId = R.layout._986c_introduction_two,
                        initialFocusElementId = R.id.board_certified_text_view,
                ),
                TourPage.StaticTourPage(
                        pageId = R.layout._986c_introduction_three,
                        initialFocusElementId = R.id.diagnose_and_treat,
                )
        )
        return enableBSWHOnboarding.map { enable ->
            if (enable && partner != null) {
                // The partner page goes first, so the tour opens on it and has four pages in
                // total.
                listOf(
                        TourPage.MemberTourPage(
                                memberName = partner.partnerName,
                                pageId = R.layout._986c_introduction_partner,
                                initialFocusElementId = R.id.welcome,
                        )
                ) + staticPages
            } else {
                staticPages
            }
        }
    }
}
