/*
 * Builds one titled block of provider details: the detail's key becomes the heading and each
 * string in its value list becomes its own text row under it, in list order.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail

/**
 * Only a (Context, UIProviderDetail) constructor exists, so this view is created in code, never
 * from layout XML.
 */
@SuppressLint("ViewConstructor")
class AdditionalDetailsItem(context: Context, viewModel: UIProviderDetail) : FrameLayout(context) {

  init {
    View.inflate(context, R.layout._986c_additional_details_item, this)
    findViewById<TextView>(R.id.dr_profile_detail_heading).text = viewModel.key
    viewModel.value.forEach {
      val desc = View.inflate(context, R.layout._986c_additional_detail_text, null) as TextView
      desc.text = it
      findViewById<LinearLayout>(R.id.dr_profile_detail_content).addView(desc)
    }
  }
}
