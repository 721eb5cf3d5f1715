/*
 * A layout that acts as the visit summary presenter: it exposes user actions as Rx streams and
 * takes display calls for the title date, patient name, spinner, error and tabs. attachTabs builds
 * one tab view for each non-null content and pipes the care plan tab's clicks into this view's own
 * subjects. It then installs the tabs in the tab bar and reports the first tab to the analytics
 * stream; later selections report through TabSelectedListener. The documents dialog is built once
 * and reused, and it reports open or cancel through documentDialogResult until
 * dismissDocumentsDialog drops it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.tabs.TabLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.LoadingSpinner
import com.fendetra.patientapp.core.android.controls.tabbar.Tab
import com.fendetra.patientapp.core.android.controls.tabbar.TabBar
import com.fendetra.patientapp.core.components.ConfirmationDialog
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.DrLettersController.DrLettersPresenter.DrLetter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryInteractor.VisitSummaryPresenter
import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.VisitSummaryInteractor.VisitSummaryPresenter.AnalyticsEvent
import com.fendetra.patientapp.core.service.TranscriptContent
import com.fendetra.patientapp.core.util.immediateClicks
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.joda.time.DateTime

class VisitSummaryView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), VisitSummaryPresenter {

  /**
   * Lazy, so the view lookup happens on first read; this must come after the layout's children
   * exist, and later reads return the same stream.
   */
  override val backButtonClicks: Observable<Unit> by lazy {
    findViewById<View>(R.id.visit_summary_back_button)
        .immediateClicks()
  }
  override val retryButtonClicks: Observable<Unit> by lazy {
    findViewById<View>(R.id.visit_summary_retry_button)
        .immediateClicks()
  }
  /**
   * Care plan related-visit clicks are pushed into this subject; hide() stops callers from feeding
   * it, and share() gives all subscribers one upstream subscription.
   */
  private val _relatedVisitClicks: PublishSubject<String> = PublishSubject.create()
  override val relatedVisitClicks: Observable<String> = _relatedVisitClicks.hide().share()
  /**
   * Receives DrLetter clicks forwarded from the care plan tab.
   */
  private val _documentClicks: PublishSubject<DrLetter> = PublishSubject.create()
  override val documentClicks: Observable<DrLetter> = _documentClicks.share()
  /**
   * Fed by the dialog buttons: the letter paired with true for the primary button and false for
   * the secondary one.
   */
  val _documentDialogResult: PublishSubject<Pair<DrLetter, Boolean>> = PublishSubject.create()

  private val _tabDisplayed: PublishSubject<AnalyticsEvent> = PublishSubject.create()
  override val tabDisplayed: Observable<AnalyticsEvent> = _tabDisplayed.hide().share()

  /**
   * Holds the current documents dialog; null means the next showDocumentsDialog call builds a new
   * one.
   */
  internal var dialog: ConfirmationDialog? = null

  override fun attachTabs(
      carePlanTabViewModel: CarePlanTabViewModel?,
      transcriptContent: TranscriptContent?,
      receiptContent: ReceiptContent?
  ) {
    // With no content at all, the tab bar is not made visible and no analytics fire; this also
    // keeps first() below from failing on an empty list.
    if (listOf(carePlanTabViewModel, transcriptContent, receiptContent).all { it == null }) return
    // Tabs go in the order care plan, transcript, receipt, skipping null content; with only
    // transcript and receipt given, those take positions 0 and 1.
    val tabs = mutableListOf<Tab>()
    if (carePlanTabViewModel != null) {
      CarePlanTabView(context, null).let {
        it.setCarePlanTabViewModel(carePlanTabViewModel)
        // Subscribing the subjects as observers forwards items and also any completion or error
        // from the tab's streams.
        it.relatedVisitClicks.subscribe(_relatedVisitClicks)
        it.documentClicks.subscribe(_documentClicks)
        tabs += Tab(
            title = stringRes(R.string._986c_visit_tab_care_plan),
            view = it
        )
      }
    }
    if (transcriptContent != null) {
      TranscriptTabView(context).let {
        it.setDataModel(transcriptContent)
        tabs += Tab(
            title = stringRes(R.string._986c_visit_tab_transcript),
            view = it
        )
      }
    }
    if (receiptContent != null) {
      ReceiptTabView(context).let {
        it.setContent(receiptContent)
        tabs += Tab(stringRes(R.string._986c_receipt_title), it)
      }
    }
    findViewById<TabBar>(R.id.visit_summary_tab_bar).setTabs(tabs)
    // The views are passed in tab order, so a selected position indexes back to its view.
    findViewById<TabBar>(R.id.visit_summary_tab_bar).setListener(TabSelectedListener(tabs.map { it.view }))
    findViewById<TabBar>(R.id.visit_summary_tab_bar).setVisible(true)
    // Reports the first tab as shown at attach time; other tabs report through the listener when
    // selected.
    emitTabAnalytics(tabs.map { it.view }.first())
  }

  override fun dismissDocumentsDialog() {
    dialog?.dismiss()
    // Clearing the reference lets the next call build a fresh dialog bound to the letter given
    // then.
    dialog = null
  }

  override val documentDialogResult by lazy { _documentDialogResult.share() }

  override fun setErrorVisible(isVisible: Boolean) {
    findViewById<ImageView>(R.id.visit_summary_error_logo).setVisible(isVisible)
    findViewById<TextView>(R.id.visit_summary_error_text).setVisible(isVisible)
    findViewById<Button>(R.id.visit_summary_retry_button).setVisible(isVisible)
  }

  override fun setInitialFocusForAccessibility() {
    findViewById<TextView>(R.id.visit_summary_title_date).setHeadingForAccessibility()
    findViewById<TextView>(R.id.visit_summary_title_date).sendAccessibilityFocusedEvent()
  }

  override fun setLoadingSpinner(loading: Boolean) {
    findViewById<LoadingSpinner>(R.id.visit_summary_loading_spinner).setVisible(loading)
  }

  override fun setPatientName(patientName: String) {
    findViewById<TextView>(R.id.visit_summary_subtitle_patient_name).text = resources.getString(R.string._986c_visit_summary_patient_template, patientName)
    findViewById<TextView>(R.id.visit_summary_subtitle_patient_name).setVisible(true)
  }

  override fun setVisitDate(visitDate: DateTime) {
    // Joda pattern: abbreviated month, unpadded day, four-digit year.
    findViewById<TextView>(R.id.visit_summary_title_date).text = visitDate.toString("MMM d, yyyy")
  }

  override fun showDocumentsDialog(drLetter: DrLetter) {
    // Builds the dialog only when none is held; otherwise the existing one is shown again.
    if (dialog == null) {
      dialog = ConfirmationDialog(
          this.context,
          title = R.string._986c_care_plan_documents_dialog_title,
          content = R.string._986c_care_plan_documents_dialog_body,
          primaryButton = R.string._986c_care_plan_documents_dialog_open,
          secondaryButton = R.string._986c_care_plan_documents_dialog_cancel
      ).apply {
        // Back presses and outside taps don't close it, so the user answers through one of the two
        // buttons.
        setCancelable(false)
        primaryClickedSubject.subscribe { _documentDialogResult.onNext((drLetter to true)) }
        secondaryClickedSubject.subscribe { _documentDialogResult.onNext((drLetter to false)) }
      }
    }
    dialog?.show()
  }

  /**
   * Only a selection emits analytics; reselecting or unselecting a tab does nothing.
   */
  inner class TabSelectedListener(tabViews: List<View>) : TabLayout.OnTabSelectedListener {
    private val tabViews = tabViews

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
      tab?.let {
        // Ignores positions outside the list; with two tabs, only 0 and 1 emit.
        if (it.position in 0..tabViews.size-1) {
          emitTabAnalytics(tabViews[it.position])
        }
      }
    }

  }

  fun emitTabAnalytics(view: View) {
    // Only the three known tab view types map to an event; any other view gives null, and nothing
    // is emitted.
    val event = when (view) {
      is CarePlanTabView -> AnalyticsEvent.CarePlan
      is TranscriptTabView -> AnalyticsEvent.Transcript
      is ReceiptTabView -> AnalyticsEvent.Receipt
      else -> null
    }
    if (event != null) {
      _tabDisplayed.onNext(event)
    }
  }

}
