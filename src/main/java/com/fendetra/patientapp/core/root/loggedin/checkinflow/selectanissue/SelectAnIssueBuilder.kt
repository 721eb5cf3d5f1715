/*
 * Assembles the select-an-issue screen: it inflates the view from a layout, creates the interactor
 * with the patient id and optional recommended visit, and lets a Dagger subcomponent wire the
 * router, view and interactor together. The parent must supply the listener that receives the
 * chosen issue. The module provides the router plus one logger tag and one IssueViewModelAdapter
 * per SelectAnIssueScope.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Provides
import dagger.Subcomponent

class SelectAnIssueBuilder(dependency: ParentComponent) :
    ViewBuilder<SelectAnIssueView, SelectAnIssueRouter, SelectAnIssueBuilder.ParentComponent>(dependency) {

    /**
     * Inflates a new [SelectAnIssueView].
     *
     * @param parentViewGroup parent view group that this view will be added to.
     * @return a new [SelectAnIssueView].
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): SelectAnIssueView =
        inflater.inflate(R.layout._986c_select_an_issue, parentViewGroup, false) as SelectAnIssueView

    /**
     * The interactor is created here rather than by Dagger, so both inputs are set on it before
     * the component that holds it is built.
     */
    fun build(parentViewGroup: ViewGroup, checkInPatientId: String, recommendedVisit: RecommendedFollowUpVisit?): SelectAnIssueRouter {
        val view = createView(parentViewGroup)
        val interactor = SelectAnIssueInteractor()
        interactor.checkInPatientId = checkInPatientId
        // A null value makes the interactor use the regular follow-up display on activation.
        interactor.recommendedVisit = recommendedVisit
        return DaggerSelectAnIssueBuilder_Component(dependency, view, interactor).selectAnIssueRouter()
    }

    interface ParentComponent {
        val selectAnIssueListener: SelectAnIssueInteractor.Listener
    }

    @dagger.Module
    abstract class Module {
        companion object {
            @JvmStatic
            @Provides
            internal fun router(
                component: Component,
                view: SelectAnIssueView,
                interactor: SelectAnIssueInteractor
            ): SelectAnIssueRouter =
                SelectAnIssueRouter(view, interactor, component)

            /**
             * Scoped, so every request within one component gets the same tag.
             */
            @JvmStatic
            @SelectAnIssueScope
            @Provides
            internal fun loggerTag(): String =
                SelectAnIssueInteractor::class.java.simpleName

            @JvmStatic
            @SelectAnIssueScope
            @Provides
            internal fun issueViewModelAdapter(resources: Resources): IssueViewModelAdapter =
                IssueViewModelAdapter(resources)
        }
    }

    @SelectAnIssueScope
    @Subcomponent(modules = [Module::class])
    interface Component : InteractorBaseComponent<SelectAnIssueInteractor>
}
