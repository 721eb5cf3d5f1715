/*
 * Builds the place search screen. build inflates the parent view, creates the interactor, and
 * binds both, with the per-search inputs, into a Dagger component whose module constructs the
 * router. The component also acts as the parent component for four child builders (form, home, bot
 * home and list), which are handed to the router. The module gives the children listener objects
 * created from the same interactor, under named qualifiers. The only thing the parent has to
 * supply is placeSearchListener.
 */
package com.fendetra.patientapp.core.components.places

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.SchedulersModule
import com.fendetra.patientapp.core.components.places.bothome.PlaceSearchBotHomeBuilder
import com.fendetra.patientapp.core.components.places.form.PlaceSearchFormBuilder
import com.fendetra.patientapp.core.components.places.home.PlaceSearchHomeBuilder
import com.fendetra.patientapp.core.components.places.list.PlaceSearchListBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

import dagger.Binds
import dagger.BindsInstance
import dagger.Provides

import javax.inject.Named

class PlaceSearchBuilder(dependency: ParentComponent) :
    ViewBuilder<PlaceSearchView, PlaceSearchRouter, PlaceSearchBuilder.ParentComponent>(dependency) {

    /**
     * Builds and returns [PlaceSearchRouter].
     */
    fun build(
        parentViewGroup: ViewGroup,
        placeType: PlaceType,
        place: Place? = null,
        patientId: String,
        headerMode: HeaderMode = HeaderMode.SKIP_CONTINUE,
        botContext: BotContext = BotContext.OUTSIDE_BOT,
        fullscreenView: ViewGroup,
    ): PlaceSearchRouter {
        // The view is created before the component because it is bound as an instance and then
        // used as both the presenter and the router's view.
        val view = createView(parentViewGroup)
        // One interactor instance is bound into the graph, so the router and every listener
        // provider share it.
        val interactor = PlaceSearchInteractor()
        // place is the only nullable binding, so a search can start without a Place. A new
        // SchedulersModule is created on each build, so each search gets its own component graph.
        val component = DaggerPlaceSearchBuilder_Component.builder()
            .schedulersModule(SchedulersModule())
            .parentComponent(dependency)
            .interactor(interactor)
            .view(view)
            .place(place)
            .placeType(placeType)
            .patientId(patientId)
            .headerMode(headerMode)
            .botContext(botContext)
            .fullscreenView(fullscreenView)
            .build()
        // The router provider is scoped to PlaceSearchScope, so repeated calls on this component
        // return the same router.
        return component.placeSearchRouter()
    }

    /**
     * The view is inflated without attaching it to the parent. The cast throws ClassCastException
     * if the layout's root is not a PlaceSearchView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): PlaceSearchView =
        inflater.inflate(R.layout._986c_places_search_parent, parentViewGroup, false) as PlaceSearchView

    /**
     * Dependencies that the parent should expose to children.
     */
    interface ParentComponent {
        /**
         * This is the only dependency this builder requires from its parent.
         */
        val placeSearchListener: PlaceSearchInteractor.Listener
    }

    /**
     * Allows components created by this builder to access upstream dependencies.
     */
    @PlaceSearchScope
    @dagger.Component(
        modules = [SchedulersModule::class, PlaceSearchBuilder.Module::class],
        dependencies = [ParentComponent::class]
    )
    /**
     * The component extends each child builder's ParentComponent, so it can be passed directly as
     * their dependency. Dagger must satisfy every member of those interfaces from this graph.
     */
    interface Component :
        InteractorBaseComponent<PlaceSearchInteractor>,
        PlaceSearchFormBuilder.ParentComponent,
        PlaceSearchHomeBuilder.ParentComponent,
        PlaceSearchBotHomeBuilder.ParentComponent,
        PlaceSearchListBuilder.ParentComponent,
        BuilderComponent {
        /**
         * Each BindsInstance setter puts its argument into the graph by type. Because
         * fullscreenView is bound as a plain ViewGroup, any unqualified ViewGroup request in this
         * graph resolves to it.
         */
        @dagger.Component.Builder
        interface Builder {
            @BindsInstance
            fun view(view: PlaceSearchView): Builder

            @BindsInstance
            fun interactor(interactor: PlaceSearchInteractor): Builder

            @BindsInstance
            fun place(place: Place?): Builder

            @BindsInstance
            fun placeType(placeType: PlaceType): Builder

            @BindsInstance
            fun patientId(patientId: String): Builder

            @BindsInstance
            fun headerMode(headerMode: HeaderMode): Builder

            @BindsInstance
            fun botContext(botContext: BotContext): Builder

            @BindsInstance
            fun fullscreenView(fullscreenView: ViewGroup): Builder

            fun schedulersModule(schedulersModule: SchedulersModule?): Builder

            /**
             * This supplies placeSearchListener to the graph.
             */
            fun parentComponent(component: ParentComponent?): Builder

            fun build(): Component
        }
    }

    /**
     * Exposes the router built by the component.
     */
    interface BuilderComponent {
        fun placeSearchRouter(): PlaceSearchRouter
    }

    /**
     * Dagger module.
     */
    @dagger.Module
    abstract class Module {
        /**
         * The view itself is bound as the presenter and scoped, so the interactor talks to the
         * same view instance that the router holds.
         */
        @PlaceSearchScope
        @Binds
        abstract fun placeSearchPresenter(view: PlaceSearchView): PlaceSearchInteractor.PlaceSearchPresenter

        @dagger.Module
        companion object {
            @JvmStatic
            @Provides
            @PlaceSearchScope
            internal fun router(
                component: Component,
                view: PlaceSearchView,
                interactor: PlaceSearchInteractor,
                fullscreenView: ViewGroup
            ): PlaceSearchRouter {
                // Each child builder takes this component as its parent component, and through it
                // reaches the named listeners below.
                val formBuilder = PlaceSearchFormBuilder(component)
                val listBuilder = PlaceSearchListBuilder(component)
                val botHomeBuilder = PlaceSearchBotHomeBuilder(component)
                val homeBuilder = PlaceSearchHomeBuilder(component)
                // findViewById returns null if the inflated layout has no
                // R.id.place_content_frame.
                return PlaceSearchRouter(
                    view,
                    interactor,
                    component,
                    view.findViewById(R.id.place_content_frame),
                    homeBuilder,
                    botHomeBuilder,
                    formBuilder,
                    listBuilder,
                    fullscreenView,
                )
            }

            /**
             * This is an unqualified String binding, so any plain String injected in this graph
             * receives "PlaceSearchInteractor".
             */
            @JvmStatic
            @Provides
            internal fun loggerTag(): String {
                return PlaceSearchInteractor::class.java.simpleName
            }

            /**
             * The result is typed Any, so consumers inject it by name and must cast it. The
             * provider is unscoped, so each injection creates a new inner listener bound to the
             * same interactor.
             */
            @JvmStatic
            @Named("placeSearchListener")
            @Provides
            internal fun providePcpSearchListener(
                interactor: PlaceSearchInteractor,
            ): Any {
                return interactor.PlaceSearchListener()
            }

            /**
             * This is the listener handed to the home child under "placeSearchHomeListener",
             * created fresh on each injection.
             */
            @JvmStatic
            @Named("placeSearchHomeListener")
            @Provides
            internal fun providePcpViewListener(
                interactor: PlaceSearchInteractor,
            ): Any {
                return interactor.PlaceSearchHomeListener()
            }

            /**
             * This is the listener for the bot home child. Like the others, it is unscoped and
             * typed Any.
             */
            @JvmStatic
            @Named("placeSearchBotHomeListener")
            @Provides
            internal fun provideSearchBotHomeListener(
                interactor: PlaceSearchInteractor,
            ): Any {
                return interactor.PlaceSearchBotHomeListener()
            }

            /**
             * This is the listener for the form child. It is unscoped, so each injection creates a
             * new instance.
             */
            @JvmStatic
            @Named("placeSearchFormListener")
            @Provides
            internal fun providePlaceSearchFormListener(
                interactor: PlaceSearchInteractor,
            ): Any {
                return interactor.PlaceSearchFormListener()
            }
        }
    }
}
