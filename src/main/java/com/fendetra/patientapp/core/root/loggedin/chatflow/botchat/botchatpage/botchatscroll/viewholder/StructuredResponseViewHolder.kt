package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll.InScrollItemListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.StructuredOptionViewModel
import com.fendetra.patientapp.core.util.textValue
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * A ViewHolder with a set of option buttons and a clarifier text field for a structured response.
 */
class StructuredResponseViewHolder(val view: View, val listener: InScrollItemListener) :
  InScrollViewHolder(view) {

  val optionButtons: ViewGroup = view.findViewById<LinearLayout>(R.id.option_buttons)

  val clarifierEdit: EditText = view.findViewById(R.id.clarifier_edit)
  /**
   * Null until an option has been chosen.
   */
  var currentSelectedOption: StructuredOptionViewModel? = null

  init {
    // Seeded before the subscription so the first text change compares against the starting
    // height.
    val lastLineCountHeight = Ref.IntRef().apply { element = getClarifierLineCountHeight() }
    // The typed clarifier goes with the selected option to the listener.
    clarifierEdit.textValue().subscribe(StructuredResponseClarifierConsumer(this, lastLineCountHeight))
  }

  /**
   * Clamps the line count to between 1 and maxLines. For example, 0 lines before layout gives 1,
   * and 7 lines with maxLines 4 gives 4.
   */
  fun getClarifierLineCountHeight() =
    min(max(clarifierEdit.lineCount, 1), clarifierEdit.maxLines)
}
