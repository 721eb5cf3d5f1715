/*
 * Builds the check-in attestation screen as a RIB. build inflates the view, creates the interactor
 * with the dependent's name and birth date, and passes the parent dependency, view and interactor
 * to the generated component, which yields the router. The Dagger module binds the view as the
 * interactor's presenter and provides the router and a logger tag. The parent must supply the
 * listener that receives the screen's results.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import org.joda.time.LocalDate
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import com.fendetra.patientapp.core.di.LoggerTag
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

class CheckInAttestationBuilder(
    dependency: ParentComponent,
) : ViewBuilder<CheckInAttestationView, CheckInAttestationRouter, CheckInAttestationBuilder.ParentComponent>(
    dependency
) {

    fun build(parentViewGroup: ViewGroup, dependentFullName: String, dependentDateOfBirth: LocalDate): CheckInAttestationRouter {
        val view = createView(parentViewGroup)
        val interactor = CheckInAttestationInteractor()
        // The dependent's details are set directly on the interactor before the component is
        // created.
        interactor.dependentFullName = dependentFullName
        interactor.dependentDateOfBirth = dependentDateOfBirth
        return DaggerCheckInAttestationBuilder_Component(dependency, view, interactor).checkInAttestationRouter()
    }

    @dagger.Module
    abstract class Module {

        /**
         * The view itself serves as the presenter, so the interactor's presenter calls reach
         * CheckInAttestationView.
         */
        @CheckInAttestationScope
        @Binds
        internal abstract fun bindCheckInAttestationPresenter(view: CheckInAttestationView): CheckInAttestationInteractor.CheckInAttestationPresenter

        @dagger.Module
        companion object {
            @CheckInAttestationScope
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: CheckInAttestationView,
                interactor: CheckInAttestationInteractor,
            ): CheckInAttestationRouter {
                return CheckInAttestationRouter(view, interactor, component)
            }

            @CheckInAttestationScope
            @Provides
            @LoggerTag
            @JvmStatic
            internal fun loggerTag(): String {
                // Yields "CheckInAttestationInteractor", qualified by LoggerTag so that it is kept
                // apart from other String bindings.
                return CheckInAttestationInteractor::class.java.simpleName
            }
        }
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup,
    ): CheckInAttestationView {
        // attachToRoot is false, so the view is not added to the parent here. The cast throws if
        // the layout's root is not a CheckInAttestationView.
        return inflater.inflate(R.layout._986c_check_in_attestation, parentViewGroup, false) as CheckInAttestationView
    }

    interface ParentComponent {
        val checkInAttestationListener: CheckInAttestationInteractor.Listener
    }

    @CheckInAttestationScope
    @dagger.Subcomponent(
            modules = [
                CheckInAttestationBuilder.Module::class
            ]
    )
    interface Component : InteractorBaseComponent<CheckInAttestationInteractor> {

        @dagger.Subcomponent.Builder
        interface Builder {

            @BindsInstance
            fun interactor(interactor: CheckInAttestationInteractor): Builder

            @BindsInstance
            fun parentComponent(component: ParentComponent): Builder
            fun build(): Component
        }
    }
}
