/*
 * Assembles the profile setup screen. The builder inflates the layout as a ProfileSetupView,
 * creates the interactor and seeds it with the form type and dependent, then hands the parent
 * dependency, view and interactor to a Dagger component that yields the router. The module
 * provides the scoped router and the logger tag, and binds the view as the interactor's presenter.
 * ParentComponent is how the enclosing screen supplies the listener.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientDependent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.di.InteractorBuilder
import com.fendetra.patientapp.core.di.LoggerTag
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.Provides
import javax.inject.Scope

/**
 * Scope for this screen's component; the router and the presenter binding marked with it are
 * created once per component instance.
 */
@Scope
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
internal annotation class ProfileSetupScope

class ProfileSetupBuilder(dependency: ParentComponent) :
    ViewBuilder<ProfileSetupView, ProfileSetupRouter, ProfileSetupBuilder.ParentComponent>(dependency) {

    /**
     * Passing false for attachToRoot keeps the view out of the parent here; the cast throws
     * ClassCastException unless the layout's root is a ProfileSetupView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ProfileSetupView {
        return inflater.inflate(R.layout._986c_checkin_profile_setup, parentViewGroup, false) as ProfileSetupView
    }

    /**
     * Call once per screen instance; formType decides which fields validDataForFormType requires
     * before a request can be built.
     */
    fun build(parentViewGroup: ViewGroup, formType: ProfileSetupFormType, checkInPatientDependent: CheckInPatientDependent): ProfileSetupRouter {
        val view = createView(parentViewGroup)
        val interactor = ProfileSetupInteractor()
        interactor.formType = formType
        interactor.checkInPatientDependent = checkInPatientDependent
        return DaggerProfileSetupBuilder_Component(dependency, view, interactor).profileSetupRouter()
    }

    @dagger.Module
    abstract class Module {

        @dagger.Module
        companion object {

            @Provides
            @ProfileSetupScope
            @JvmStatic
            internal fun router(
                component: Component,
                view: ProfileSetupView,
                interactor: ProfileSetupInteractor
            ): ProfileSetupRouter {
                return ProfileSetupRouter(view, interactor, component)
            }

            @LoggerTag
            @Provides
            @JvmStatic
            internal fun loggerTag(): String {
                return ProfileSetupInteractor::class.java.simpleName
            }
        }

        /**
         * The view itself serves as the presenter, so ProfileSetupView must implement
         * ProfileSetupInteractor.ProfileSetupPresenter.
         */
        @Binds
        @ProfileSetupScope
        internal abstract fun presenter(view: ProfileSetupView): ProfileSetupInteractor.ProfileSetupPresenter
    }

    @dagger.Component(
        modules = [Module::class], dependencies = [
            ParentComponent::class
        ]
    )
    @ProfileSetupScope
    interface Component : InteractorBaseComponent<ProfileSetupInteractor> {

        @dagger.Component.Builder
        abstract class Builder : InteractorBuilder<ProfileSetupInteractor, Component>()
    }

    /**
     * Must be implemented by the enclosing component, and its listener receives the interactor's
     * callbacks, such as parent/guardian link clicks.
     */
    interface ParentComponent {
        val profileSetupListener: ProfileSetupInteractor.Listener
    }
}
