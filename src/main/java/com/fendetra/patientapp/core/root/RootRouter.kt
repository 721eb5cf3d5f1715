/*
 * Switches the app's root between the logged-in flow, the logged-out flow, an unsupported-OS
 * notice, one blocking modal and an exit overlay. Each child is kept in a nullable field that is
 * non-null exactly while that child is attached. Each attach method builds the child router,
 * attaches it, adds its view to a RootView container and then stores it in its field. Each detach
 * method detaches the child, removes its view and clears the field. The thumbnail protector is
 * attached once in willAttach and is never tracked or detached here.
 */
package com.fendetra.patientapp.core.root

import com.fendetra.patientapp.core.components.appthumbnailprotector.AppThumbnailProtectorBuilder
import com.fendetra.patientapp.core.components.exit.ExitOverlayBuilder
import com.fendetra.patientapp.core.components.exit.ExitOverlayRouter
import com.fendetra.patientapp.core.root.deprecation.DeprecationBuilder
import com.fendetra.patientapp.core.root.deprecation.DeprecationRouter
import com.fendetra.patientapp.core.root.loggedin.LoggedInBuilder
import com.fendetra.patientapp.core.root.loggedin.LoggedInRouter
import com.fendetra.patientapp.core.root.loggedout.LoggedOutBuilder
import com.fendetra.patientapp.core.root.loggedout.LoggedOutRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView
import android.view.ViewGroup
import com.uber.rib.core.ViewRouter

class RootRouter(
    view: RootView,
    interactor: RootInteractor,
    component: RootBuilder.Component,
    val loggedInBuilder: LoggedInBuilder,
    val loggedOutBuilder: LoggedOutBuilder,
    val appThumbnailProtectorBuilder: AppThumbnailProtectorBuilder,
    val deprecationBuilder: DeprecationBuilder,
    val exitOverlayBuilder: ExitOverlayBuilder,
) : ViewRouter<RootView, RootInteractor>(view, interactor, component) {

    /**
     * The attach methods check these fields to skip duplicate attaches, and the detach methods
     * check them so they do nothing when the child is absent.
     */
    var loggedInRouter: LoggedInRouter? = null
    var loggedOutRouter: LoggedOutRouter? = null
    var deprecationRouter: DeprecationRouter? = null
    var exitOverlayRouter: ExitOverlayRouter? = null
    /**
     * This is typed as any ViewRouter because attachBlockingModal takes an arbitrary builder
     * lambda, and only one modal is held at a time.
     */
    var blockingModalRouter: ViewRouter<*, *>? = null

    /**
     * Its router is not stored, so no method in this class detaches it.
     */
    override fun willAttach() {
        // Attach the "App Thumbnail Protector" RIB immediately
        attachChild(appThumbnailProtectorBuilder.build())
    }

    /**
     * Attach the exit overlay over the content. Does nothing if it is already attached.
     */
    fun attachExitOverlay() {
        if (exitOverlayRouter != null) return

        // The overlay is built against and added to exitOverlayContentView rather than content,
        // and detachAll leaves it in place.
        exitOverlayRouter = exitOverlayBuilder
            .build(view.exitOverlayContentView)
            .also {
                attachChild(it)
                view.exitOverlayContentView.addView(it.view)
            }
    }

    /**
     * Attach the unsupported-OS notice. Does nothing if it is already attached.
     */
    fun attachDeprecationBuilder() {
        if (deprecationRouter != null) return

        deprecationRouter = deprecationBuilder
            .build(view.content)
            .also {
                attachChild(it)
                view.content.addView(it.view, AddTransition.FADE_IN)
            }
    }

    /**
     * Attach the blocking modal that [routerBuilder] builds, in place of the one shown before.
     */
    fun attachBlockingModal(routerBuilder: (ViewGroup) -> ViewRouter<*, *>) {
        // Removing the previous modal first means a second call replaces the modal instead of
        // stacking another. When no modal is shown, this call does nothing.
        detachBlockingModal()

        // The lambda gets content as the parent to build against, and the modal's view is added
        // without a transition.
        blockingModalRouter = routerBuilder(view.content)
            .also {
                attachChild(it)
                view.content.addView(it.view)
            }
    }

    /**
     * Attach the `Logged In` flow. Does nothing if it is already attached.
     */
    fun attachLoggedIn(accountId: String) {
        // accountId is used only by the first call. A later call with a different id is ignored
        // while a logged-in router exists.
        if (loggedInRouter != null) return

        // The field is assigned only after the child is attached and its view added. If build
        // throws, the field stays null and a later call can try again.
        val loggedInRouter = loggedInBuilder
            .build(view.content, accountId)
            .also {
                attachChild(it)
                view.content.addView(it.view, AddTransition.FADE_IN)
            }

        this.loggedInRouter = loggedInRouter
    }

    /**
     * Attach the `Logged Out` flow. Does nothing if it is already attached.
     */
    fun attachLoggedOut() {
        if (loggedOutRouter != null) return

        val loggedOutRouter = loggedOutBuilder
            .build(view.content)
            .also {
                attachChild(it)
                view.content.addView(it.view, AddTransition.FADE_IN)
            }

        this.loggedOutRouter = loggedOutRouter
    }

    /**
     * This clears only the children placed in content. withTransitions controls only the logged-in
     * and logged-out removals. The modal is always removed without a fade, and the deprecation
     * notice always fades out.
     */
    fun detachAll(withTransitions: Boolean) {
        detachLoggedIn(withTransitions)
        detachLoggedOut(withTransitions)
        detachBlockingModal()

        deprecationRouter?.also {
            detachChild(it)
            view.content.removeView(it.view, RemoveTransition.FADE_OUT)
            deprecationRouter = null
        }
    }

    /**
     * The child router is detached before its view leaves content. With fade set, the view fades
     * out instead of disappearing at once.
     */
    fun detachLoggedIn(fade: Boolean) {
        loggedInRouter?.also {
            detachChild(it)

            if (fade) {
                view.content.removeView(it.view, RemoveTransition.FADE_OUT)
            } else {
                view.content.removeView(it.view)
            }

            loggedInRouter = null
        }
    }

    /**
     * This mirrors detachLoggedIn for the logged-out child.
     */
    fun detachLoggedOut(fade: Boolean) {
        loggedOutRouter?.also {
            detachChild(it)

            if (fade) {
                view.content.removeView(it.view, RemoveTransition.FADE_OUT)
            } else {
                view.content.removeView(it.view)
            }

            loggedOutRouter = null
        }
    }

    /**
     * The modal view is always removed immediately, even when detachAll was asked for transitions.
     */
    fun detachBlockingModal() {
        blockingModalRouter?.also {
            detachChild(it)
            view.content.removeView(it.view)
            blockingModalRouter = null
        }
    }
}
