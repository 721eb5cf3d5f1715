package com.fendetra.patientapp.core.root

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.ActivityModule
import com.fendetra.patientapp.core.components.appthumbnailprotector.AppThumbnailProtectorBuilder
import com.fendetra.patientapp.core.components.exit.ExitOverlayBuilder
import com.fendetra.patientapp.core.network.ConnectivityMonitor
import com.fendetra.patientapp.core.root.deprecation.DeprecationBuilder
import com.fendetra.patientapp.core.root.loggedin.LoggedInBuilder
import com.fendetra.patientapp.core.root.loggedout.LoggedOutBuilder
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

class RootBuilder(dependency: ParentComponent) : ViewBuilder<RootView, RootRouter, RootBuilder.ParentComponent>(dependency) {

    /** Dependencies needed from parent. */
    interface ParentComponent

    /**
     * Builds the Root RIB: its view, interactor and component, and returns its router.
     */
    fun build(parentViewGroup: ViewGroup): RootRouter {
        val view = createView(parentViewGroup)
        val interactor = RootInteractor()
        return DaggerRootBuilder_Component(ActivityModule(), dependency, interactor, view).rootRouter()
    }

    abstract class Module {

        companion object {
            /**
             * The one component is passed to every child builder, which works because Component
             * extends each builder's ParentComponent.
             */
            @JvmStatic
            internal fun router(
                component: Component,
                view: RootView,
                interactor: RootInteractor
            ) = RootRouter(
                view,
                interactor,
                component,
                LoggedInBuilder(component),
                LoggedOutBuilder(component),
                AppThumbnailProtectorBuilder(component),
                DeprecationBuilder(component),
                ExitOverlayBuilder(component),
            )

            @JvmStatic
            internal fun loggedOutListener(interactor: RootInteractor): RootInteractor.LoggedOutListener {
                // LoggedOutListener is an inner class, so it can only be created from an existing
                // interactor instance.
                return interactor.LoggedOutListener()
            }

            @JvmStatic
            internal fun loggerTag(): String = RootInteractor::class.java.simpleName

            @JvmStatic
            internal fun connectivityMonitor(context: Context): ConnectivityMonitor = ConnectivityMonitor(context)

            /**
             * The URL the app was opened with: the launch intent's data, or empty for a plain start.
             */
            @JvmStatic
            internal fun appOpenUrl(activity: Activity): String = activity.intent?.dataString.orEmpty()
        }
    }

    /**
     * Inflates the view hierarchy associated with the RIB.
     *
     * @param inflater [LayoutInflater] to handle inflation of views from layout files.
     * @param parentViewGroup parent [ViewGroup] that this RIB's view will be attached to — the RIB is responsible
     * for inflating its view and returning it from this method, but **should not** add it to the
     * [ViewGroup].
     * @return root [View] object of this RIB.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): RootView {
        // attachToRoot is false because the caller adds the view. The cast throws if the layout's
        // root view is not a RootView.
        return inflater.inflate(R.layout._986c_root_view, parentViewGroup, false) as RootView
    }

    /**
     * If a child builder is added to the router, its ParentComponent must also be added here.
     */
    interface Component :
        InteractorBaseComponent<RootInteractor>,
        LoggedInBuilder.ParentComponent,
        LoggedOutBuilder.ParentComponent,
        AppThumbnailProtectorBuilder.ParentComponent,
        DeprecationBuilder.ParentComponent,
        ExitOverlayBuilder.ParentComponent {

        fun rootRouter(): RootRouter
    }
}
