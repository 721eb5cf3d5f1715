/*
 * Owns the bot's header and page child routers. It adds each child's view to the matching BotView
 * container and keeps a reference for back handling and removal. At most one header is ever
 * attached. attachPage overwrites the page reference without removing the old page, so callers
 * detach first, as BotInteractor does.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.root.browser.ChromeCustomTabBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.botheader.BotHeaderBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.botheader.BotHeaderRouter
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.BotPageBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.botpage.BotPageRouter
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject

class BotRouter(
    view: BotView,
    interactor: BotInteractor,
    component: BotBuilder.Component,
    val botHeaderBuilder: BotHeaderBuilder,
    val pageBuilder: BotPageBuilder,
    chromeCustomTabBuilder: ChromeCustomTabBuilder,
) : ViewRouter<BotView, BotInteractor>(view, interactor, component) {
    /**
     * Widens attachChild and detachChild to public so they can be called from outside this router.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)
    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)
  var header: BotHeaderRouter? = null
  var page: BotPageRouter? = null

  fun attachHeader(headerModel: Observable<BotHeaderModel>) {
    if (header == null) {
      val headerRouter = botHeaderBuilder.build(view.headerContainer, headerModel)
      attachChild(headerRouter)
      view.headerContainer.addView(headerRouter.view)
      header = headerRouter
    }
  }

  fun attachPage(page: BotPageModel) {
    val pageRouter = pageBuilder.build(view.pageContainer, page)
    attachChild(pageRouter)
    view.pageContainer.addView(pageRouter.view)
    this.page = pageRouter
  }

  // Completes once the current page has animated out and been removed.
  fun detachPage(): Completable =
      page?.let { currentPage ->
        val animationComplete = CompletableSubject.create()
        // The view removal, child detach and clearing of page are chained with doOnComplete. They
        // run only when the returned Completable is subscribed and the animateOut callback fires,
        // so page keeps pointing at the old router during the animation.
        currentPage.view.animateOut { animationComplete.onComplete() }
        animationComplete.doOnComplete {
          view.pageContainer.removeView(currentPage.view)
          detachChild(currentPage)
          page = null
        }
      } ?: Completable.complete()
}
