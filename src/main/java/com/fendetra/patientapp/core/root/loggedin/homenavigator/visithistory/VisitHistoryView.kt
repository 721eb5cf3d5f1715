/*
 * Presents the visit history as a RecyclerView backed by one VisitHistoryAdapter. The presenter's
 * click streams come straight from that adapter, so the interactor can subscribe before any list
 * is submitted. onFinishInflate wires the adapter into the inflated list. Each
 * setVisitHistoryViewModels call toggles the empty-state layout and submits a full replacement
 * list.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.PendingVisitsComparator
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryAdapter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryHeaderViewModel
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryItemClick
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryViewModel
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable

class VisitHistoryView(context: Context, attrs: AttributeSet?) :
  StackLayout(context, attrs, 0), VisitHistoryInteractor.VisitHistoryPresenter {

  /**
   * Created at construction, so the click observables below exist before inflation finishes.
   */
  private val visitHistoryItemsAdapter = VisitHistoryAdapter()

  override val visitHistoryItemClicks: Observable<VisitHistoryItemClick> = visitHistoryItemsAdapter.visitHistoryItemClicks
  override val medicalRecordLinkClicks: Observable<Unit> = visitHistoryItemsAdapter.medicalRecordLinkClicks

  override fun onFinishInflate() {
    super.onFinishInflate()
    findViewById<RecyclerView>(R.id.visit_history_list).adapter = visitHistoryItemsAdapter
    findViewById<RecyclerView>(R.id.visit_history_list).layoutManager = LinearLayoutManager(context)
    // With nested scrolling off, the list does not dispatch nested scroll events to its parents.
    findViewById<RecyclerView>(R.id.visit_history_list).isNestedScrollingEnabled = false
  }

  /**
   * An empty input shows the no-visits layout while the list still holds the header alone. For
   * example, [completed, pending] is submitted as [header, pending, completed]. sortedWith returns
   * a new list, so the caller's list is not reordered.
   */
  override fun setVisitHistoryViewModels(visitHistoryViewModels: List<VisitHistoryViewModel>) {
    findViewById<LinearLayout>(R.id.visit_history_no_visits).setVisible(visitHistoryViewModels.isEmpty())
    // The header always comes first, followed by the visits with pending ones in front
    visitHistoryItemsAdapter.submitList(
      listOf(
              VisitHistoryHeaderViewModel
          ).plus(
              visitHistoryViewModels.toMutableList().sortedWith(PendingVisitsComparator())
          )
    )
  }
}
