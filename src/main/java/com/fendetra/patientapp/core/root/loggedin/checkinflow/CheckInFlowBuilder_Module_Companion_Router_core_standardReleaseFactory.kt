/*
 * Assembles the check-in flow's router each time get() is called. The component, view and
 * interactor come from the three providers. The component is then handed to fifteen child
 * builders, one for each screen or step the router can attach. The view is searched for the
 * StackLayout that becomes the router's navigator, and all of these are passed into the
 * CheckInFlowRouter constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionBuilder
import com.fendetra.patientapp.core.android.controls.interstitial.InterstitialBuilder
import com.fendetra.patientapp.core.components.places.PlaceSearchBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity.RacialIdentityBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation.CheckInAttestationBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist.CheckInListBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity.GenderIdentityBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips.PediatricTipsBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue.SelectAnIssueBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations.VisitExpectationsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptBuilder
import com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate.BotLegalUpdateBuilder

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Keeps providers instead of ready objects, so nothing is resolved until get() runs.
 */
class `CheckInFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<CheckInFlowBuilder.Component>,
    @JvmField val viewProvider: Provider<CheckInFlowView>,
    @JvmField val interactorProvider: Provider<CheckInFlowInteractor>,
) : Factory<CheckInFlowRouter> {
    /**
     * Every call creates new child builders and a new router. Only the view, interactor and
     * component can be shared between calls, and that depends on how their providers are scoped.
     */
    override fun get(): CheckInFlowRouter {
        val component = this.componentProvider.get();
        val view = this.viewProvider.get();
        val interactor = this.interactorProvider.get();
        // All fifteen builders take the same component as their only argument, so each child
        // screen resolves its dependencies through the check-in flow's component.
        val addressCollectionBuilder = AddressCollectionBuilder(component);
        val bottomModalBuilder = BottomModalBuilder(component);
        val checkInListBuilder = CheckInListBuilder(component);
        val botLegalUpdateBuilder = BotLegalUpdateBuilder(component);
        val profileSetupBuilder = ProfileSetupBuilder(component);
        val pediatricTipsBuilder = PediatricTipsBuilder(component);
        val interstitialBuilder = InterstitialBuilder(component);
        val placeSearchBuilder = PlaceSearchBuilder(component);
        val checkInAttestationBuilder = CheckInAttestationBuilder(component);
        val notificationsPromptBuilder = NotificationsPromptBuilder(component);
        val selectAnIssueBuilder = SelectAnIssueBuilder(component);
        val visitExpectationsBuilder = VisitExpectationsBuilder(component);
        val preferredNameBuilder = PreferredNameBuilder(component);
        val genderIdentityBuilder = GenderIdentityBuilder(component);
        val racialIdentityBuilder = RacialIdentityBuilder(component);
        // This lookup needs the view fetched above. If the view has no child with this id,
        // assigning the null result to the non-null StackLayout type throws here.
        val navigator: StackLayout = view.findViewById(R.id.check_in_full_screen);
        // Arguments are positional: view, interactor and component first, then the builders, then
        // the navigator last. Any change to the order of CheckInFlowRouter's parameters must be
        // matched here.
        return CheckInFlowRouter(
            view,
            interactor,
            component,
            addressCollectionBuilder,
            bottomModalBuilder,
            checkInListBuilder,
            botLegalUpdateBuilder,
            profileSetupBuilder,
            pediatricTipsBuilder,
            interstitialBuilder,
            placeSearchBuilder,
            checkInAttestationBuilder,
            notificationsPromptBuilder,
            selectAnIssueBuilder,
            visitExpectationsBuilder,
            preferredNameBuilder,
            genderIdentityBuilder,
            racialIdentityBuilder,
            navigator,
        )
    }
}
