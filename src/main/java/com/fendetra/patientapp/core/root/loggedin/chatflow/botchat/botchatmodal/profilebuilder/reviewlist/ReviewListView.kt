/*
 * Renders the review list as a RecyclerView with a send button, and serves as the interactor's
 * presenter. The adapter reports item clicks, which are sorted by view model type into two
 * subjects exposed as the add and remove streams. The confirm stream comes from the send button.
 * setViewModel diffs the new list against the adapter's current one and dispatches only the
 * changes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.InReviewListAdapter
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.InReviewListItemListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.InReviewListModelDiffCallback
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.AddItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.InReviewListViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ReviewListView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) : ConstraintLayout(context, attrs, defStyleAttr), ReviewListInteractor.ReviewListPresenter {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber; hide exposes only the
     * Observable, so callers cannot push events.
     */
    private var addItemClickedSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    override val addItemClicked: Observable<Unit> = addItemClickedSubject.hide()

    private var removeItemClickedSubject: BehaviorSubject<ProfileItemViewModel> = BehaviorSubject.create()
    override val removeItemClicked: Observable<ProfileItemViewModel> = removeItemClickedSubject.hide()

    /**
     * Lazy, so findViewById runs on first access after inflation; share lets several subscribers
     * use one click subscription.
     */
    override val confirmClicked: Observable<Unit> by kotlin.lazy {
        findViewById<Button>(R.id.send_button).throttledClick.share()
    }

    /**
     * Add rows become add requests and profile rows become remove requests; any other type is
     * ignored.
     */
    private val viewAdapter = InReviewListAdapter(object : InReviewListItemListener {
        override fun onItemResponse(viewModel: InReviewListViewModel) {
            when(viewModel) {
                is AddItemViewModel -> addItemClickedSubject.onNext(Unit)
                is ProfileItemViewModel -> removeItemClickedSubject.onNext(viewModel)
                else -> Unit
            }
        }
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        // stackFromEnd fills from the bottom, so a short list sits against the lower edge.
        val layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // The RecyclerView's size does not depend on adapter content, so item changes skip a
            // full re-layout.
            setHasFixedSize(true)
            adapter = viewAdapter
            setLayoutManager(layoutManager)
        }
    }

    override fun setSendButtonText(@SendButtonContent content: String) {
        findViewById<Button>(R.id.send_button).text = content
    }

    override fun setViewModel(viewModels: List<InReviewListViewModel>) {

        // detectMoves is false, so a moved item shows up as a removal plus an insertion. For
        // example, if the callback matches A and C, going from old [A, B, C] to new [A, C] yields
        // one removal at index 1, delivered as notifyItemRangeRemoved(1, 1).
        val diffResult = DiffUtil.calculateDiff(InReviewListModelDiffCallback(viewModels, viewAdapter.viewModels), false)

        // Passing in the new list to the adapter is going to change this
        // list. Building the diff result requires
        // the prevList values, so set those values to the adapter's current list
        // before submitting
        viewAdapter.viewModels = viewModels
        // Runs after the list swap, so the adapter already reports the new count when it is
        // notified.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(viewAdapter))
    }
}
