package com.fendetra.patientapp.core.root.browser

import com.uber.rib.core.Router

/**
 * Router for the [ChromeCustomTabInteractor].
 */
class ChromeCustomTabRouter(
    interactor: ChromeCustomTabInteractor,
    component: ChromeCustomTabBuilder.Component
) : Router<ChromeCustomTabInteractor>(interactor, component)
