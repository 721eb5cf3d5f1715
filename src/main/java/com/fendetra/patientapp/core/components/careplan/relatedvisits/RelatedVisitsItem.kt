/*
 * Inflates a two-line row layout into itself and lets callers set its title and subtitle text.
 * Each setter looks its text view up by id on every call, so the layout must contain both ids.
 */
package com.fendetra.patientapp.core.components.careplan.relatedvisits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.fendetra.patientapp.R

internal class RelatedVisitsItem
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context).inflate(R.layout._986c_related_visits_item, this)
  }

  fun setSubtitle(subtitle: String) = findViewById<TextView>(R.id.related_visits_item_subtitle).setText(subtitle)

  fun setTitle(title: String) = findViewById<TextView>(R.id.related_visits_item_title).setText(title)
}
