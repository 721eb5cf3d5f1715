/*
 * Attaches and detaches three child screens of the medical history flow: a condition search
 * keyboard, a year diagnosed keyboard and a review list. Each child has a nullable field that
 * holds its router while it is attached. Attach methods return early when that field is already
 * set, so a repeated call builds no second child. Detach methods remove the view and the child
 * only if one is present, and then clear the field. Each child view is added with a slide-up
 * transition and removed with a slide-down one. The children are handled independently, so the
 * caller decides which of them are shown at the same time.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard.ConditionSearchKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard.ConditionSearchKeyboardRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard.YearDiagnosedKeyboardBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard.YearDiagnosedKeyboardRouter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListBuilder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListRouter
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.RemoveTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.removeView
import com.uber.rib.core.ViewRouter
import io.reactivex.Observable
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel

class MedicalHistoryFlowRouter(
    view: MedicalHistoryFlowView,
    interactor: MedicalHistoryFlowInteractor,
    component: MedicalHistoryFlowBuilder.Component,
    val searchBuilder: ConditionSearchKeyboardBuilder,
    val yearDiagnosedBuilder: YearDiagnosedKeyboardBuilder,
    val reviewListBuilder: ReviewListBuilder
) : ViewRouter<MedicalHistoryFlowView, MedicalHistoryFlowInteractor>(view, interactor, component) {
    /**
     * Non-null only between attachSearch and detachSearch, and checked by attachSearch to prevent
     * a duplicate child.
     */
    var search: ConditionSearchKeyboardRouter? = null
    var yearDiagnosed: YearDiagnosedKeyboardRouter? = null
    var reviewList: ReviewListRouter? = null

    fun attachSearch() {
        if (search != null) return
        val newSearch = searchBuilder.build(view)
        attachChild(newSearch)
        view.addView(newSearch.view, AddTransition.MODAL_INPUT_SLIDE_UP)
        // Set only after the child and its view are attached, so the field never points at a
        // half-attached router.
        search = newSearch
    }

    fun detachSearch() {
        search?.let {
            view.removeView(it.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
            detachChild(it)
        }
        // Cleared even when nothing was attached, so calling detachSearch twice, or before any
        // attach, changes nothing.
        search = null
    }

    /**
     * conditionName and keyboardHeight reach the builder only on the first attach. If the keyboard
     * is already open for one condition, a call for another condition is ignored until
     * detachYearDiagnosed runs.
     */
    fun attachYearDiagnosed(conditionName: String, keyboardHeight: Int?) {
        if (yearDiagnosed != null) return
        val newYearDiagnosed = yearDiagnosedBuilder.build(view, conditionName, keyboardHeight)
        attachChild(newYearDiagnosed)
        view.addView(newYearDiagnosed.view, AddTransition.MODAL_INPUT_SLIDE_UP)
        yearDiagnosed = newYearDiagnosed
    }

    /**
     * items goes to the builder as an Observable rather than a fixed list, so the review list can
     * receive later emissions after it is built.
     */
    fun attachReviewList(
        items: Observable<List<ProfileItemViewModel>>,
        emptyItemContent: String,
        addItemContent: String,
        sendButtonContent: String
    ) {
        // A second call with different texts keeps the existing list; detachReviewList must run
        // before new texts take effect.
        if (reviewList != null) return
        val newReviewList = reviewListBuilder.build(view, items, emptyItemContent, addItemContent, sendButtonContent)
        attachChild(newReviewList)
        view.addView(newReviewList.view, AddTransition.MODAL_INPUT_SLIDE_UP)
        reviewList = newReviewList
    }

    fun detachYearDiagnosed() {
        yearDiagnosed?.let {
            view.removeView(it.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
            detachChild(it)
        }
        // Cleared unconditionally, like in detachSearch, so repeated detach calls are no-ops.
        yearDiagnosed = null
    }

    fun detachReviewList() {
        reviewList?.let {
            view.removeView(it.view, RemoveTransition.MODAL_INPUT_SLIDE_DOWN)
            detachChild(it)
        }
        reviewList = null
    }
}
