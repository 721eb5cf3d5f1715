package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import android.annotation.SuppressLint

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.AddItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.InReviewListViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ItemType
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer

import java.util.UUID

import javax.inject.Inject

import timber.log.Timber

/**
 * The disposables returned by subscribe are not kept, hence the lint suppression.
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

        // Observed on the main thread because the consumer updates the view. This is the only
        // stream here tied to the interactor's lifecycle.
        items.observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(itemsConsumer())

        presenter.addItemClicked
            .subscribe(addItemClickedConsumer())

        presenter.removeItemClicked
            .subscribe(removeItemClickedConsumer())

        presenter.confirmClicked
            .subscribe(confirmClickedConsumer())
    }

    /**
     * Each emission replaces the cache and discards any removals made locally since the previous
     * emission.
     */
    private fun itemsConsumer(): Consumer<List<ProfileItemViewModel>> =
        Consumer { profileItems ->
            // Update cached items from interactor
            profileItemViewModels = profileItems

            // Send current set of profile items down to presenter for display
            val viewModels = mutableListOf<InReviewListViewModel>()
            viewModels.addAll(profileItems)
            // The add-item row always comes last and gets a new random id on every emission.
            viewModels.add(
                AddItemViewModel(
                    id = UUID.randomUUID().toString(),
                    content = addItemContent)
            )
            presenter.setViewModel(viewModels)
        }

    private fun addItemClickedConsumer(): Consumer<Unit> {
        return Consumer {
            Timber.d("add item clicked")
            // Notify parent
            listener.addAnotherClicked()
        }
    }

    private fun removeItemClickedConsumer(): Consumer<ProfileItemViewModel> {
        return Consumer { t ->
            Timber.d("removed item")
            // Remove from cached list
            val updatedList = mutableListOf<ProfileItemViewModel>()

            // Taken from the list before removal, so the index refers to the parent's positions.
            // It is -1 when no cached item has this id.
            val indexToRemove = profileItemViewModels.indexOfFirst { it.id == t.id }

            updatedList.addAll(profileItemViewModels)
            updatedList.remove(t)

            // Set empty item if necessary to match current design
            if (updatedList.isEmpty()) updatedList.add(
                ProfileItemViewModel(
                    id = UUID.randomUUID().toString(),
                    itemType = ItemType.EMPTY,
                    itemContent = emptyItemContent,
                    timestamp = System.currentTimeMillis()
                )
            )
            // After the last item is removed, the cache holds a single EMPTY placeholder, so it is
            // never empty after a removal.
            profileItemViewModels = updatedList
            // Copied so the add-item row is shown but never stored in the cache.
            val updatedListWithAdd = updatedList.toMutableList<InReviewListViewModel>()

            updatedListWithAdd.add(
                AddItemViewModel(
                    id = UUID.randomUUID().toString(),
                    content = addItemContent
                )
            )

            presenter.setViewModel(updatedListWithAdd)
            // Notify parent
            listener.removedItem(indexToRemove)
        }
    }

    private fun confirmClickedConsumer(): Consumer<Unit> {
        return Consumer {
            listener.done()
        }
    }

    interface ReviewListPresenter {

        fun setViewModel(viewModels: List<InReviewListViewModel>)

        fun setSendButtonText(@SendButtonContent content: String)

        val addItemClicked: Observable<Unit>

        val removeItemClicked: Observable<ProfileItemViewModel>

        val confirmClicked: Observable<Unit>
    }

    /**
     * Callbacks to the parent: done on confirm, addAnotherClicked for the add row, and removedItem
     * with the index from before the removal.
     */
    interface Listener {
        fun done()
        fun addAnotherClicked()
        fun removedItem(index: Int)
    }
}
