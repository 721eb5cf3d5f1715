/*
 * Binds a list of picker view models to RecyclerView rows and turns row taps into two event
 * streams. updateViewModels diffs the old list against a new one. getItemViewType maps each
 * model's class to a PickerListViewType ordinal, and onCreateViewHolder turns that ordinal back
 * into the matching holder over one shared row layout. onBindViewHolder fills each row from its
 * model and subscribes to the holder's clicks. Selectable taps go to indexClicks as item indexes,
 * and prompt taps go to currentLocationClicks.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.CurrentLocationPromptViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.InstructionalTextViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.SelectableItemViewModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.Unit

class PickerListAdapter : RecyclerView.Adapter<PickerListViewHolder>() {

    /**
     * Current rows, read by every adapter callback; assigning this directly skips the change
     * notifications that updateViewModels dispatches.
     */
    var viewModels: List<PickerListViewModel> = listOf()

    /**
     * PublishSubjects relay taps from any bound row. hide() exposes them as plain Observables, so
     * callers can subscribe but not emit, and subscribers see only taps made after they subscribe.
     */
    private val indexClickedSubject = PublishSubject.create<Int>()
    val indexClicks: Observable<Int> = indexClickedSubject.hide()
    private val currentLocationClickedSubject = PublishSubject.create<Unit>()
    val currentLocationClicks = currentLocationClickedSubject.hide()

    /**
     * Swaps in the new rows and lets DiffUtil dispatch the changes.
     */
    fun updateViewModels(newViewModels: List<PickerListViewModel>) {
        // The diff is computed against the old list before viewModels is replaced and dispatched
        // afterwards, so the RecyclerView sees the new size when it asks for counts while applying
        // the updates.
        val diffResult = DiffUtil.calculateDiff(PickerListDiffCallback(viewModels, newViewModels))
        viewModels = newViewModels
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it compiles only while it covers every
        // PickerListViewModel subtype; a new subtype needs a branch here.
        val viewType = when (viewModels[position]) {
            is InstructionalTextViewModel -> PickerListViewType.INSTRUCTIONAL_TEXT
            is SelectableItemViewModel -> PickerListViewType.SELECTABLE_ITEM
            is CurrentLocationPromptViewModel -> PickerListViewType.CURRENT_LOCATION_PROMPT
        }
        // The ordinal is the view type, and onCreateViewHolder decodes it by indexing values(), so
        // both sides agree because they use the same enum.
        return viewType.ordinal
    }

    override fun getItemCount() = viewModels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerListViewHolder {
        val pickerListViewType = PickerListViewType.values()[viewType]
        // Every view type inflates this one layout; its root must be a PickerListItemView, or the
        // cast below throws ClassCastException.
        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout._986c_picker_list_item,
                parent,
                false
        )
        return pickerListViewType.build(view as PickerListItemView)
    }

    override fun onBindViewHolder(holder: PickerListViewHolder, position: Int) {
        val viewModel = viewModels[position]
        when {
            // INSTRUCTIONAL_TEXT
            holder is InstructionalTextViewHolder -> {
                viewModel as InstructionalTextViewModel
                holder.view.setText(viewModel.text)
            }

            // SELECTABLE_ITEM
            holder is SelectableItemViewHolder -> {
                viewModel as SelectableItemViewModel
                holder.view.setText(viewModel.text)
                holder.view.setCheckboxVisible(viewModel.isCheckboxVisible)
                holder.view.setItemSelected(viewModel.selected)
                // The emitted index subtracts one when the first row is not a selectable item.
                // With [instructional, A, B], tapping B at position 2 emits 1; with [A, B],
                // tapping B emits 1 unchanged. The position used is the one passed to this bind.
                holder.clicks
                        .map { if (viewModels.firstOrNull() is SelectableItemViewModel) position else position - 1 }
                        .subscribe(indexClickedSubject::onNext)
            }

            // CURRENT_LOCATION_PROMPT
            holder is CurrentLocationPromptViewHolder -> {
                viewModel as CurrentLocationPromptViewModel
                holder.view.setText(viewModel.text)
                holder.view.run {
                    if (findViewById<ImageView>(R.id.current_location_icon).visibility == View.GONE) {
                        findViewById<ImageView>(R.id.current_location_icon).visibility = View.VISIBLE
                    }
                    // When selected, the row swaps its icon for a looping loading animation and
                    // uses the same highlight, bold typeface and darker text colour that
                    // PickerListItemView.setItemSelected gives selected items.
                    if (viewModel.selected) {
                        // Location icon goes invisible rather than gone so the layout doesn't shift
                        findViewById<ImageView>(R.id.current_location_icon).visibility = View.INVISIBLE
                        findViewById<LottieAnimationView>(R.id.loading_icon).run {
                            visibility = View.VISIBLE
                            // Only frames 0 to 30 play, repeated without end.
                            setMinAndMaxFrame(0, 30)
                            repeatCount = ValueAnimator.INFINITE
                            // Playback is posted, so it runs after the current bind pass instead
                            // of during it.
                            post { playAnimation() }
                        }
                        findViewById<PickerListItemView>(R.id.picker_list_item).setBackgroundResource(R.color._986c_view_highlight)
                        findViewById<TextView>(R.id.list_item_text).typeface = Typeface.DEFAULT_BOLD
                        findViewById<TextView>(R.id.list_item_text).setTextColor(
                            context.resources.getColor(R.color._986c_black_87)
                        )
                    } else {
                        findViewById<ImageView>(R.id.current_location_icon).visibility = View.VISIBLE
                        findViewById<LottieAnimationView>(R.id.loading_icon).visibility = View.INVISIBLE
                        findViewById<PickerListItemView>(R.id.picker_list_item).setBackgroundResource(R.color._986c_white)
                        findViewById<TextView>(R.id.list_item_text).typeface = Typeface.DEFAULT
                        findViewById<TextView>(R.id.list_item_text).setTextColor(
                                context.resources.getColor(R.color._986c_black_54)
                        )
                    }
                }

                holder.clicks
                        .subscribe(currentLocationClickedSubject::onNext)
            }
        }

        // Top margin only on the first item
        val isFirstItem = position == 0
        (holder.view.layoutParams as? RecyclerView.LayoutParams)?.topMargin =
                if (isFirstItem) holder.view.resources.getDimensionPixelSize(R.dimen._986c_bot_chat_picker_list_top_padding) else 0
    }

}
