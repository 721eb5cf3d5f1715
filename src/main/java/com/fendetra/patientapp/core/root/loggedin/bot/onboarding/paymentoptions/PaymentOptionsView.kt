/*
 * Shows the payment options screen for the interactor through its presenter interface. It exposes
 * clicks on the next and edit buttons as streams and renders the stored payment card in three
 * states: valid, expired or missing. It also fills in the button label, the expiry line and the
 * per-visit renewal fee, and shows a generic error toast.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.paymentoptions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.CreditCardDisplaySingleLine
import com.fendetra.patientapp.core.service.Brand
import com.fendetra.patientapp.core.service.PaymentSource
import com.fendetra.patientapp.core.service.PaymentSourceStatus
import com.fendetra.patientapp.core.util.centsToPriceFormat
import com.fendetra.patientapp.core.util.enableLinks
import com.fendetra.patientapp.core.util.stringRes

import io.reactivex.Observable

import me.drakeet.support.toast.ToastCompat

import org.joda.time.LocalDate

class PaymentOptionsView(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs, 0),
  PaymentOptionsInteractor.PaymentOptionsPresenter {

  /**
   * Lazy, so the view lookup runs on first subscription, after inflation, and every later read
   * gets the same click stream.
   */
  override val nextButtonClicks: Observable<Unit> by lazy {
    findViewById<Button>(R.id.payment_options_next_button).clicks()
  }

  override val editPaymentButtonClicks: Observable<Unit> by lazy {
    findViewById<View>(R.id.edit_button_text).clicks()
  }

  /**
   * Link handling is enabled again on each attach to the window.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    findViewById<TextView>(R.id.payment_summary_user_agreement_text).enableLinks()
  }

  /**
   * A null source shows a "no payment method" placeholder with the unknown-brand icon. Otherwise
   * the card text and brand icon are filled in.
   */
  override fun populateCCInfo(paymentSource: PaymentSource?) {
    findViewById<CreditCardDisplaySingleLine>(R.id.payment_options_payment_display).apply {
      paymentSource?.let {
        // An expired card is shown muted: it uses the _986c_black_26 color and 0.26 icon alpha,
        // against _986c_black_87 and full alpha for a usable card.
        @ColorRes val ccColor =
          if (paymentSource.status == PaymentSourceStatus.EXPIRED) {
            R.color._986c_black_26
          } else {
            R.color._986c_black_87
          }

        findViewById<TextView>(R.id.cc_display_credit_card_text)
          .setTextColor(ContextCompat.getColor(context, ccColor))

        val iconAlpha =
          if (paymentSource.status == PaymentSourceStatus.EXPIRED) {
            0.26f
          } else {
            1.0f
          }
        findViewById<ImageView>(R.id.cc_display_credit_card_brand_image).alpha = iconAlpha

        // The description is built from the brand's display name and the last four digits. An
        // expired card wraps it in the expired template.
        val ccDescription = stringRes(
          R.string._986c_cc_description,
          paymentSource.brand.displayName,
          paymentSource.last4
        )

        findViewById<TextView>(R.id.cc_display_credit_card_text).text = if (
          paymentSource.status == PaymentSourceStatus.EXPIRED
        ) {
          stringRes(R.string._986c_cc_expired, ccDescription)
        } else {
          ccDescription
        }

        findViewById<ImageView>(R.id.cc_display_credit_card_brand_image)
          .setImageResource(paymentSource.brand.ccIconRes)
      } ?: kotlin.run {
        findViewById<TextView>(R.id.cc_display_credit_card_text)
          .setTextColor(ContextCompat.getColor(context, R.color._986c_black_26))

        findViewById<ImageView>(R.id.cc_display_credit_card_brand_image).alpha = 0.26f

        findViewById<TextView>(R.id.cc_display_credit_card_text)
          .setText(R.string._986c_manage_subscription_no_payment_method)

        findViewById<ImageView>(R.id.cc_display_credit_card_brand_image)
          .setImageResource(Brand.UNKNOWN.ccIconRes)
      }
    }
  }

  override fun setButtonCallToAction(@StringRes stringId: Int) {
    findViewById<Button>(R.id.payment_options_next_button).setText(stringId)
  }

  /**
   * The date is formatted with the pattern "MMMM d, yyyy", giving the full month name, an unpadded
   * day and a four-digit year. The result then fills the caller's string template.
   */
  override fun setExpiryText(expirationDate: LocalDate, @StringRes stringId: Int) {
    findViewById<TextView>(R.id.subscription_subtext).text = stringRes(
      stringId,
      expirationDate.toString("MMMM d, yyyy")
    )
  }

  override fun setRenewalPerVisitFee(perVisitFeeCents: Int) {
    val preTaxFee = perVisitFeeCents.centsToPriceFormat()
    // The plural form is chosen from the raw cent count, not from the price. In English, only 1
    // cent picks the "one" form, and any other amount, such as 1500, picks "other". The formatted
    // price is the template argument.
    findViewById<TextView>(R.id.payment_options_per_visit_fee_text).text =
      resources.getQuantityString(
        R.plurals._986c_payment_options_auto_renew_per_visit_template,
        perVisitFeeCents,
        preTaxFee
      )
  }

  /**
   * Short toast with the generic error text.
   */
  override fun showErrorToast() {
    ToastCompat.makeText(context, R.string._986c_error_generic, ToastCompat.LENGTH_SHORT).show()
  }
}
