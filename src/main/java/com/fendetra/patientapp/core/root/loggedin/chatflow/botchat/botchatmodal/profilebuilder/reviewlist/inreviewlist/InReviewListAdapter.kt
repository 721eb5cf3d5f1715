/*
 * RecyclerView adapter that shows profile rows, an empty placeholder and an add row from one list
 * of view models. Each model's class picks a view type, and that type's ordinal is the int
 * RecyclerView carries. Creation maps the int back to inflate and build the holder, and binding
 * casts the model at the same position. A spinner-only change arrives as a payload and rebinds
 * just the spinner.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.AddItemViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.EmptyItemViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.InReviewListViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder.ProfileItemViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.AddItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.EmptyItemViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.InReviewListViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel

@SuppressLint("ClickableViewAccessibility")
class InReviewListAdapter(var listener: InReviewListItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Plain property: assigning it does not notify RecyclerView, so every assignment must be
     * paired with a notify call or a dispatched diff result.
     */
    var viewModels: List<InReviewListViewModel> = emptyList()

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        val viewModel = viewModels[position]

        // This when is used as an expression with no else, so every model subtype needs a branch.
        // The returned ordinal is read back through values() in onCreateViewHolder.
        return when(viewModel) {
            is AddItemViewModel -> InReviewListViewType.ADD_ITEM
            is EmptyItemViewModel -> InReviewListViewType.EMPTY_ITEM
            is ProfileItemViewModel -> InReviewListViewType.REVIEW_ITEM
        }.ordinal

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    // Binding is done in the overload that receives payloads.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inReviewListViewHolder = holder as InReviewListViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses getItemViewType, because the int is an ordinal. An index outside the enum's
        // size would throw.
        val inReviewListViewType = InReviewListViewType.values()[viewType]

        // attachToRoot is false because RecyclerView adds the holder's view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            inReviewListViewType.layout,
            parent,
            false
        )

        return inReviewListViewType.build(view, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

        // Each holder was created for the model type at this position, so these casts hold only
        // while viewModels is unchanged since the type was read.
        when(holder) {
                is AddItemViewHolder -> holder.bindViewModel(
                    viewModels[position] as AddItemViewModel
                )
                is EmptyItemViewHolder -> holder.bindViewModel(
                    viewModels[position] as EmptyItemViewModel
                )
                is ProfileItemViewHolder -> {
                    // Payloads can be batched, so any match counts. RecyclerView passes an empty
                    // list for a full bind, and that falls through to bindViewModel. Example:
                    // [UPDATE_SPINNER] only configures the spinner, while [] does a full bind.
                    if (payloads.any { it == InReviewPayload.UPDATE_SPINNER}) {
                        holder.configureSpinner(
                            viewModels[position] as ProfileItemViewModel
                        )
                    } else {
                        holder.bindViewModel(
                            viewModels[position] as ProfileItemViewModel
                        )
                    }
                }
        }
    }
}
