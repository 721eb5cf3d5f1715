/*
 * Assembles the update-card wrapper unit. build inflates the view, creates a fresh interactor and
 * wires both, together with the parent's listener, into a Dagger component whose router it
 * returns. The module gives each component one router, which carries an AddCardBuilder whose
 * parent is this component. It also supplies the interactor's inner AddCardListener, through which
 * that child card form reports back.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.addcard.AddCardBuilder
import com.fendetra.patientapp.core.root.loggedout.login.InteractorScope
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder
import dagger.BindsInstance
import dagger.Provides

class UpdateCardWrapperBuilder(dependency: ParentComponent) :
    ViewBuilder<UpdateCardWrapperView, UpdateCardWrapperRouter, UpdateCardWrapperBuilder.ParentComponent>(dependency) {
    /**
     * Each call makes a new view, interactor and component. The interactor is bound as an
     * instance, so the router and the AddCardListener provided later share this same object.
     */
    fun build(parentViewGroup: ViewGroup): UpdateCardWrapperRouter {
        val view = createView(parentViewGroup)
        val interactor = UpdateCardWrapperInteractor()
        val component = DaggerUpdateCardWrapperBuilder_Component
            .builder()
            .parentComponent(dependency)
            .interactor(interactor)
            .view(view)
            .build()
        return component.router()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): UpdateCardWrapperView {
        // Passing false returns the view without adding it to the parent, so the caller must
        // attach it. The cast fails if the layout's root is not an UpdateCardWrapperView.
        return inflater.inflate(R.layout._986c_update_card_wrapper, parentViewGroup, false) as UpdateCardWrapperView
    }

    /**
     * The parent only has to supply the listener that receives the saved, back, error and network
     * events.
     */
    interface ParentComponent {
        fun getUpdateCardWrapperListener(): UpdateCardWrapperInteractor.Listener
    }

    @dagger.Module
    abstract class Module {
        @dagger.Module
        companion object {
            @Provides
            @InteractorScope
            internal fun router(
                component: Component,
                view: UpdateCardWrapperView,
                interactor: UpdateCardWrapperInteractor,
            ): UpdateCardWrapperRouter {
                // Passing component as the AddCardBuilder's parent works because Component also
                // implements AddCardBuilder.ParentComponent.
                return UpdateCardWrapperRouter(view, interactor, component, AddCardBuilder(component))
            }

            @Provides
            @InteractorScope
            internal fun addCardListener(interactor: UpdateCardWrapperInteractor): UpdateCardWrapperInteractor.AddCardListener =
                interactor.AddCardListener()
        }
    }

    @InteractorScope
    @dagger.Component(
        modules = [Module::class],
        dependencies = [ParentComponent::class],
    )
    /**
     * Because it extends AddCardBuilder.ParentComponent, this graph must satisfy everything the
     * child builder asks its parent for.
     */
    interface Component : InteractorBaseComponent<UpdateCardWrapperInteractor>, AddCardBuilder.ParentComponent {
        fun router(): UpdateCardWrapperRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: UpdateCardWrapperInteractor): Builder

            @BindsInstance
            fun view(view: UpdateCardWrapperView): Builder

            /**
             * Not bound as an instance; it is a component dependency whose
             * getUpdateCardWrapperListener feeds injection. build fails if it was never set.
             */
            fun parentComponent(component: ParentComponent): Builder

            fun build(): Component
        }
    }
}
