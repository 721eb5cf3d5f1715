/*
 * Creates the visit summary screen as a RIB. The builder inflates a VisitSummaryView and packs the
 * visit details into interactor params. It then gets a VisitSummaryRouter from a component made
 * from the listener, view, interactor and params. The parent supplies only the listener through
 * ParentComponent.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummary
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import org.joda.time.DateTime

class VisitSummaryBuilder(dependency: ParentComponent) :
  ViewBuilder<VisitSummaryView, VisitSummaryRouter, VisitSummaryBuilder.ParentComponent>(dependency) {

  public override fun inflateView(
    inflater: LayoutInflater,
    parentViewGroup: ViewGroup
  ): VisitSummaryView {
    // attachToRoot is false, so the view is not added to parentViewGroup here; the cast throws
    // ClassCastException unless the layout root is a VisitSummaryView.
    return inflater.inflate(
      R.layout._986c_visit_summary,
      parentViewGroup,
      false
    ) as VisitSummaryView
  }

  interface ParentComponent {
    val visitSummaryListener: VisitSummaryInteractor.Listener
  }

  interface Component : InteractorBaseComponent<VisitSummaryInteractor> {
    fun visitSummaryRouter(): VisitSummaryRouter
  }

  /**
   * Builds a new [VisitSummaryRouter] for one visit.
   *
   * @param parentViewGroup parent view group that this router's view will be added to.
   * @param listener told when a related visit is clicked and when the summary is done.
   */
  fun build(
    parentViewGroup: ViewGroup,
    listener: VisitSummaryInteractor.Listener,
    encounterId: String,
    providerName: String,
    dependentFullName: String?,
    visitDate: DateTime,
    location: USStatesAndTerritories?,
    relatedVisits: List<VisitSummary>
  ): VisitSummaryRouter {
    val view = createView(parentViewGroup)
    val interactor = VisitSummaryInteractor()
    // Params takes dependentFullName before providerName, the reverse of build's parameter order,
    // so swapping them here would mix up the two strings.
    val params = VisitSummaryInteractor.Params(encounterId, dependentFullName, providerName, visitDate, location, relatedVisits)
    return DaggerVisitSummaryBuilder_Component(listener, view, interactor, params).visitSummaryRouter()
  }
}
