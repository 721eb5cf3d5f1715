/*
 * Supplies a click source from a PaymentOptionsView, where id 0 is the payment display and id 1 is
 * the next button.
 */
package unnamed

import android.widget.Button

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.CreditCardDisplaySingleLine
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions.PaymentOptionsView
import com.fendetra.patientapp.core.util.observables.throttledClick

class PaymentOptionsButtonClicks(private val id: Int, private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    return when (id) {
      // The display's editPaymentClicks is returned as it is. Unlike the next button, it has no
      // throttledClick or share() call.
      0 -> (owner as PaymentOptionsView).findViewById<CreditCardDisplaySingleLine>(R.id.payment_options_payment_display).editPaymentClicks
      1 -> (owner as PaymentOptionsView).findViewById<Button>(R.id.payment_options_next_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
