/*
 * Assembles a VisitHistoryRouter. Each get call pulls the component, view, interactor and activity
 * from their providers, creates the bottom-modal and visit-summary builders from that component,
 * and finds the root content layout on the activity. The result is typed Any, so callers must cast
 * it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import android.app.Activity

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryBuilder

import dagger.internal.Factory

import javax.inject.Provider

@Suppress("MaxLineLength")
class RouterFactory(
  val componentProvider: Provider<VisitHistoryBuilder.Component>,
  val viewProvider: Provider<VisitHistoryView>,
  val interactorProvider: Provider<VisitHistoryInteractor>,
  val activityProvider: Provider<Activity>
) : Factory<Any> {

  override fun get(): Any {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    val activity = activityProvider.get()

    // Both child builders take the component as their parent, which works because Component
    // extends both of their ParentComponent interfaces.
    val bottomModalBuilder = BottomModalBuilder(component)
    val visitSummaryBuilder = VisitSummaryBuilder(component)
    // The lookup runs on every get call, so the activity's content holding root_view_content must
    // already be set by then.
    val rootViewContent = activity.findViewById<StackLayout>(R.id.root_view_content)
    return VisitHistoryRouter(view,
        interactor,
        component,
        bottomModalBuilder,
        visitSummaryBuilder,
        rootViewContent)
  }
}
