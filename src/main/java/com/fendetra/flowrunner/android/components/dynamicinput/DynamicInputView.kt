/*
 * Builds the page's input column by inflating one child view per input model and appending it in
 * call order. Text becomes a spannable string whose links call back into the input. Buttons and
 * enum choices get listeners that forward to the input's onClick. Tables become a vertical
 * container of typed rows. Multiselects wire their option rows, submit enabler and skip button
 * together before being added. Every view is inflated with attachToRoot false and then attached
 * explicitly with addView.
 */
package com.fendetra.flowrunner.android.components.dynamicinput

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.fendetra.flowrunner.android.toDrawableRes
import com.fendetra.flowrunner.android.updateFormatting
import com.fendetra.flowrunner.mobile.ClientTableRow
import com.fendetra.flowrunner.mobile.Inputs
import com.fendetra.flowschema.models.actions.TextAction
import com.fendetra.patientapp.R

/**
 * The column of a page's inputs; [DynamicInputInteractor] adds one view per input, in order.
 */
class DynamicInputView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    DynamicInputInteractor.Presenter {

    /**
     * Fetched from the context on each access rather than cached; every add method inflates
     * through it.
     */
    private val inflater: LayoutInflater get() = LayoutInflater.from(context)

    /**
     * Styled text; a link in it calls the input's link action.
     */
    fun addTextView(input: Inputs.Text) {
        val view = inflater.inflate(R.layout._986f_dynamic_input_text_view, this, false) as DynamicInputTextView
        // The plain text of all spans is joined with no separator, so each span covers a
        // contiguous range that the formatting pass below walks.
        val text = SpannableString(input.richString.spans.joinToString(separator = "") { PlainTextSpanMapper(it) })
        // Each updateFormatting call receives the offset returned by the previous one, so spans
        // must be visited in the same order in which they were joined.
        var start = 0
        input.richString.spans.forEach { start = text.updateFormatting(start, it, TextLinkClickAction(input)) }
        view.text = text
        // LinkMovementMethod lets the clickable spans receive taps; without it, links render but
        // do nothing.
        view.movementMethod = LinkMovementMethod.getInstance()
        // As an expression feeding the destructuring, this must cover every style, so a new style
        // needs a branch here; for example, HEADING gives 22sp bold and DETAIL gives 14sp regular.
        val (size, bold) = when (input.style) {
            TextAction.Style.HEADING -> 22f to true
            TextAction.Style.LARGE -> 20f to false
            TextAction.Style.BODY -> 16f to false
            TextAction.Style.DETAIL -> 14f to false
            TextAction.Style.CAPTION_DARK, TextAction.Style.CAPTION_LIGHT -> 12f to false
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        // Keeps the current typeface family and only adds bold.
        if (bold) view.setTypeface(view.typeface, Typeface.BOLD)
        // Light captions differ from dark ones only by this reduced opacity on the whole view.
        if (input.style == TextAction.Style.CAPTION_LIGHT) view.alpha = 0.6f
        addView(view)
    }

    fun addPrimaryStyleButton(input: Inputs.PrimaryAction) {
        val view = inflater.inflate(R.layout._986f_dynamic_input_primary_button, this, false) as DynamicInputPrimaryButtonView
        view.text = input.text
        // Icons without a drawable have none shown.
        input.icon.toDrawableRes().takeIf { it != -1 }?.let { view.setIconRes(it) }
        // The listener goes on the inner button rather than the wrapper frame, so taps on the
        // button reach input.onClick.
        view.findViewById<Button>(R.id.dynamic_button).setOnClickListener(PrimaryActionClickListener(input))
        addView(view)
    }

    fun addSecondaryStyleButton(input: Inputs.SecondaryAction) {
        val view = inflater.inflate(R.layout._986f_dynamic_input_secondary_button, this, false) as DynamicInputSecondaryButtonView
        view.text = input.text
        view.findViewById<Button>(R.id.dynamic_button).setOnClickListener(SecondaryActionClickListener(input))
        addView(view)
    }

    /**
     * An enum choice looks like a secondary button.
     */
    fun addEnumButton(input: Inputs.EnumAction) {
        val view = inflater.inflate(R.layout._986f_dynamic_input_secondary_button, this, false) as DynamicInputSecondaryButtonView
        view.text = input.text
        // Only the listener differs from a secondary button, routing the click to the enum input.
        view.findViewById<Button>(R.id.dynamic_button).setOnClickListener(EnumActionClickListener(input))
        addView(view)
    }

    /**
     * One row view per table row, framed when the table has a border.
     */
    fun addTable(input: Inputs.Table) {
        // Built in code rather than inflated; rows are inflated into it with attachToRoot false,
        // so their layout params come from this container.
        val table = LinearLayout(context)
        table.orientation = VERTICAL
        if (input.hasBorder) table.setBackgroundResource(R.drawable._986f_table_border)
        // The when is an expression and so must be exhaustive over the row types; each kind gets
        // its own layout and view class, and a new row kind needs a branch here.
        input.rows.forEach { row ->
            val rowView: View = when (row) {
                is ClientTableRow.Feature ->
                    (inflater.inflate(R.layout._986f_feature_table_row, table, false) as FeatureTableRowView).apply { setViewModel(row) }
                is ClientTableRow.LineItem ->
                    (inflater.inflate(R.layout._986f_line_item_table_row, table, false) as LineItemTableRowView).apply { setViewModel(row) }
                is ClientTableRow.List ->
                    (inflater.inflate(R.layout._986f_list_table_row, table, false) as ListTableRowView).apply { setViewModel(row) }
            }
            table.addView(rowView)
        }
        addView(table)
    }

    /**
     * Check boxes for the options, a submit button enabled once one is checked, and the skip
     * button when the input has a skip option.
     */
    fun addMultiselect(input: Inputs.Multiselection) {
        val view = inflater.inflate(R.layout._986f_dynamic_input_multiselect, this, false) as DynamicInputMultiselectView
        val options = view.findViewById<LinearLayout>(R.id.options)
        // One enabler instance is shared by all option rows, so any checkbox change recomputes the
        // submit button state from every box.
        val enabler = SubmitButtonEnabler(input.submitText, view, inflater)
        // Each row is added to the options container as it is created and is also kept in
        // optionButtons, which the enabler, submit and skip listeners read.
        view.optionButtons = input.options.map { option ->
            (inflater.inflate(R.layout._986f_multiselect_item, options, false) as MultiselectItemView).also {
                it.text = option
                it.setOptionSelectedListener(enabler)
                options.addView(it)
            }
        }
        // Submit passes this listener the checked option texts, and skip passes it an empty list;
        // both reach input.onClick.
        view.completionListener = MultiselectSelectionListener(input)

        // A missing icon falls back to ColorDrawable(0), because the submit listener takes a
        // non-null drawable.
        val icon = input.submitIcon.toDrawableRes().takeIf { it != -1 }?.let { context.getDrawable(it) }
        val submit = view.findViewById<Button>(R.id.submit_button)
        submit.text = input.submitText
        submit.setOnClickListener(SelectedOptionsClickListener(view, input.submitText, icon ?: ColorDrawable(0)))
        // Runs once while no box is checked, so submit starts disabled until the first check; the
        // enabler ignores its argument.
        enabler(false)

        // Without a skip option, the skip button keeps its layout default. When it is shown, it
        // unchecks every row, which also disables submit through the enabler, and then reports an
        // empty selection.
        input.skipOption?.let { skip ->
            val skipButton = view.findViewById<Button>(R.id.skip_button)
            skipButton.text = skip
            skipButton.visibility = View.VISIBLE
            skipButton.setOnClickListener(ClearOptionsClickListener(view, skip))
        }
        addView(view)
    }
}
