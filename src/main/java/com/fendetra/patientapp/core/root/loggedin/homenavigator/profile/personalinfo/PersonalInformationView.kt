/*
 * Shows a patient's personal details as a scroll view that implements the interactor's presenter
 * contract. The interactor reads four click streams from it and sends back a view model, an error
 * state and a progress state. The click streams are built lazily from child buttons, so they must
 * be read after inflation. onFinishInflate must run before showProgressOverlay, because the
 * overlay is attached to the activity content view captured there.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.Observable

class PersonalInformationView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0),
  PersonalInformationInteractor.PersonalInformationPresenter {

  /**
   * Each delegate looks up its button and wraps its clicks only when the matching property is
   * first read, which puts findViewById off until the children are inflated.
   */
  private val retryClicksDelegate = lazy { findViewById<View>(R.id.personal_info_retry_button).clicks() }
  private val backClicksDelegate = lazy { findViewById<View>(R.id.personal_info_back_button).clicks() }
  private val uneditableInfoClicksDelegate = lazy { findViewById<View>(R.id.personal_info_how_to_change_button).clicks() }
  private val editDetailsClicksDelegate = lazy { findViewById<View>(R.id.personal_info_edit_button).clicks() }
  override val backClicks: Observable<Unit> by backClicksDelegate
  override val editDetailsClicks: Observable<Unit> by editDetailsClicksDelegate
  override val retryClicks: Observable<Unit> by retryClicksDelegate
  override val uneditableInfoClicks: Observable<Unit> by uneditableInfoClicksDelegate
  private lateinit var rootView: ViewGroup
  private var progressSpinner: ViewGroup? = null

  override fun setErrorVisible(isVisible: Boolean) {
    // The content and error layouts always get opposite visibility, so exactly one of the two is
    // shown.
    findViewById<ConstraintLayout>(R.id.personal_info_content_layout).setVisible(!isVisible)
    findViewById<ConstraintLayout>(R.id.personal_info_error_layout).setVisible(isVisible)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The activity's content view hosts the progress overlay
    rootView = (context as Activity).findViewById<View>(android.R.id.content) as ViewGroup
  }

  /**
   * Copies each field into its text view; the second address line and the email are hidden instead
   * of filled when they are null or empty.
   */
  override fun setViewModel(viewModel: PersonalInformationViewModel) {
    findViewById<TextView>(R.id.details_preferred_name).text = viewModel.preferredName
    findViewById<TextView>(R.id.details_sex).text = viewModel.sexAssignedAtBirth
    findViewById<TextView>(R.id.details_gender).text = viewModel.gender
    findViewById<TextView>(R.id.personal_info_legal_name).text = viewModel.fullName
    findViewById<TextView>(R.id.personal_info_date_of_birth).text = viewModel.dateOfBirth
    findViewById<TextView>(R.id.details_language).text = viewModel.language
    findViewById<TextView>(R.id.details_address_line_one).text = viewModel.addressLineOne
    if (!viewModel.addressLineTwo.isNullOrEmpty()) {
      findViewById<TextView>(R.id.details_address_line_two).text = viewModel.addressLineTwo
    } else {
      findViewById<TextView>(R.id.details_address_line_two).visibility = View.GONE
    }
    if (viewModel.emailAddress.isNullOrEmpty()) {
      findViewById<TextView>(R.id.details_email).setVisible(false)
    } else {
      findViewById<TextView>(R.id.details_email).text = viewModel.emailAddress
    }
  }

  override fun showProgressOverlay(show: Boolean) {
    // The null check keeps repeated show calls from stacking overlays: only the first call adds
    // one.
    if (show && progressSpinner == null) {
      val rootViewContext = rootView.context
      progressSpinner =
        LayoutInflater.from(rootViewContext).inflate(R.layout._986c_progress_overlay_spinner, rootView, false) as ViewGroup
      progressSpinner?.let { rootView.addView(it) }
      progressSpinner?.setVisible(true)
    }
    // Hiding detaches the current overlay and clears the reference, so the next show call inflates
    // a fresh one.
    if (!show) {
      rootView.removeView(progressSpinner)
      progressSpinner = null
    }
  }
}
