/*
 * Keeps at most one instance each of three child routers (search keyboard, reaction keyboard and
 * review list) and shows or hides their views inside the flow's view. Each attach method builds
 * the child, attaches it and adds its view with a slide-up transition; it returns early when that
 * slot is already filled. Each detach method removes the view with a slide-down transition,
 * detaches the child and clears the slot, and it does no harm when nothing is attached. The
 * interactor calls these in pairs, detaching one child before attaching the next, and reads the
 * slots to route back presses.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard.AllergySearchKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.allergysearchkeyboard.AllergySearchKeyboardRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard.ReactionKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard.ReactionKeyboardRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView
import com.uber.rib.core.ViewRouter

import io.reactivex.Observable

class AllergyFlowRouter(
                view: AllergyFlowView,
                interactor: AllergyFlowInteractor,
                component: AllergyFlowBuilder.Component,
                private val searchBuilder: AllergySearchKeyboardBuilder,
                private val reactionBuilder: ReactionKeyboardBuilder,
                val reviewListBuilder: ReviewListBuilder
) : ViewRouter<AllergyFlowView, AllergyFlowInteractor>(
                view,
                interactor,
                component
) {

        /**
         * Each slot is non-null only while its child is attached through this router, and the
         * interactor reads these slots in handleBackPress to decide which child gets a back press.
         */
        internal var search: AllergySearchKeyboardRouter? = null
        internal var reaction: ReactionKeyboardRouter? = null
        internal var reviewList: ReviewListRouter? = null

        internal fun attachSearch() {
                // This check makes a repeated call do nothing, so a second selection or tap cannot
                // build and stack a second search keyboard over the first.
                if (search != null) return

                search =
                                searchBuilder.build(view).also { router ->
                                        attachChild(router)
                                        // The child is attached to the router tree before its view
                                        // is added, so the router tree and the view hierarchy get
                                        // the child in that order.
                                        view.addView(
                                                        router.view,
                                                        AddTransition.MODAL_INPUT_SLIDE_UP
                                        )
                                }
        }

        /**
         * keyboardHeight is passed on unchanged and may be null if KeyboardService has not
         * reported a height yet; the name and link come from the selection made in search.
         */
        internal fun attachReaction(allergyName: String, link: String?, keyboardHeight: Int?) {
                if (reaction != null) return

                reaction =
                                reactionBuilder
                                                .build(
                                                                view,
                                                                allergyName,
                                                                link,
                                                                keyboardHeight
                                                )
                                                .also { router ->
                                                        attachChild(router)
                                                        view.addView(
                                                                        router.view,
                                                                        AddTransition
                                                                                        .MODAL_INPUT_SLIDE_UP
                                                        )
                                                }
        }

        /**
         * items goes to the builder as an Observable, not a snapshot, so the child can pick up
         * later changes to the added allergies. The three strings are the empty-state text, the
         * add-another text and the confirm-button text, in that order.
         */
        internal fun attachReviewList(
                        items: Observable<List<ProfileItemViewModel>>,
                        emptyItemContent: String,
                        addItemContent: String,
                        sendButtonContent: String
        ) {
                if (reviewList != null) return // avoid attaching twice

                reviewList =
                                reviewListBuilder
                                                .build(
                                                                view,
                                                                items,
                                                                emptyItemContent,
                                                                addItemContent,
                                                                sendButtonContent
                                                )
                                                .also { router ->
                                                        attachChild(router)
                                                        view.addView(
                                                                        router.view,
                                                                        AddTransition
                                                                                        .MODAL_INPUT_SLIDE_UP
                                                        )
                                                }
        }

        /**
         * Removes the view with its slide-down transition first, then detaches the child. The slot
         * is cleared in both branches, so calling this with no review list attached changes
         * nothing, and a later attachReviewList builds a fresh one.
         */
        internal fun detachReviewList() {
                if (reviewList != null) {
                        view.removeView(
                                        (reviewList as ViewRouter<*, *>).view,
                                        RemoveTransition.MODAL_INPUT_SLIDE_DOWN
                        )
                        detachChild(reviewList as ViewRouter<*, *>)
                }
                reviewList = null
        }

        /**
         * Same pattern as detachReviewList. Once the slot is null again, attachSearch will build a
         * new search keyboard instead of returning early.
         */
        internal fun detachSearch() {
                if (search != null) {
                        view.removeView(
                                        search!!.view,
                                        RemoveTransition.MODAL_INPUT_SLIDE_DOWN
                        )
                        detachChild(search as ViewRouter<*, *>)
                }
                search = null
        }

        /**
         * The interactor calls this before it posts a new allergy or goes back to search, so the
         * reaction keyboard is gone before either next child is attached.
         */
        internal fun detachReaction() {
                if (reaction != null) {
                        view.removeView(
                                        (reaction as ViewRouter<*, *>).view,
                                        RemoveTransition.MODAL_INPUT_SLIDE_DOWN
                        )
                        detachChild(reaction as ViewRouter<*, *>)
                }
                reaction = null
        }
}
