/*
 * Builds the visit history screen. build inflates the view for the given parent, creates a fresh
 * interactor and hands both, with the parent dependency, to the Dagger component, which returns
 * the router. ParentComponent declares what the parent must supply, and Component also serves as
 * the parent for the bottom-modal and visit-summary child builders.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class VisitHistoryBuilder(
  dependency: ParentComponent
) : ViewBuilder<VisitHistoryView, VisitHistoryRouter, VisitHistoryBuilder.ParentComponent>(
    dependency) {

  /**
   * Because attachToRoot is false, the view is not added to the parent here, and the cast throws
   * if the layout's root is not a VisitHistoryView.
   */
  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VisitHistoryView =
      inflater.inflate(R.layout._986c_visit_history, parentViewGroup, false) as VisitHistoryView

  interface ParentComponent {
    fun getVisitHistoryListener(): VisitHistoryInteractor.Listener
  }

  interface Component
    : InteractorBaseComponent<VisitHistoryInteractor>, BottomModalBuilder.ParentComponent, VisitSummaryBuilder.ParentComponent {
    fun visitHistoryRouter(): VisitHistoryRouter
  }

  /**
   * Builds a new [VisitHistoryRouter].
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   */
  fun build(parentViewGroup: ViewGroup): VisitHistoryRouter {
    val view = createView(parentViewGroup)
    // Each build call makes a new interactor and component, so routers from separate calls share
    // none of that state.
    val interactor = VisitHistoryInteractor()
    return DaggerVisitHistoryBuilder_Component(dependency, view, interactor).visitHistoryRouter()
  }
}
