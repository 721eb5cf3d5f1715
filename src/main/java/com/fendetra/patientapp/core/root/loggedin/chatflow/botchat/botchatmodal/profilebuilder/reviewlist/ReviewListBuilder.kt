/*
 * Assembles the review list screen: build inflates the view, creates a fresh interactor, and
 * passes both into a Dagger component along with the parent dependency, the items stream and three
 * display strings, then returns the component's router. The module binds the view as the
 * interactor's presenter. The three strings are told apart by qualifier annotations because all
 * share the type String. The parent component must supply the listener the interactor reports to.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.BindsInstance
import dagger.Provides

import io.reactivex.Observable

class ReviewListBuilder(dependency: ParentComponent) :
    ViewBuilder<ReviewListView, ReviewListRouter, ReviewListBuilder.ParentComponent>(dependency) {

    /**
     * Builds a new [ReviewListRouter].
     *
     * @param parentViewGroup parent view group that this router's view will be added to.
     * @return a new [ReviewListRouter].
     */
    fun build(
        parentViewGroup: ViewGroup,
        items: Observable<List<ProfileItemViewModel>>,
        emptyItemContent: String,
        addItemContent: String,
        sendButtonContent: String
    ): ReviewListRouter {
        // createView goes through inflateView below, so the view exists before the component binds
        // it.
        val view = createView(parentViewGroup)
        // A new interactor on each build, bound as an instance so the router receives this same
        // object.
        val interactor = ReviewListInteractor()
        // Every @BindsInstance setter and parentComponent must be called before build, or Dagger's
        // build throws for the missing binding.
        val component =
            DaggerReviewListBuilder_Component.builder()
                .schedulersModule(SchedulersModule())
                .parentComponent(dependency)
                .interactor(interactor)
                .view(view)
                .items(items)
                .emptyItemContent(emptyItemContent)
                .addItemContent(addItemContent)
                .sendButtonContent(sendButtonContent)
                .build()
        return component.reviewListRouter()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): ReviewListView {
        // attachToRoot is false, so the view comes back unattached; the cast fails if the layout's
        // root is not a ReviewListView.
        return inflater.inflate(R.layout._986c_in_review_list, parentViewGroup, false) as ReviewListView
    }

    interface ParentComponent {
        /**
         * The only binding taken from the parent: the listener the interactor injects to report
         * done, add and remove events.
         */
        fun getReviewListListener(): ReviewListInteractor.Listener
    }

    @dagger.Module
    internal abstract class Module {

        /**
         * The view itself is the presenter, bound once per component.
         */
        @ReviewListScope
        @dagger.Binds
        abstract fun presenter(view: ReviewListView): ReviewListInteractor.ReviewListPresenter

        companion object {

           /**
            * The component type is bound by Dagger automatically, so the router can receive the
            * component that created it.
            */
           @ReviewListScope
           @Provides
           internal fun router(
               component: Component,
               view: ReviewListView,
               interactor: ReviewListInteractor): ReviewListRouter {
               return ReviewListRouter(view, interactor, component)
           }
        }
    }

    @ReviewListScope
    @dagger.Component(
        modules = [Module::class, SchedulersModule::class],
        dependencies = [ParentComponent::class]
    )
    interface Component : InteractorBaseComponent<ReviewListInteractor> {
        fun reviewListRouter(): ReviewListRouter

        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun interactor(interactor: ReviewListInteractor): Builder

            @BindsInstance
            fun view(view: ReviewListView): Builder

            @BindsInstance
            fun items(items: Observable<List<ProfileItemViewModel>>): Builder

            /**
             * Qualifiers keep the three String bindings apart; without them Dagger would report
             * duplicate bindings for String.
             */
            @BindsInstance
            fun emptyItemContent(@EmptyItemContent str: String): Builder

            @BindsInstance
            fun addItemContent(@AddItemContent str: String): Builder

            @BindsInstance
            fun sendButtonContent(@SendButtonContent str: String): Builder

            fun parentComponent(component: ParentComponent): Builder
            fun schedulersModule(module: SchedulersModule): Builder
            fun build(): Component
        }
    }
}
