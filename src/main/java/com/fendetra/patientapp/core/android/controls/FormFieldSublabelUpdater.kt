package com.fendetra.patientapp.core.android.controls

import android.content.res.Resources

import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.util.setInvisible

import io.reactivex.functions.Consumer

/**
 * Redraws sublabel, icon, colours and underline from the latest pair of focus state and optional
 * error string resource.
 */
class FormFieldSublabelUpdater(private val field: FormField) : Consumer<Pair<Boolean, Optional<Int>>> {
    override fun accept(pair: Pair<Boolean, Optional<Int>>) {
        val (focused: Boolean, error: Optional<Int>) = pair
        // The icon ignores alwaysShowSublabel: it shows only while focused or in error.
        field.apply {
            // check if we need to show the sublabel
            // we need to show it if:
            // 1. the field is currently focused
            // 2. the field is unfocused and has an error to display
            // 3. the sublabel should always be shown
            sublabel.run { setInvisible(!(focused || error.isPresent || alwaysShowSublabel)) }

            // update the sub-label
            icon.run { setInvisible(!(focused || error.isPresent)) }
            // An error replaces the default text only when the field is unfocused and activated,
            // so untouched fields keep their default text.
            sublabel.setText(if (!error.isPresent || focused || !hasBeenActivated) {
                defaultSublabelText
            } else {
                error.get()
            })

            // update the icon
            icon.setImageResource(
                    if (!error.isPresent || focused || !hasBeenActivated) {
                        defaultIcon
                    } else {
                        R.drawable._986c_ic_warning_black
                    }
            )

            // Update content descriptions
            icon.isFocusable = error.isPresent

            // Without an error, the icon's content description is left as it was.
            if (error.isPresent) {
                val errorDescription = try{
                    // android crashes if a string res is missing - throws an exception
                    stringRes(error.get())
                } catch (e: Resources.NotFoundException) {
                    // fall back to a generic error message
                    stringRes(R.string._986c_error_generic)
                } 

                icon.contentDescription = "${stringRes(R.string._986c_error_description_prefix)} $errorDescription"
            }


            // update the text/icon color
            val textColor = resources.getColor(
                    if (focused) R.color._986c__98point6teal
                    else if (error.isPresent && hasBeenActivated) R.color._986c_cautionary_red
                    else R.color._986c_black_87)

            // Label, sublabel and icon share one colour. Focus wins over error, and an error
            // colours them only after activation.
            sublabel.setTextColor(textColor)
            label.setTextColor(textColor)
            icon.setColorFilter(textColor)

            // update the background
            inputFrame?.setBackgroundResource(
                    if (focused) R.drawable._986c_formfield_underline_selected
                    else if (error.isPresent && hasBeenActivated) R.drawable._986c_formfield_underline_error
                    else R.drawable._986c_formfield_underline)
        }
    }
}
