/*
 * Builds the preferred-name screen as a RIB. build inflates the view, creates a fresh interactor,
 * and binds view, interactor, listener and params into the Dagger component along with the parent
 * component. The module then constructs the router from those same bound instances. The component
 * extends InteractorBaseComponent for the interactor, so the listener and params given to build
 * are the values available to the interactor's injected fields. The router is reached only through
 * the generated component's routerProvider.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.BindsInstance
import dagger.Provides

import javax.inject.Provider

class PreferredNameBuilder(dependency: ParentComponent) :
        ViewBuilder<
                PreferredNameView,
                PreferredNameRouter,
                PreferredNameBuilder.ParentComponent
                >(dependency)
{

    /**
     * Builds a new [PreferredNameRouter].
     *
     * @param parentViewGroup  parent view group that this router's view will be added to.
     * @param listener  The [com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameInteractor.Listener] reference.
     * @return a new [PreferredNameRouter].
     */
    fun build(parentViewGroup: ViewGroup, preferredNameParams: PreferredNameParams, listener: PreferredNameInteractor.Listener): PreferredNameRouter
    {
        // createView calls inflateView below, so the view exists before anything is bound into the
        // component.
        val view = createView(parentViewGroup)
        // This one instance is bound with @BindsInstance, so the router and the injected
        // interactor are the same object.
        val interactor = PreferredNameInteractor()

        // Dagger's generated builder throws if a required binding such as the parent component or
        // a @BindsInstance value is left unset; routerProvider.get() then runs Module.router.
        return DaggerPreferredNameBuilder_Component.builder()
                .parentComponent(dependency)
                .view(view)
                .interactor(interactor)
                .listener(listener)
                .params(preferredNameParams)
                .build()
                .routerProvider
                .get()

    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup?): PreferredNameView
    {
        // attachToRoot is false, so the view is not added to the parent here; the cast fails if
        // the layout's root is not a PreferredNameView.
        return inflater.inflate(R.layout._986c_preferred_name, parentViewGroup, false) as PreferredNameView
    }

    /**
     * Builder component for [PreferredNameBuilder].
     */
    @dagger.Component(
            dependencies = arrayOf(ParentComponent::class),
            modules = arrayOf(
                    PreferredNameBuilder.Module::class,
                    SchedulersModule::class
            )
    )
    interface Component : InteractorBaseComponent<PreferredNameInteractor>
    {
        /**
         * Returns the instance of [com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameRouter].
         * @return the instance of [com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameRouter].
         */
        val routerProvider: Provider<PreferredNameRouter>

        @dagger.Component.Builder
        interface Builder
        {
            @BindsInstance
            fun interactor(interactor: PreferredNameInteractor): Builder

            @BindsInstance
            fun view(view: PreferredNameView): Builder

            @BindsInstance
            fun listener(listener: PreferredNameInteractor.Listener): Builder

            @BindsInstance
            fun params(preferredNameParams: PreferredNameParams): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }

    // Declares no provisions, so the parent contributes no bindings, but the component builder
    // still requires an instance.
    interface ParentComponent
    {}

    @dagger.Module
    internal object Module
    {
        // Unscoped, so every routerProvider.get() constructs a new router from the component and
        // the view and interactor bound in build.
        @Provides
        @JvmStatic
        internal fun router(component: Component, view: PreferredNameView, interactor: PreferredNameInteractor) =
                PreferredNameRouter(view, interactor, component)
    }

    // Carries the form variant used to set up the view and the legal name reused when the user
    // keeps it; that name may be null.
    data class PreferredNameParams(
            val formType: PreferredNameFormType,
            val currentPatientLegalName: String?)
}
