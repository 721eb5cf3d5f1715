/*
 * Clears any held photo, removes the current page and returns an Observable that emits one Unit
 * once removal is done. With no page stored, the Observable emits at once; otherwise it waits for
 * the page's fade-out animation to end.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat

import android.view.animation.AnimationUtils

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.onAnimationEnd

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.CompletableSubject

internal class PageDetachFunction(
  private val interactor: BotChatInteractor
) : Function<Unit, Observable<Unit>> {
  override fun apply(unit: Unit): Observable<Unit> {
    interactor.imageIntentService.clearPhoto()
    val router = interactor.router
    val pageRouter = router.pageRouter
    val pageDetach = if (pageRouter == null) {
      Completable.complete()
    } else {
      // Completes once the page's fade-out animation has ended
      val pageDetachSubject = CompletableSubject.create()
      // The subject is completed from the animation-end callback, so the emitted Unit waits for
      // the fade-out.
      pageRouter.view.animation = AnimationUtils.loadAnimation(
          router.view.context, R.anim._986c_chat_page_fade_out).apply {
        onAnimationEnd { pageDetachSubject.onComplete() }
      }
      router.view.pageContainer.removeView(pageRouter.view)
      router.detachChild(pageRouter)
      // After this, a second call takes the Completable.complete() path.
      router.pageRouter = null
      pageDetachSubject
    }
    return pageDetach.andThen(Observable.just(Unit))
  }
}
