/*
 * Assembles the check-in list screen: it inflates the view, creates the interactor and gives it
 * the params, then passes the parent dependency, view and interactor to a Dagger component whose
 * module constructs the router. The parent component must supply the listener that receives the
 * user's check-in choice.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInListParams
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides

class CheckInListBuilder(dependency: ParentComponent) : ViewBuilder<CheckInListView, CheckInListRouter, CheckInListBuilder.ParentComponent>(dependency) {

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): CheckInListView {
        // The root of the layout must be a CheckInListView, or this cast throws. Passing false
        // here leaves attaching the view to the router rather than the parent group.
        return inflater.inflate(R.layout._986c_checkinlist_view, parentViewGroup, false) as CheckInListView
    }

    fun build(parentViewGroup: ViewGroup, params: CheckInListParams): CheckInListRouter {
        val view = createView(parentViewGroup)
        val interactor = CheckInListInteractor()
        // The params must be set before the interactor becomes active, because didBecomeActive
        // reads this lateinit property and would throw if it were unset.
        interactor.checkInListParams = params
        return DaggerCheckInListBuilder_Component(dependency, view, interactor).checkInListRouter()
    }

    interface ParentComponent {
        fun checkInListListener(): CheckInListInteractor.Listener
    }

    @dagger.Module
    class Module {
        companion object {
            @CheckInListScope
            @Provides
            @JvmStatic
            internal fun router(
                    component: Component,
                    view: CheckInListView,
                    interactor: CheckInListInteractor
            ): CheckInListRouter {
                return CheckInListRouter(view, interactor, component)
            }
        }
    }

    @CheckInListScope
    @dagger.Component(
            modules = [
                Module::class
            ],
            dependencies = [
                ParentComponent::class
            ]
    )
    /**
     * Through InteractorBaseComponent, this component can inject the interactor's lateinit fields,
     * such as its presenter and services.
     */
    interface Component : InteractorBaseComponent<CheckInListInteractor> {
        @dagger.Component.Builder
        interface Builder {
            /**
             * These bindings make the given interactor and view injectable, for example as
             * arguments to router() in the module.
             */
            @BindsInstance fun interactor(presenter: CheckInListInteractor): Builder
            @BindsInstance fun view(view: CheckInListView): Builder
            fun parentComponent(component: ParentComponent): Builder
            fun build(): Component
        }
    }
}
