/*
 * Creates the check-in flow screen. build inflates the view and makes a CheckInFlowInteractor,
 * then copies the two caller flags onto it. It hands the parent dependency, the view and the
 * interactor to a Dagger component, whose checkInFlowRouter returns the router. The component also
 * implements the parent-component interface of each child screen the flow can host, so it acts as
 * their dependency source. The enclosing scope only has to supply the flow's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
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
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class CheckInFlowBuilder(dependency: ParentComponent) : ViewBuilder<CheckInFlowView, CheckInFlowRouter, CheckInFlowBuilder.ParentComponent>(dependency) {

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters and the view
   * is not added to it here. The layout's root must be a CheckInFlowView, or the cast throws
   * ClassCastException.
   */
  override fun inflateView(
    inflater: LayoutInflater,
    parentViewGroup: ViewGroup
  ): CheckInFlowView {
    return inflater.inflate(R.layout._986c_check_in_flow,
        parentViewGroup, false) as CheckInFlowView
  }

  /**
   * startInSelectService starts a follow-up visit (the issue is chosen before the chat);
   * triggeredBySync marks a required follow-up, whose recommended visit the list offers.
   */
  fun build(parentViewGroup: ViewGroup, startInSelectService: Boolean, triggeredBySync: Boolean): CheckInFlowRouter {
    // createView passes the parent to inflateView above, so the view exists before the component
    // is built.
    val view = createView(parentViewGroup)
    val interactor = CheckInFlowInteractor()
    // Both flags are set before the interactor reaches the component, so they already hold their
    // values when the router is returned. For example, build(parent, true, false) sets up a
    // follow-up visit that is not a required one.
    interactor.isFollowUpVisit = startInSelectService
    interactor.isRequiredFollowUpVisit = triggeredBySync
    val component = DaggerCheckInFlowBuilder_Component(dependency, view, interactor)
    return component.checkInFlowRouter()
  }

  /**
   * Extends fifteen child ParentComponent interfaces, so one component instance can be given to
   * each child builder as its dependency. A new child screen needs its ParentComponent added to
   * this list.
   */
  interface Component : InteractorBaseComponent<CheckInFlowInteractor>, AddressCollectionBuilder.ParentComponent,
    BottomModalBuilder.ParentComponent, CheckInListBuilder.ParentComponent, BotLegalUpdateBuilder.ParentComponent,
    ProfileSetupBuilder.ParentComponent, PediatricTipsBuilder.ParentComponent, InterstitialBuilder.ParentComponent,
    PlaceSearchBuilder.ParentComponent, CheckInAttestationBuilder.ParentComponent, NotificationsPromptBuilder.ParentComponent,
    SelectAnIssueBuilder.ParentComponent, VisitExpectationsBuilder.ParentComponent, PreferredNameBuilder.ParentComponent,
    GenderIdentityBuilder.ParentComponent, RacialIdentityBuilder.ParentComponent {
    fun checkInFlowRouter(): CheckInFlowRouter
  }

  interface ParentComponent {
    /**
     * The listener through which this flow reports back to its parent; every parent scope must
     * provide it.
     */
    fun getCheckInFlowListener(): CheckInFlowInteractor.Listener
  }
}
