/*
 * A plain view router binding the drawer view, interactor and component; it defines no child
 * routing.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer

import com.uber.rib.core.ViewRouter

class ProviderDrawerRouter(view: ProviderDrawerView,
                           interactor: ProviderDrawerInteractor,
                           component: ProviderDrawerBuilder.Component
) : ViewRouter<ProviderDrawerView, ProviderDrawerInteractor>(
  view, interactor, component
)
