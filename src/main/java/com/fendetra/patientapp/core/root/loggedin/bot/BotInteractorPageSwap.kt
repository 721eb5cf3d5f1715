/*
 * Swaps the page shown by the bot router. When a page is attached, it gets a fade-out animation,
 * is detached from the router, has its view removed from the page container, and the page field is
 * cleared. The new model is emitted only after a completion subject, handed to the animation-end
 * callback, completes. With no current page the model is emitted at once.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import android.view.animation.AnimationUtils

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.BotPageView
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.util.onAnimationEnd

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.CompletableSubject

class BotInteractorPageSwap(private val interactor: BotInteractor) : Function<BotPageModel, Observable<BotPageModel>> {
    override fun apply(newPageModel: BotPageModel): Observable<BotPageModel> {
        // The cast throws ClassCastException if the interactor's router is not a BotRouter.
        val router = interactor.router as BotRouter
        val oldPage = router.page
        // Fade out and detach the current page before emitting the new one
        val detached = oldPage?.run {
            // The new model waits until this subject, passed to the animation-end callback,
            // completes.
            val detached = CompletableSubject.create()
            val pageView = view as BotPageView
            val detachedView = AnimationUtils.loadAnimation(
                router.view.context,
                R.anim._986c_component_fade_out,
            ).apply { onAnimationEnd(BotRouterDetachPageCallback(detached)) }
            pageView.animation = detachedView
            router.detachChild(this)
            router.view.pageContainer.removeView(view)
            // Clearing the page lets the attach consumer, which builds only when no page is set,
            // add the next one.
            router.page = null
            detached
        } ?: Completable.complete()
        // andThen subscribes to the just-observable only after detached completes, so the new
        // model is never emitted if detached never completes.
        return detached.andThen(Observable.just(newPageModel))
    }
}
