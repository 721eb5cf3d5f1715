/*
 * Assembles the login screen: build inflates a LoginView, creates a bare LoginInteractor and
 * passes both, with the parent dependency and the autoFocus flag, into a Dagger component. That
 * component's router provider wires in the phone and code step builders. The component also serves
 * as the parent component of both child builders, and the listeners it provides are inner objects
 * of the same interactor, so step callbacks flow back into that interactor's state.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedout.login.logincode.LoginCodeBuilder
import com.fendetra.patientapp.core.root.loggedout.login.logincode.LoginCodeInteractor
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.LoginPhoneBuilder
import com.fendetra.patientapp.core.root.loggedout.login.loginphone.LoginPhoneInteractor
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

@InteractorScope
class LoginBuilder(dependency: ParentComponent) :
    ViewBuilder<LoginView, LoginRouter, LoginBuilder.ParentComponent>(dependency) {

    /** Builds a new [LoginRouter].  */
    fun build(parentViewGroup: ViewGroup, autoFocus: Boolean): LoginRouter {
        // createView goes through inflateView below, so the returned view is not yet added to
        // parentViewGroup.
        val view: LoginView = createView(parentViewGroup)
        val interactor = LoginInteractor()
        // The view, interactor and autoFocus are bound as instances, which makes them injectable
        // anywhere in this graph, including the interactor's own autoFocus and presenter fields.
        val component = DaggerLoginBuilder_Component.builder()
            .parentComponent(dependency)
            .view(view)
            .interactor(interactor)
            .autoFocus(autoFocus)
            .build()
        return component.loginRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): LoginView {
        // attachToRoot is false so the caller decides when to add the view; the cast requires the
        // layout's root element to be a LoginView.
        return inflater.inflate(R.layout._986c_login_view, parentViewGroup, false) as LoginView
    }

    interface ParentComponent {
        /**
         * The only thing this screen takes from its parent: the listener told when login finishes.
         */
        fun loginListener(): LoginInteractor.Listener
    }

    @dagger.Module
    abstract class Module {

        /**
         * LoginView implements LoginPresenter, so the view itself serves as the interactor's
         * presenter.
         */
        @Binds
        @InteractorScope
        internal abstract fun presenter(view: LoginView): LoginInteractor.LoginPresenter

        @dagger.Module
        companion object {

            @InteractorScope
            @Provides
            @JvmStatic
            internal fun router(
                component: Component,
                view: LoginView,
                interactor: LoginInteractor,
            ): LoginRouter {
                // The component is passed as the parent to both step builders, which works because
                // Component extends both of their ParentComponent interfaces.
                return LoginRouter(
                    view,
                    interactor,
                    component,
                    LoginPhoneBuilder(component),
                    LoginCodeBuilder(component)
                )
            }

            @InteractorScope
            @Provides
            @JvmStatic
            internal fun loginPhoneListener(interactor: LoginInteractor): LoginPhoneInteractor.Listener {
                // An inner instance, so phone step callbacks write submittedPhoneNumber and drive
                // the router of this same interactor.
                return interactor.LoginPhoneListener()
            }

            @InteractorScope
            @Provides
            @JvmStatic
            internal fun loginCodeListener(interactor: LoginInteractor): LoginCodeInteractor.Listener {
                return interactor.LoginCodeListener()
            }

            @InteractorScope
            @Provides
            @JvmStatic
            internal fun loggerTag(): String {
                // The only unqualified String binding here, so any String injected in this graph
                // receives "LoginInteractor".
                return LoginInteractor::class.java.simpleName
            }
        }
    }

    @InteractorScope
    @dagger.Component(
        modules = [Module::class],
        dependencies = [ParentComponent::class]
    )
    interface Component : InteractorBaseComponent<LoginInteractor>,
        LoginPhoneBuilder.ParentComponent, LoginCodeBuilder.ParentComponent {

        fun loginRouter(): LoginRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: LoginInteractor): Builder

            @BindsInstance
            fun view(view: LoginView): Builder

            @BindsInstance
            fun autoFocus(autoFocus: Boolean): Builder

            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }
}
