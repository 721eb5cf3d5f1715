/*
 * A router that adds no children; through ViewRouter it only ties the view, the interactor and the
 * component together.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import com.uber.rib.core.ViewRouter

class ReviewListRouter(
    view: ReviewListView,
    interactor: ReviewListInteractor,
    component: ReviewListBuilder.Component
) : ViewRouter<ReviewListView, ReviewListInteractor>(view, interactor, component)
