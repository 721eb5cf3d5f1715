/*
 * Links the custom tab interactor to its component and adds nothing of its own.
 */
package com.fendetra.flowrunner.android.components.browser

import com.uber.rib.core.Router

class ChromeCustomTabRouter(
  interactor: ChromeCustomTabInteractor,
  component: ChromeCustomTabBuilder.Component): Router<ChromeCustomTabInteractor>(interactor, component)
