/*
 * Renders a FormFieldV2.FormFieldViewModel onto the field's icon, label, sublabel and underline
 * views, looking each one up by id on every emission. The view model carries resource ids for
 * colors, drawables and text, and this binder resolves them. Each emission restates the whole
 * visible state, and no state is kept between calls.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.colorRes
import com.fendetra.patientapp.core.util.setInvisible
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.functions.Consumer

class FormFieldV2ViewBinder(private val layout: FormFieldV2) : Consumer<FormFieldV2.FormFieldViewModel> {
    override fun accept(viewModel: FormFieldV2.FormFieldViewModel) {
        layout.findViewById<ImageView>(R.id.form_field_icon).run {
            setVisible(viewModel.iconRes != null)
            // A null iconRes only hides the icon; the previously set image is left in place
            // because setImageResource runs only for a present id.
            viewModel.iconRes?.let { setImageResource(it) }
            // Color ids are resolved through colorRes on the form field layout and applied as a
            // single-color tint list.
            imageTintList = ColorStateList.valueOf(layout.colorRes(viewModel.iconColorRes))
            isFocusable = viewModel.isIconFocusable
            contentDescription = viewModel.iconContentDescription
        }

        layout.findViewById<FormFieldLabel>(R.id.form_field_label).run {
            setMinimized(viewModel.isLabelMinimized)
            setTextColor(this@FormFieldV2ViewBinder.layout.colorRes(viewModel.labelColorRes))
        }

        layout.findViewById<TextView>(R.id.form_field_sublabel).run {
            // When sublabel is null the view is hidden and keeps its old text, since setText runs
            // only for a non-null resource id.
            setInvisible(viewModel.sublabel == null)
            viewModel.sublabel?.let { setText(it) }
            // The qualified this is needed here: inside run on a TextView, a bare layout would
            // resolve to the TextView's own text layout property instead of the form field.
            setTextColor(this@FormFieldV2ViewBinder.layout.colorRes(viewModel.sublabelColorRes))
            isFocusable = viewModel.isSublabelFocusable
            contentDescription = viewModel.sublabelContentDescription
        }

        // The underline drawable id is applied on every emission, with no null case.
        layout.findViewById<ImageView>(R.id.form_field_underline).setImageResource(viewModel.underline)
    }
}
