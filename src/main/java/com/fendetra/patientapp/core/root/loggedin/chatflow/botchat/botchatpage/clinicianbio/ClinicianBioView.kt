/*
 * Presenter side of the clinician bio screen. setViewModel writes each view model field into its
 * child view and hides the fun-fact view when there is none. It then schedules a spoken summary of
 * the four texts 100 ms later, and fades the whole layout in after binding.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.clinicianbio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisibilityWithFade
import com.fendetra.patientapp.core.util.setVisible

class ClinicianBioView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), ClinicianBioInteractor.ClinicianBioPresenter {
  override fun setViewModel(viewModel: ClinicianBioViewModel) {
    findViewById<SimpleDraweeView>(R.id.photo).setImageURI(viewModel.photoUri)
    findViewById<TextView>(R.id.name_line).text = viewModel.nameLine
    findViewById<TextView>(R.id.specialty_line).text = viewModel.specialtyLine
    findViewById<TextView>(R.id.license_line).text = viewModel.licenseLine
    // The fun-fact view is hidden for a null fact, but its text is still assigned.
    findViewById<TextView>(R.id.fun_fact)
        .setVisible(viewModel.funFact != null)
    findViewById<TextView>(R.id.fun_fact).text = viewModel.funFact

    // Read the whole bio out for screen readers once the texts are laid out
    postDelayed({
      // Null texts were stored as empty strings, so a profile without a license is read as "name,
      // specialty, , fact".
      announceForAccessibility(
          "${findViewById<TextView>(R.id.name_line).text}, " +
          "${findViewById<TextView>(R.id.specialty_line).text}, " +
          "${findViewById<TextView>(R.id.license_line).text}, " +
          "${findViewById<TextView>(R.id.fun_fact).text}")
    }, 100)

    // This runs after every field is bound, so the layout fades in already filled.
    setVisibilityWithFade(View.VISIBLE, 500)
  }
}
