/*
 * Shows a list of related visits and reports which one was tapped. Setting items builds one row
 * per view model with the description as title and the date as subtitle. Each row's throttled
 * clicks are forwarded as that visit's encounter id into a subject, which callers see only as a
 * shared stream.
 */
package com.fendetra.patientapp.core.components.careplan.relatedvisits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.getThrottledClick

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RelatedVisitsSection
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  val relatedVisitClicks: Observable<String>

  private val _relatedVisitClicks: PublishSubject<String> = PublishSubject.create()

  init {
    LayoutInflater.from(context).inflate(R.layout._986c_related_visits_section, this)

    // hide() stops subscribers from casting back to the subject. Because it is a PublishSubject,
    // clicks made while nobody subscribes are dropped.
    relatedVisitClicks = _relatedVisitClicks.hide().share()
  }

  fun setRelatedVisitsItems(viewModels: List<RelatedVisitsItemViewModel>) {
    for (viewModel in viewModels) {
      val relatedVisitsItem = RelatedVisitsItem(context)
      relatedVisitsItem.setTitle(viewModel.description)
      relatedVisitsItem.setSubtitle(viewModel.date)
      relatedVisitsItem.getThrottledClick().subscribe {
        // The lambda captures this row's view model, so each row emits its own encounter id.
        _relatedVisitClicks.onNext(viewModel.encounterId)
      }

      // Rows are appended, so rows from earlier calls stay in the list, and the same list is
      // looked up again for each row.
      findViewById<LinearLayout>(R.id.related_visits_list).addView(relatedVisitsItem)
    }
  }
}
