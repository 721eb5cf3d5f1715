package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class VisitSummaryBuilder(dependency: ParentComponent) :
  ViewBuilder<VisitSummaryView, VisitSummaryRouter, VisitSummaryBuilder.ParentComponent>(dependency) {

  public override fun inflateView(
    inflater: LayoutInflater,
    parentViewGroup: ViewGroup
  ): VisitSummaryView {
    // attachToRoot is false, so the caller attaches the view. The cast needs the layout's root
    // element to be a VisitSummaryView, or it throws ClassCastException.
    return inflater.inflate(
      R.layout._986c_visit_summary,
      parentViewGroup,
      false
    ) as VisitSummaryView
  }

  /**
   * The parent must supply the listener the interactor reports to.
   */
  interface ParentComponent {
    val visitSummaryListener: VisitSummaryInteractor.Listener
  }

  interface Component : InteractorBaseComponent<VisitSummaryInteractor>
}
