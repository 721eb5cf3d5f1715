/*
 * Router for the check-in list, joining the view, interactor and component without adding
 * behaviour of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import com.uber.rib.core.ViewRouter

class CheckInListRouter(
        view: CheckInListView,
        interactor: CheckInListInteractor,
        component: CheckInListBuilder.Component
) : ViewRouter<CheckInListView, CheckInListInteractor>(view, interactor, component)
