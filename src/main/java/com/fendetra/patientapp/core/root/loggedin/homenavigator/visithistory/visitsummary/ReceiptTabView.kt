/*
 * Inflates the receipt tab layout into itself once at construction, and setContent then fills
 * three TextViews from a ReceiptContent: the date in a short month-day-year pattern, the provider
 * name, and the charge.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.util.centsToPriceFormat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.fendetra.patientapp.R

internal class ReceiptTabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
  init {
    LayoutInflater.from(context).inflate(R.layout._986c_receipt_tab, this)
  }

  fun setContent(content: ReceiptContent) {
    findViewById<TextView>(R.id.receipt_tab_date)
      .text = content.date.toString("MMM d, yyyy")

    findViewById<TextView>(R.id.receipt_tab_provider)
      .text = content.providerName

    findViewById<TextView>(R.id.receipt_tab_charge)
      .text = context.getString(R.string._986c_price, content.costInCents.centsToPriceFormat())
  }
}
