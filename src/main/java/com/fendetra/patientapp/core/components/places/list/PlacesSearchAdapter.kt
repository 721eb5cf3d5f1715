/*
 * Shows place search results in a RecyclerView, followed by one extra row for manual entry, and
 * reports taps as two Rx streams. The caller fills results and queryText and then notifies the
 * adapter. getItemCount, getItemViewType and onCreateViewHolder turn positions into the two
 * ViewType ordinals and back. onBindViewHolder fills each row and bolds the first case-insensitive
 * match of the query in each place name. Each row's throttledClick is forwarded into a private
 * PublishSubject, which is exposed read-only through hide().
 */
package com.fendetra.patientapp.core.components.places.list

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.FontSpan
import com.fendetra.patientapp.core.components.places.Place.FormattedPlace
import com.fendetra.patientapp.core.util.fontRes
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PlacesSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals are used as RecyclerView view type ints, and onCreateViewHolder maps them back
     * with values().
     */
    enum class ViewType {
        PLACE,
        MANUAL_ENTRY,
    }

    /**
     * A PublishSubject emits only to current subscribers, so taps made before anyone subscribes
     * are dropped.
     */
    private val manualEntryClickSubject: PublishSubject<Unit> = PublishSubject.create()
    private val selectedResultSubject: PublishSubject<FormattedPlace> = PublishSubject.create()

    // Results

    @StringRes
    var manualEntryText: Int = R.string._986c_generic_search_no_results_cta
    /**
     * Read only when a row is bound to locate the bold span, so a change shows after the caller
     * notifies the adapter.
     */
    var queryText: String = ""
    /**
     * The caller mutates this list and must notify the adapter; rows read it by position.
     */
    val results: MutableList<FormattedPlace> = mutableListOf()

    /**
     * hide() keeps callers from pushing events into the subjects.
     */
    val manualEntryClicks: Observable<Unit> = manualEntryClickSubject.hide()
    val selectedResult: Observable<FormattedPlace> = selectedResultSubject.hide()

    // RecyclerView.Adapter functions

    override fun getItemCount(): Int = if (results.isEmpty()) 0 else results.size + 1

    /**
     * Positions 0 to size-1 are places and position size is the manual row; with 3 results,
     * positions 0-2 are PLACE and 3 is MANUAL_ENTRY. getItemCount returns 0 for an empty list, so
     * no manual row is shown then either.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position in (0 until results.size) -> ViewType.PLACE.ordinal
            position == results.size -> ViewType.MANUAL_ENTRY.ordinal
            else -> throw IllegalStateException("No view type for position '$position'")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an ordinal produced by getItemViewType.
        return when (ViewType.values()[viewType]) {
            ViewType.PLACE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout._986c_places_search_list_item, parent, false)
                ResultViewHolder(view)
            }
            ViewType.MANUAL_ENTRY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout._986c_search_manual_entry_action_item, parent, false)
                ClickableViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ResultViewHolder -> {
                val query = queryText
                val place = results[position]
                val selectResult = selectedResultSubject

                val name = place.name
                // Only the first occurrence is found; query "ma" in "Mama Clinic" gives index 0,
                // so "Ma" (0 to 2) turns bold.
                val matchIndex = name.indexOf(query, ignoreCase = true)
                if (matchIndex >= 0) {
                    // Show the part of the name matching the query in bold
                    val highlighted = SpannableString(name)
                    val typeface = holder.name.fontRes(R.font._986c_robotobold)
                    // The span end uses the query length, which matches the case-insensitive hit
                    // because only case differs.
                    highlighted.setSpan(FontSpan(typeface), matchIndex, matchIndex + query.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    holder.name.setText(highlighted, TextView.BufferType.SPANNABLE)
                } else {
                    holder.name.text = name
                }
                holder.address.text = place.formattedAddress

                // Each bind adds a subscription whose map returns the place bound at that moment.
                holder.itemView.throttledClick
                    .map { place }
                    .subscribe { selectResult.onNext(it) }
            }
            is ClickableViewHolder -> {
                val clickedSubject = manualEntryClickSubject
                val text = manualEntryText

                // manualEntryText is a string resource id, so the setText(Int) overload resolves
                // it.
                holder.view.findViewById<TextView>(R.id.search_manual_entry_text_content).setText(text)

                holder.itemView.throttledClick.subscribe { clickedSubject.onNext(it) }
            }
            else -> {
                // Reached only by a holder type other than the two created in onCreateViewHolder.
                throw IllegalStateException("Unknown view holder type '${holder::class.java.simpleName}'")
            }
        }
    }

    // View holders

    private class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.search_result_name)
        val address: TextView = view.findViewById(R.id.search_result_address)
    }

    private class ClickableViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
