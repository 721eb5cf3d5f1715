/*
 * Selects one of seven clickable views in a ManageSubscriptionView by id and returns its
 * throttledClick stream after share(). The views differ in widget type, so each branch names its
 * own class for findViewById. Ids outside 0 to 6 throw NullPointerException.
 */
package unnamed

import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ImageViewWithTint
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionView
import com.fendetra.patientapp.core.util.observables.throttledClick

private class ManageSubscriptionClicks(private val id: Int, private val view: ManageSubscriptionView) :
  Function0<Any> {
  override fun invoke(): Any = when (id) {
    0 -> view.findViewById<SwitchCompat>(R.id.auto_renew_switch).throttledClick.share()
    1 -> view.findViewById<ImageButton>(R.id.back_button).throttledClick.share()
    2 -> view.findViewById<Button>(R.id.check_coverage_link).throttledClick.share()
    3 -> view.findViewById<ImageViewWithTint>(R.id.edit_payment_button).throttledClick.share()
    // Here the click target is a whole ConstraintLayout section, not a button.
    4 -> view.findViewById<ConstraintLayout>(R.id.purchase_history_section).throttledClick.share()
    5 -> view.findViewById<Button>(R.id.renew_subscription_link_button).throttledClick.share()
    6 -> view.findViewById<Button>(R.id.pdf_user_link_button).throttledClick.share()
    else -> throw NullPointerException()
  }
}
