/*
 * Router for the select-an-issue screen; it adds nothing of its own beyond ViewRouter.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

import com.uber.rib.core.ViewRouter

class SelectAnIssueRouter(
    view: SelectAnIssueView,
    interactor: SelectAnIssueInteractor,
    component: SelectAnIssueBuilder.Component
) : ViewRouter<SelectAnIssueView, SelectAnIssueInteractor>(
    view,
    interactor,
    component
)
