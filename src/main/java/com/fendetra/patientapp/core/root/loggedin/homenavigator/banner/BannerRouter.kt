/*
 * Router joining BannerView and BannerInteractor with the builder's component; it declares no
 * routing.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import com.uber.rib.core.ViewRouter

class BannerRouter(view: BannerView,
    interactor: BannerInteractor,
    component: BannerBuilder.Component)
  : ViewRouter<BannerView, BannerInteractor>(view, interactor, component)
