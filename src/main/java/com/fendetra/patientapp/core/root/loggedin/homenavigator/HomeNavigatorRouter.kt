/*
 * Routes the logged-in home screen by holding the child routers for the banner, tab bar, tab
 * content, chat flow, a generic flow and a Chrome Custom Tab, and by adding their views to the
 * containers of HomeNavigatorView. Each attach method checks its nullable field first, so a repeat
 * call is ignored until that field is cleared. Each detach method removes the child from the RIB
 * tree, removes its view from the matching container and then nulls the field. All child builders
 * arrive through the constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import android.net.Uri
import com.fendetra.flowrunner.android.rib.Configuration
import com.fendetra.flowrunner.android.rib.FlowBuilder
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabBuilder
import com.fendetra.patientapp.core.root.browser.ChromeCustomTabRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.ChatFlowBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.ChatFlowRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.BannerBuilder
import com.fendetra.patientapp.core.network.model.BannerPayload
import com.fendetra.patientapp.core.root.loggedin.homenavigator.banner.BannerRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.HomeTabsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.HomeTabsRouter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs.Tab
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu.ProfileMenuBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.settings.SettingsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.VisitHistoryBuilder
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter

class HomeNavigatorRouter(
  view: HomeNavigatorView,
  interactor: HomeNavigatorInteractor,
  component: HomeNavigatorBuilder.Component,

  val homeTabsBuilder: HomeTabsBuilder,
  val bannerBuilder: BannerBuilder,
  val chromeCustomTabBuilder: ChromeCustomTabBuilder,
  val requestCareBuilder: RequestCareBuilder,
  val visitHistoryBuilder: VisitHistoryBuilder,
  val profileMenuBuilder: ProfileMenuBuilder,
  val settingsBuilder: SettingsBuilder,
  val chatFlowBuilder: ChatFlowBuilder,
  val manageSubscriptionBuilder: ManageSubscriptionBuilder,
  val flowBuilder: FlowBuilder
) : ViewRouter<HomeNavigatorView, HomeNavigatorInteractor>(
  view, interactor, component
) {

  /**
   * This router only reads and clears this field; whoever attaches a tab's content must set it, or
   * detachCurrent will leave that view in place.
   */
  var currentTab: CurrentTab? = null

  var banner: BannerRouter? = null

  var chromeCustomTabRouter: ChromeCustomTabRouter? = null

  /**
   * As with currentTab, this class never assigns this field, so the code that attaches the tab bar
   * must store its router here for detachHomeTabs to remove it.
   */
  var homeTabs: HomeTabsRouter? = null

  var chatFlow: ChatFlowRouter? = null

  /**
   * While this is non-null, attachGenericFlow ignores any new Configuration, so showing a
   * different flow needs detachGenericFlow first.
   */
  var flowRouter: ViewRouter<*, *>? = null

  /**
   * Made public so that callers outside this class can attach and detach children directly; doing
   * so adds no view and sets none of the fields here.
   */
  public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

  public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

  /**
   * Shows the banner for this payload. Does nothing if a banner is already attached.
   */
  fun attachBanner(bannerPayload: BannerPayload) {
    if (banner != null) return
    val router = bannerBuilder.build(view.bannerContainer, bannerPayload)
    attachChild(router)
    view.bannerContainer.addView(router.view, AddTransition.FADE_IN)
    banner = router
  }

  /**
   * Shows the active visit over the tabs. Does nothing if the chat flow is already attached. The
   * chat flow view fades itself in once attached to the window (its start waits for that fade).
   */
  fun attachChatFlow() {
    if (chatFlow != null) return
    val router = chatFlowBuilder.build(view)
    attachChild(router)
    view.addView(router.view)
    chatFlow = router
  }

  /**
   * With no tab bar attached, this only clears the field.
   */
  fun detachHomeTabs() {
    homeTabs?.let {
      detachChild(it)
      // The tab bar is removed without a transition, unlike the banner, which fades out.
      view.tabsContainer.removeView(it.view)
    }
    homeTabs = null
  }

  fun detachBanner() {
    banner?.let {
      detachChild(it)
      // The field is nulled whatever the fade does, so attachBanner accepts a new payload
      // immediately after this call.
      view.bannerContainer.removeView(it.view, RemoveTransition.FADE_OUT)
    }
    banner = null
  }

  fun detachCurrent() {
    currentTab?.let {
      // Only the stored router is detached; the Tab value is discarded along with it.
      detachChild(it.router)
      view.contentContainer.removeView(it.router.view)
    }
    currentTab = null
  }

  fun attachGenericFlow(configuration: Configuration) {
    if(flowRouter != null) {
      return
    }

    val router = flowBuilder.build(
        parentView = view,
        configuration = configuration
    )

    // Unlike the banner and chat flow, the view is added before attachChild, so it is already in
    // the hierarchy when the child router attaches.
    view.addView(router.view)

    attachChild(router)

    flowRouter = router
  }

  fun detachGenericFlow() {
    flowRouter?.let {
      detachChild(it)
      view.removeView(it.view)
    }
    flowRouter = null
  }

  fun attachChromeCustomTab(uri: Uri) {
    if(chromeCustomTabRouter != null) {
      return
    }

    // No view is added here: the builder gets the view's Context as activityContext, and only the
    // returned router joins the RIB tree.
    val router = chromeCustomTabBuilder.build(
      activityContext = view.context,
      uri = uri
    )
    attachChild(router)

    chromeCustomTabRouter = router
  }

  /**
   * Pairs the Tab shown in contentContainer with the router whose view sits there, so that
   * detachCurrent can remove both.
   */
  data class CurrentTab(val tab: Tab, val router: ViewRouter<*, *>)

}
