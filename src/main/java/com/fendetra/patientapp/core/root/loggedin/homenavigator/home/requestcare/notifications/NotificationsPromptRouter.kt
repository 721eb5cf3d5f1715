/*
 * Router for the notifications prompt RIB; it only holds its view, interactor and component and
 * attaches no child routers.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications

import com.uber.rib.core.ViewRouter

class NotificationsPromptRouter(
    view: NotificationsPromptView,
    interactor: NotificationsPromptInteractor,
    component: NotificationsPromptBuilder.Component
) : ViewRouter<NotificationsPromptView, NotificationsPromptInteractor>(view, interactor, component) {

}
