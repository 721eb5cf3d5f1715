/*
 * Checks the form controls inside a Robolectric activity. `field` builds a `FormFieldV2` from a
 * generated attribute set and puts an input in it. `sublabel` reads the error line only while it
 * is visible. `move` shifts focus between inputs and drains the main looper, so the handlers for
 * lost focus run before anything is asserted. The first test takes a text input and a
 * date-of-birth input through the required, pattern and age rules; the second checks that an
 * `EditTextWithError` shows its error in place of its hint, in its error color.
 */
package com.fendetra.patientapp.core.android.controls

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The form controls read their XML attributes (core R.styleable) and show their input's errors once the user has left them. */
@RunWith(RobolectricTestRunner::class)
class FormFieldV2Test {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, and every view
     * below uses it as its context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun field(vararg attrs: Pair<Int, String>, input: View): FormFieldV2 {
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { (id, value) -> addAttribute(id, value) } }.build()
        return FormFieldV2(activity, set).also { it.addView(input) }
    }

    /**
     * A hidden sublabel reads as null, so asserting null means no error is shown, whatever text
     * the view may still hold.
     */
    private fun FormFieldV2.sublabel(): String? =
        findViewById<TextView>(R.id.form_field_sublabel).takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    /** The user moves from one field's input to another's. */
    private fun move(from: View, to: View) {
        // Focus goes to `from` first so that `to` taking focus makes `from` lose it; idling then
        // runs the work that loss of focus posted.
        from.requestFocus()
        to.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun requiredRegexAndAgeRulesShowTheirErrorsAfterTheFieldIsLeft() {
        val text = EditText(activity)
        val textField = field(R.attr._986c_label to "@string/_986c_date_of_birth", R.attr._986c_required to "true",
            R.attr._986c_validationRegex to "\\d{2}/\\d{2}/\\d{4}", R.attr._986c_validationError to "@string/_986c_invalid_date_of_birth", input = text)
        val dob = DobFormV2(activity, Robolectric.buildAttributeSet().addAttribute(R.attr._986c_overEighteenRequirement, "true").build())
        val dobField = field(R.attr._986c_label to "@string/_986c_date_of_birth", input = dob)
        activity.setContentView(LinearLayout(activity).apply { addView(textField); addView(dobField) })

        // "4/9/90" fails the two-digit/two-digit/four-digit pattern, yet no error shows until the
        // field is left.
        text.setText("4/9/90")
        assertEquals(null, textField.sublabel())
        move(text, dob.dayText)
        assertEquals(activity.getString(R.string._986c_invalid_date_of_birth), textField.sublabel())
        // The field has already been left once, so clearing it shows the required error on the
        // next looper idle without another move.
        text.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        // The template is filled with "Date of birth", the text of the field's label string.
        assertEquals(activity.getString(R.string._986c_field_required_template, "Date of birth"), textField.sublabel())

        // Typed one digit at a time, the date form adds its slashes and the century.
        "04092".forEach { dob.dayText.append(it.toString()) }
        // After five digits the slashes are already in place around the day and month.
        assertEquals("04/09/2", dob.dayText.text.toString())
        "015".forEach { dob.dayText.append(it.toString()) }
        // Leaving the date input checks the completed date against the over-eighteen rule set on
        // `dob`.
        move(dob.dayText, text)
        assertEquals(activity.getString(R.string._986c_invalid_age_v2), dobField.sublabel())
        // A date that fails the age rule gives an absent `dateValue` rather than the typed date.
        assertEquals(null, dob.dateValue.blockingFirst().orNull())
        dob.dayText.setText("")
        "0409".forEach { dob.dayText.append(it.toString()) }
        // After "0409", the digits "8" and "0" are typed one at a time, and the form turns that
        // two-digit year into 1980.
        dob.dayText.append("8")
        dob.dayText.append("0")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("04/09/1980", dob.dayText.text.toString())
        // A valid date clears the age error without the field being left again, and `dateValue`
        // now holds the parsed `LocalDate`.
        assertEquals(null, dobField.sublabel())
        assertEquals(LocalDate(1980, 4, 9), dob.dateValue.blockingFirst().orNull())
    }

    @Test
    fun textFieldWithErrorShowsItInPlaceOfTheHintInItsErrorColor() {
        // The error color "#ff00ff" parses to the same int as `Color.MAGENTA`, which the assertion
        // compares against.
        val field = EditTextWithError(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr._986c_errorColor, "#ff00ff").addAttribute(android.R.attr.hint, "Email").build())
        // The hint color before any error is saved so the test can show it comes back once the
        // error is cleared.
        val hintColor = field.currentHintTextColor

        field.error = "Enter an email"
        assertEquals("Enter an email" to Color.MAGENTA, field.hint.toString() to field.currentHintTextColor)
        // A null error brings back both the original hint text and its color.
        field.error = null
        assertEquals("Email" to hintColor, field.hint.toString() to field.currentHintTextColor)
    }
}
