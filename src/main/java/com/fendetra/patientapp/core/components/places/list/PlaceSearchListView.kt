/*
 * Android view for place search: a SearchField input, a RecyclerView of results backed by
 * PlacesSearchAdapter, a no-results panel, a loading spinner and a manual-entry button. It
 * implements the interactor's presenter interface by exposing the field's text and back clicks,
 * the adapter's selections and a merged manual-entry click stream. The interactor calls
 * setResults, clearResults and showSearchProgressSpinner to drive what is visible. Child views are
 * looked up through findViewById on every access, so they are only valid after inflation.
 */
package com.fendetra.patientapp.core.components.places.list

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.SearchField
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import me.drakeet.support.toast.ToastCompat

class PlaceSearchListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), PlaceSearchListInteractor.PlaceSearchListPresenter {

  /**
   * Merges two sources, the layout's enter-manually button and the adapter's manual-entry row,
   * into one stream; hide() keeps callers from pushing events into it.
   */
  private val manuallyEnterClickSubject = PublishSubject.create<Unit>()
  override val manuallyEnterClicked: Observable<Unit> = manuallyEnterClickSubject.hide()

  /**
   * Declared before the init block, which needs it, because Kotlin runs property initializers and
   * init blocks in source order.
   */
  val adapter = PlacesSearchAdapter()

  /**
   * Child views exist only once inflation has finished, so the list and button are wired here and
   * not in init.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()

    findViewById<RecyclerView>(R.id.place_search_results_list).adapter = adapter
    findViewById<RecyclerView>(R.id.place_search_results_list).layoutManager = LinearLayoutManager(context)

    findViewById<Button>(R.id.enter_manually_button).throttledClick.subscribe { manuallyEnterClickSubject.onNext(it) }
  }

  init {
    adapter.manualEntryClicks.subscribe { manuallyEnterClickSubject.onNext(it) }
  }

  override fun setManualEntryString(@StringRes hint: Int) {
    adapter.manualEntryText = hint
  }

  override fun focusSearchField() {
    findViewById<SearchField>(R.id.place_search_view).findViewById<EditText>(R.id.search_src_text).requestFocusAndShowSoftKeyboard()
  }

  /**
   * A fresh findViewById each time it is read, so it only works once the view has been inflated.
   */
  override val searchTextChanged: Observable<String>
    get() = findViewById<SearchField>(R.id.place_search_view).textChanges

  /**
   * Replaces the whole list and redraws it. The no-results panel shows only for an empty list, and
   * a screen reader is told whether new results arrived.
   */
  override fun setResults(query: String, results: List<Place.FormattedPlace>) {
    adapter.results.clear()
    adapter.results.addAll(results)
    adapter.queryText = query
    adapter.notifyDataSetChanged()
    findViewById<LinearLayout>(R.id.no_results_layout).setVisible(results.isEmpty())
    announceForAccessibility(resources.getString(if (results.isEmpty()) R.string._986c_no_results_available else R.string._986c_new_results_available))
  }

  override fun displayToast(message: Int) {
    ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show()
  }

  override fun closeKeyboard() = hideSoftKeyboard()

  /**
   * Also hides the no-results panel so it doesn't show while the next search is pending.
   */
  override fun clearResults() {
    adapter.results.clear()
    adapter.notifyDataSetChanged()
    findViewById<LinearLayout>(R.id.no_results_layout).setVisible(false)
  }

  override val placeSelected: Observable<Place.FormattedPlace>
    get() = adapter.selectedResult

  override val backClicked: Observable<Unit>
    get() = findViewById<SearchField>(R.id.place_search_view).backClicks

  override fun showSearchProgressSpinner(showSpinner: Boolean) {
    findViewById<FrameLayout>(R.id.places_search_loading_spinner).setVisible(showSpinner)
  }
}
