package unnamed

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.EditTextWithFont
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile.CreateProfileView
import com.fendetra.patientapp.core.util.textValue

private class CreateProfileFieldValue(private val id: Int, private val view: CreateProfileView) : Function0<Any> {
    override fun invoke(): Any = when (id) {
      0 -> view.findViewById<EditTextWithFont>(R.id.personal_info_email).textValue()
      1 -> view.findViewById<EditTextWithFont>(R.id.personal_info_first_name).textValue()
      2 -> view.findViewById<EditTextWithFont>(R.id.personal_info_last_name).textValue()
      // Postal code uses the id from Stripe's R, not the app's R, so the layout
      // must declare that id.
      3 -> view.findViewById<EditTextWithFont>(com.stripe.android.R.id.postal_code).textValue()
      else -> throw NullPointerException()
    }
  }
