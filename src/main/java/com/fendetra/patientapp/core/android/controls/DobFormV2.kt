/*
 * A date-of-birth field built from a single EditText in MM/dd/yyyy form. A custom InputFilter only
 * lets the text change at its end, and it inserts slashes and padding as digits arrive. Every text
 * change goes into a BehaviorSubject, from which the date stream and the error stream are mapped.
 * Focus and text together pick the divider color. Errors are emitted through errorSubject, which
 * callers can also set through setCustomError. Property initializers run before this constructor
 * body, so the subjects already exist when it subscribes to them.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.common.base.Optional
import com.jakewharton.rxbinding3.view.focusChanges
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R.styleable
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.textValue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.text.ParseException
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class DobFormV2 : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        LayoutInflater.from(context).inflate(R.layout._986c_dob_form_v2, this)

        // A click anywhere on the frame requests focus. Because the frame itself is not focusable,
        // the request goes on to a focusable child.
        getThrottledClick().subscribe {
            requestFocus()
        }
        isFocusable = false

        // Emits only after both subjects hold a value, and focus takes precedence. Focused gives
        // the pressed blue, unfocused with text gives blue, and unfocused and empty gives grey.
        // The focus stream skips its initial value, so no color is set until the field first gains
        // or loses focus.
        combineLatestToPair(focusChangesSubject, textChangesSubject)
                .subscribe { (focused, text) ->
                    val hasText = !text.isNullOrEmpty()
                    val color = if (focused) {
                        R.color._986c_blue_press
                    } else if (hasText) {
                        R.color._986c_blue
                    } else {
                        R.color._986c_grey_text
                    }
                    findViewById<View>(R.id.hor_divider).setBackgroundColor(
                            ContextCompat.getColor(context, color))
                }

        // skipInitialValue drops the current focus state, so only real changes reach the subject.
        findViewById<EditText>(R.id.dob_edit).focusChanges().skipInitialValue().subscribe { focused ->
            focusChangesSubject.onNext(focused)
        }
        findViewById<EditText>(R.id.dob_edit).textValue().subscribe { value ->
            textChangesSubject.onNext(value)
        }

        // Assigning the array replaces any filters set in the layout.
        findViewById<EditText>(R.id.dob_edit).filters = arrayOf(DobInputFilter())
        val styledAttributes = context.obtainStyledAttributes(attrs, styleable._986c_DobFormV2, 0, 0)
        // Defaults to false when the attribute is absent.
        overEighteenRequirement = styledAttributes.getBoolean(0, false)
        styledAttributes.recycle()

        // Because of distinctUntilChanged, a setCustomError value stays until the computed error
        // differs from the last one computed. Empty text is no error.
        @Suppress("UNCHECKED_CAST")
        textValue.map { DobTextToValidatedDate(this).apply(it) as Optional<Int> }
                .distinctUntilChanged()
                .subscribe(DobErrorForwarder(this))
    }

    /**
     * Public and mutable, so it can be changed after inflation. validateDate reads it on every
     * call.
     */
    var overEighteenRequirement = false

    /**
     * A BehaviorSubject keeps the latest text, so a late subscriber to textValue gets the current
     * value at once.
     */
    private val textChangesSubject = BehaviorSubject.create<String>()
    val textValue: Observable<String>
        get() = textChangesSubject.hide()

    /** The entered date once it passes validateDate; absent while the text is no date or is rejected. */
    @Suppress("UNCHECKED_CAST")
    val dateValue: Observable<Optional<LocalDate>> = textValue.map { DobTextToRejectedDate(this).apply(it) as Optional<LocalDate> }
            .distinctUntilChanged()

    /** The date text field, the one input of this form. */
    val dayText: EditText
        get() = findViewById(R.id.dob_edit)

    /**
     * The getter parses the current text and returns null unless it is a complete, real date.
     */
    var date: LocalDate?
        get() = convertToDate(findViewById<EditText>(R.id.dob_edit).text.toString())
                .orNull()
        set(value) {
            if (value != null) {
                // setText runs the field's input filter. Into an empty field, a full MM/dd/yyyy
                // string is kept whole because it parses as a date.
                findViewById<EditText>(R.id.dob_edit).setText(value.toString("MM/dd/yyyy"))
            } else {
                // Empty text matches the filter's character pattern and is returned unchanged, so
                // clearing the field goes through.
                findViewById<EditText>(R.id.dob_edit).setText("")
            }
        }

    /**
     * Internal, so code elsewhere in the module can emit into it, as setCustomError does.
     */
    internal val errorSubject = BehaviorSubject.create<Optional<Int>>()
    /**
     * distinctUntilChanged drops repeats of the same error, so observers see only changes.
     */
    val validationError: Observable<Optional<Int>>
        get() = errorSubject.distinctUntilChanged().hide()

    /**
     * Fed only by real focus changes from the EditText, never by the initial state.
     */
    private val focusChangesSubject = BehaviorSubject.create<Boolean>()
    val focusChanges: Observable<Boolean> = focusChangesSubject.hide()

    /**
     * Joda throws IllegalArgumentException for text that doesn't fit the pattern or names no real
     * day. For example, a partial "02/1" or "02/30/2000" both give absent.
     */
    fun convertToDate(text : String) : Optional<LocalDate> {
        return try {
            LocalDate.parse(text, DateTimeFormat.forPattern("MM/dd/yyyy"))
                    .asOptional()
        } catch (e : IllegalArgumentException) {
            Optional.absent()
        } catch (e : ParseException) {
            Optional.absent()
        }
    }

    /**
     * Checks run in order: missing date, then under 18 when required, then more than 150 years
     * before today. isAfter is strict, so someone who turns 18 today passes. A date 17 years back
     * fails only when overEighteenRequirement is set.
     */
    fun validateDate(date: Optional<LocalDate>) : Optional<Int> {
        if (!date.isPresent) {
            return R.string._986c_invalid_date_of_birth.asOptional()
        }
        else if (date.get().isAfter(LocalDate().minusYears(18)) && overEighteenRequirement) {
            return R.string._986c_invalid_age_v2.asOptional()
        }
        else if (date.get().isBefore(LocalDate().minusYears(150))) {
            return R.string._986c_invalid_date_of_birth.asOptional()
        }
        return Optional.absent()


    }

    /**
     * Emits the given string resource as the validation error.
     */
    fun setCustomError(@StringRes error: Int) {
        // Bypasses validation. The value is pushed straight to errorSubject.
        errorSubject.onNext(error.asOptional())
    }

    /**
     * Works with the EditText's filter contract: the returned text replaces existingText[dstart,
     * dend]. It builds MM/dd/yyyy one digit at a time and adds the slashes itself.
     */
    inner class DobInputFilter : InputFilter {
        /**
         * A first day digit above 3 cannot start a two-digit day, so 5 becomes "05/". The digits 0
         * to 3 wait for a second digit.
         */
        fun autoPadDay(i: Int) : CharSequence{
            if (i > 3) return "0" + i + "/"
            else return i.toString()
        }
        /**
         * A first year digit above 2 is read as the 1900s, so 7 becomes "197". The digits 0 to 2
         * are kept, so that years such as 19xx and 20xx can be typed in full.
         */
        fun autoPadYear(i: Int) : CharSequence{
            if (i > 2) return "19" + i
            else return i.toString()
        }
        override fun filter(
            proposedChange: CharSequence,
            start: Int,
            end: Int,
            existingText: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // existingText[dstart, dend] is the portion of `existingText` which is replaced by
            // `proposedChange`. Returning it unchanged rejects the edit.
            val identity = existingText.subSequence(dstart, dend)
            if (dend != existingText.length) {
                // Only edits at the end are accepted since we supply the `/` slashes
                return identity
            }

            if (!VALID_CHARACTERS_REGEX.matches(proposedChange)) {
                return identity
            }

            if (proposedChange.isEmpty()) {
                // We could only possibly get here if the user were deleting text
                return proposedChange
            }

            if (convertToDate(proposedChange.toString()).isPresent && existingText.isEmpty()) {
                // The user entered a whole date into an empty field. Let them keep it
                return proposedChange
            }

            if (proposedChange == "/") {
                // For example, after "12" a typed slash completes "12/".
                when (dend) {
                    // The user typed a slash where one belongs
                    2, 5 -> return proposedChange
                    else -> return identity
                }
            }

            // Any other multi-character paste is refused.
            if(proposedChange.length > 1) {
                return identity
            }

            val intValue = try {
                proposedChange.toString().toInt()
            } catch (e: NumberFormatException) {
                null
            }
            if (intValue == null) {
                return identity
            }

            // The proposed change is a single digit
            return when (existingText.length) {
                // A first month digit above 1 can only be a single-digit month, so 4 becomes
                // "04/". The digits 0 and 1 wait for a second digit.
                0 -> {
                    if (intValue > 1) {
                        return "0" + intValue + "/"
                    } else {
                        return intValue.toString()
                    }
                }
                1 -> {
                    // The second month digit completes the month, so add the slash
                    return intValue.toString() + "/"
                }
                // Length 2 with no slash occurs after the user deletes the slash, for example "04"
                // plus 2 gives "04/2".
                2 -> return "/" + autoPadDay(intValue)
                // The first day digit after "MM/".
                3 -> {
                    return autoPadDay(intValue)
                }
                // The second day digit ends the day, for example "04/2" plus 7 gives "04/27/".
                4 -> return intValue.toString() + "/"
                // Occurs after the second slash is deleted, for example "04/27" plus 1 gives
                // "04/27/1".
                5 -> return "/" + autoPadYear(intValue)
                // The first year digit, which may expand to "19d".
                6 -> return autoPadYear(intValue)
                // These lengths take the remaining year digits, so typed input stops at 10
                // characters. At length 10 or more, every single digit is refused.
                7,8,9 -> return intValue.toString()
                else -> {
                    return identity
                }
            }
        }
    }

    companion object {
        /**
         * The pattern also matches empty text, so deletions get past the character check.
         */
        val VALID_CHARACTERS_REGEX = "[0-9/]*".toRegex()
    }
}
