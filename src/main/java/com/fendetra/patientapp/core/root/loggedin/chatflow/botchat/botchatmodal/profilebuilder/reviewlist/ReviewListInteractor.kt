/*
 * Drives the review list once attached: didBecomeActive sets the send button text, then subscribes
 * consumers to the items stream and to the presenter's add, remove and confirm click streams. All
 * dependencies arrive as @Inject fields, so they are lateinit and must be filled before
 * activation. The view implements the presenter interface, and the parent receives done, add and
 * remove events through the Listener interface.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import android.annotation.SuppressLint

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.InReviewListViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer


import javax.inject.Inject


/**
 * The Disposables returned by subscribe are discarded, which is what this suppression covers.
 */
@SuppressLint("CheckResult")
class ReviewListInteractor :
    Interactor<ReviewListInteractor.ReviewListPresenter, ReviewListRouter>() {

    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var listener: Listener
    @Inject lateinit var presenter: ReviewListPresenter
    @Inject lateinit var items: Observable<List<ProfileItemViewModel>>
    @Inject @field:EmptyItemContent lateinit var emptyItemContent: String
    @Inject @field:AddItemContent lateinit var addItemContent: String
    @Inject @field:SendButtonContent lateinit var sendButtonContent: String

    var profileItemViewModels: List<ProfileItemViewModel> = listOf()

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.setSendButtonText(sendButtonContent)

        // Observed on the main thread because the consumer updates the view.
        // Every stream here is tied to the interactor's lifecycle.
        items.observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(ProfileItemsConsumer(this))

        presenter.addItemClicked
            .autoDisposable(this)
            .subscribe(AddAnotherConsumer(this))

        presenter.removeItemClicked
            .autoDisposable(this)
            .subscribe(RemovedItemConsumer(this))

        presenter.confirmClicked
            .autoDisposable(this)
            .subscribe(ReviewDoneConsumer(this))
    }

    interface ReviewListPresenter {

        /**
         * Takes the mixed row list, add rows as well as profile rows.
         */
        fun setViewModel(viewModels: List<InReviewListViewModel>)

        fun setSendButtonText(@SendButtonContent content: String)

        val addItemClicked: Observable<Unit>

        /**
         * Emits the clicked profile item itself, not its position.
         */
        val removeItemClicked: Observable<ProfileItemViewModel>

        val confirmClicked: Observable<Unit>
    }

    interface Listener {
        fun done()
        fun addAnotherClicked()
        /**
         * Receives a position, while removeItemClicked emits a view model.
         */
        fun removedItem(index: Int)
    }
}
