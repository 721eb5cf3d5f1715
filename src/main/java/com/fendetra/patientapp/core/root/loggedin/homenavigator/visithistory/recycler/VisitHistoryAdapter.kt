/*
 * Drives the visit history list: a ListAdapter that diffs submitted view models with
 * VisitHistoryDiffCallback, picks one of four row views from each model's type code, and binds
 * item rows from VisitHistoryItemViewModel. Clicks leave through two PublishSubjects exposed as
 * hidden Observables. Item taps become AvailableItem or UnavailableItem, and medical record link
 * taps become Unit. Callers submit a list and subscribe to visitHistoryItemClicks and
 * medicalRecordLinkClicks.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.NavigationBlock
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VisitHistoryAdapter : ListAdapter<VisitHistoryViewModel, VisitHistoryViewHolder>(VisitHistoryDiffCallback()) {

    /**
     * The view type is the model's own type code, and it must match the numbers in
     * onCreateViewHolder; for example, VisitHistoryHeaderViewModel carries 0, which selects the
     * header row.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitHistoryViewHolder {
        // Any type code outside 0..3 throws, so a new model type needs a case here and a branch in
        // onBindViewHolder.
        val holder = when (viewType) {
            0 -> VisitHistoryHeaderViewHolder(VisitHistoryHeaderView(parent.context))
            1 -> VisitHistoryItemViewHolder(VisitHistoryItemView(parent.context))
            2 -> VisitHistoryMedicalRecordLinkViewHolder(VisitHistoryMedicalRecordLinkView(parent.context))
            3 -> VisitHistoryPendingViewHolder(VisitHistoryPendingView(parent.context))
            else -> throw IllegalArgumentException("View type out of bounds: $viewType was passed")
        }
        return holder
    }

    override fun onBindViewHolder(holder: VisitHistoryViewHolder, position: Int) {
        val viewModel = currentList[position]

        when (holder) {
            is VisitHistoryHeaderViewHolder -> {} // No need to bind
            is VisitHistoryItemViewHolder -> {
                // This cast holds only while type code 1 belongs solely to
                // VisitHistoryItemViewModel; any other model with code 1 would throw
                // ClassCastException here.
                val itemViewModel = (viewModel as VisitHistoryItemViewModel)
                val view = holder.view
                val unread = itemViewModel.unread
                val unavailable = itemViewModel.unavailable
                view.setDate(itemViewModel.date)
                view.setPhysicianName(itemViewModel.physicianName)
                view.setPatientNameSubheading(itemViewModel.patientNameSubheading)
                // Unavailable is checked before unread, so a visit that is both unavailable and
                // unread shows UNAVAILABLE, not ALERT.
                val rightIcon = when {
                    unavailable -> NavigationBlock.RightIcon.UNAVAILABLE
                    unread -> NavigationBlock.RightIcon.ALERT
                    else -> NavigationBlock.RightIcon.CHEVRON
                }
                holder.view.findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                        .setRightIcon(rightIcon)
                view.setUnavailable(itemViewModel.unavailable)
                // The follow-up icon is set on the block's title, and the else branch below clears
                // that same title's drawables.
                if (itemViewModel.isFollowUp) {
                    holder.view.findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                            .setTitleIcon(R.drawable._986c_ic_follow_up_icon)
                } else {
                    // A recycled row may still carry the icon of the follow-up visit it showed before
                    holder.view.findViewById<TextView>(R.id.navigation_list_item_title)
                            .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                // Forward the click as available or unavailable visit
                view.getAndReplaceClickHandler()
                        .subscribe {
                            // Availability and encounter id come from the model captured at this
                            // bind, so the emitted event describes the visit bound to the row when
                            // it was tapped.
                            visitHistoryItemClicksSubject.onNext(
                                    if (itemViewModel.unavailable) UnavailableItem
                                    else AvailableItem(itemViewModel.encounterId))
                        }
            }
            is VisitHistoryMedicalRecordLinkViewHolder -> {
                // Forwards each link tap as Unit into the shared subject that
                // medicalRecordLinkClicks exposes.
                holder.medicalRecordLinkClicks.subscribe { medicalRecordLinkClicksSubject.onNext(Unit) }
            }
            is VisitHistoryPendingViewHolder -> {} // No need to bind
        }
    }

    /**
     * As a PublishSubject, it delivers only clicks emitted after a subscriber joins; earlier taps
     * are not replayed.
     */
    val visitHistoryItemClicksSubject = PublishSubject.create<VisitHistoryItemClick>()
    val visitHistoryItemClicks: Observable<VisitHistoryItemClick> =
        visitHistoryItemClicksSubject.hide()

    /**
     * The hide() call on the next line keeps holders of medicalRecordLinkClicks from casting it
     * back to the subject and emitting.
     */
    val medicalRecordLinkClicksSubject = PublishSubject.create<Unit>()
    val medicalRecordLinkClicks: Observable<Unit> =
        medicalRecordLinkClicksSubject.hide()
}
