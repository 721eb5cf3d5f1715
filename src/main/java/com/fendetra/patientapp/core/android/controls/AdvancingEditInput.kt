package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R.styleable

/**
 * A control that provides support for advancing focus.
 *
 * The attributes [autoSelectsNext] and [autoSelectsPrevious] control whether or
 * not focus will be transitioned to a neighbouring edit field.
 *
 * Focus moves forward once the text reaches [maxCharCount] characters, so autoSelectsNext
 * has no effect unless [maxCharCount] is set.
 */
class AdvancingEditInput(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs, R.attr._986c_advancingEditInputStyle) {

  val autoSelectsNext: Boolean
  val autoSelectsPrevious: Boolean
  val maxCharCount: Int

  init {
    val a = context.theme.obtainStyledAttributes(
        attrs,
        styleable._986c_AdvancingEditInput, 0, 0
    )
    try {
      // Indices follow the declaration order in the styleable. Reordering the attributes there
      // would swap these values.
      autoSelectsNext = a.getBoolean(0, false)
      autoSelectsPrevious =
          a.getBoolean(1, false)
      // Defaults to Integer.MAX_VALUE, which means no length limit and no forward advance.
      maxCharCount = a.getInt(2, Integer.MAX_VALUE)
    } finally {
      a.recycle()
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Assigning filters replaces any set earlier, including one from android:maxLength.
    filters = arrayOf(InputFilter.LengthFilter(maxCharCount))

    addTextChangedListener(TextListener())

    // Moves focus back when deleting at the start of the input
    setOnKeyListener { _, keyCode, event ->
      if (autoSelectsPrevious && keyCode == KeyEvent.KEYCODE_DEL &&
          event.action == KeyEvent.ACTION_DOWN && selectionStart == 0) {
        focusSearch(View.FOCUS_LEFT)?.requestFocus()
      }
      // Returns false so the delete key still reaches the field.
      false
    }
  }

  inner class TextListener : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
      // Do nothing
    }

    override fun afterTextChanged(editable: Editable?) {
      // Do nothing
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
      // start + count is the end of the inserted text. With maxCharCount 3, typing the third
      // character gives 2 + 1 = 3 and advances. Only a focused field moves focus.
      if (start + count == maxCharCount && autoSelectsNext) {
        if (hasFocus()) {
          val nextFocus = focusSearch(View.FOCUS_RIGHT)
          nextFocus?.requestFocus()
        }
      }
    }
  }
}
