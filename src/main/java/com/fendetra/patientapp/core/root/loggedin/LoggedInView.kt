package com.fendetra.patientapp.core.root.loggedin

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ProgressOverlaySpinner
import com.fendetra.patientapp.core.android.controls.StackLayout
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.setVisible
import me.drakeet.support.toast.ToastCompat

// View for the LoggedInRouter which just a simple stack with a lazy loaded progress spinner view.
//
// Note that the view is also the implementation of the LoggedInPresenter interface
class LoggedInView(
    context: Context,
    attrs: AttributeSet?,
) : StackLayout(context, attrs, 0), LoggedInInteractor.LoggedInPresenter {

  /**
   * Creating the spinner also adds it to this stack already visible, so the first showProgress
   * finds it visible and does not add it a second time.
   */
  private val progressSpinner: ProgressOverlaySpinner by lazy {
    ProgressOverlaySpinner(context).also { view ->
      view.setVisible(true)
      this.addView(view)
    }
  }

  override fun showProgress() {
    if (!progressSpinner.isVisible) {
      // Re-attaches the spinner that hideProgress removed; the visibility check keeps it from
      // adding a view that already has a parent, which ViewGroup rejects.
      addView(progressSpinner)
      progressSpinner.setVisible(true)
    }
  }

  override fun hideProgress() {
    if (progressSpinner.isVisible) {
      progressSpinner.setVisible(false)
      removeView(progressSpinner)
    }
  }

  override fun showErrorToast() {
    ToastCompat.makeText(context, R.string._986c_error_generic, Toast.LENGTH_SHORT).show()
  }
}
