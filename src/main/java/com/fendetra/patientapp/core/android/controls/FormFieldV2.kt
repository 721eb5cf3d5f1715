/*
 * Wraps one form input in a field with an icon, a floating label, a sublabel for hints or errors,
 * and an underline. The inflated layout and the styled attributes set up the label, default icon,
 * sublabel, required flag and validation rule. After inflation, a child added to this view is
 * moved into the input frame and wired up. For that child, its focus changes, its text value, any
 * custom error and the default icon are combined into a FormFieldViewModel, and one subscriber
 * applies it to the icon, label, sublabel and underline views. Errors stay hidden until the field
 * has once lost focus it had held.
 */
package com.fendetra.patientapp.core.android.controls

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.common.base.Optional
import com.jakewharton.rxbinding3.view.focusChanges
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R as CoreR
import com.fendetra.patientapp.core.util.requestFocusAndShowSoftKeyboard
import com.fendetra.patientapp.core.util.textValue
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.currentAndPreviousValue
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import java.util.regex.Pattern

class FormFieldV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Full render state for the decoration views. Because it is a data class, equal states compare
     * equal, which lets distinctUntilChanged skip redundant redraws.
     */
    data class FormFieldViewModel(
        @ColorRes val iconColorRes: Int,
        @DrawableRes val iconRes: Int?,
        val isIconFocusable: Boolean,
        val iconContentDescription: String,
        val isLabelMinimized: Boolean,
        val isSublabelFocusable: Boolean,
        @ColorRes val labelColorRes: Int,
        val sublabel: String?,
        @ColorRes val sublabelColorRes: Int,
        val sublabelContentDescription: String?,
        @DrawableRes val underline: Int
    )

    /**
     * When set, the icon becomes focusable and uses this description instead of
     * defaultIconContentDescriptionRes. It is read only when a view model is built, so a change
     * shows on the next emission.
     */
    @StringRes
    var iconContentDescriptionRes: Int? = null

    /**
     * Emits Unit when client clicks the field's icon.
     */
    val iconClicks by lazy {
        // Lazy so the icon view is looked up after inflation, and share() lets several subscribers
        // reuse one click stream.
        findViewById<ImageView>(R.id.form_field_icon).throttledClick.share()
    }

    /**
     * Defaults to -1 for no icon.
     */
    val defaultIconSubject = BehaviorSubject.createDefault(-1)

    /**
     * Defaults to R.string._986c_empty_string.
     */
    @StringRes
    var defaultIconContentDescriptionRes: Int = R.string._986c_empty_string

    /**
     * Defaults to R.string._986c_empty_string.
     */
    @StringRes
    var defaultSublabelRes: Int = R.string._986c_empty_string

    /**
     * Defaults to false.
     */
    var hasBeenActivated = false

    /**
     * Defaults to false.
     */
    var isRequiredField = false

    /**
     * Optional regular expression to test the value against. If the value does NOT match this regex,
     * then the [validationErrorRes] string will be emitted.
     */
    var validationRegex: String? = null

    /**
     * Error message will be emitted if the field's value doesn't match [validationRegex].
     */
    @StringRes var validationErrorRes: Int = R.string._986c_empty_string

    /**
     * Defaults to true.
     */
    var animationEnabled: Boolean
        get() = layoutTransition != null
        set(value) {
            // A LayoutTransition animates layout changes such as the icon or sublabel appearing,
            // and null turns this off. The label gets the same flag, so both animate or neither
            // does.
            layoutTransition = if (value) LayoutTransition() else null
            findViewById<FormFieldLabel>(R.id.form_field_label).animationEnabled = value
        }

    init {
        // Inflating into this view calls addView while input_frame does not exist yet, so the
        // layout root takes the super.addView path.
        LayoutInflater.from(context).inflate(R.layout._986c_form_field_v2, this)

        // Attribute indices follow the styleable order: 0 icon, 1 icon description, 2 sublabel, 3
        // label, 4 required, 5 error message, 6 regex.
        val a = context.obtainStyledAttributes(attrs, CoreR.styleable._986c_FormFieldV2, 0, 0)

        findViewById<FormFieldLabel>(R.id.form_field_label).setText(a.getResourceId(3, R.string._986c_empty_string))

        // Pushed into the subject so the combined stream picks it up; -1 means no icon.
        defaultIconSubject.onNext(a.getResourceId(0, -1))
        defaultIconContentDescriptionRes = a.getResourceId(1, R.string._986c_empty_string)
        defaultSublabelRes = a.getResourceId(2, R.string._986c_empty_string)

        isRequiredField = a.getBoolean(4, false)
        validationRegex = a.getString(6)
        validationErrorRes = a.getResourceId(5, R.string._986c_empty_string)

        // The TypedArray must be recycled after all reads.
        a.recycle()

        // Goes through the setter, so a LayoutTransition is installed and the label's animation is
        // switched on.
        animationEnabled = true
    }

    /**
     * Once the layout is inflated, input_frame exists, so every later child, such as an input
     * declared inside this view in XML, is placed in the frame instead of being added directly.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (findViewById<View?>(R.id.input_frame) != null && child != null) {
            child.setBackgroundResource(android.R.color.transparent)
            // Ties the label to the child for accessibility, which only works if the child has an
            // id.
            findViewById<FormFieldLabel>(R.id.form_field_label).labelFor = child.id
            findViewById<FrameLayout>(R.id.input_frame).addView(child)

            // The layout editor preview gets the placement but none of the reactive wiring.
            if (isInEditMode) return

            // DobFormV2 supplies its own focus stream. For other views, skipInitialValue drops the
            // emission that focusChanges makes at subscribe time. share() lets the activation and
            // view-model subscriptions below use one upstream.
            val focusChanges =
                when (child) {
                    is DobFormV2 -> child.focusChanges
                    else -> child.focusChanges().skipInitialValue()
                }.share()

            // This is subscribed before the view model, so on a blur hasBeenActivated is set
            // before the combined stream recomputes from the same focus emission, and the error
            // can show at once. previous is absent for the first emission.
            focusChanges.currentAndPreviousValue()
                .filter { (current, previous) -> !current && previous.isPresent && previous.get() }  // Field lost the focus it had before
                .map {}
                .take(1) // Unsubscribe upstream once that happens.
                .bindToLifecycle(this)
                .subscribe(activationObserver())

            // Seeds the unfocused state so combineLatest can emit before any focus change.
            val fieldFocused = focusChanges.startWith(false)

            val viewModel =
                combineLatest(
                    fieldFocused,
                    when (child) {
                        is DobFormV2 -> child.textValue
                        is EditText -> child.textValue()
                        is SpinnerButton -> child.selectedValue
                        else -> Observable.just("")
                    },
                    when (child) {
                        is DobFormV2 -> child.validationError
                        else -> Observable.just(Optional.absent<Int>())
                    },
                    defaultIconSubject
                ) { isFieldFocused: Boolean, fieldText: String, customErrorRes: Optional<Int>, defaultIconRes: Int ->
                    val isTextBlank = fieldText.isBlank()
                    // matches() needs the whole text to match, and blank text is tested too.
                    // Example: with the regex "\d{5}", the text "12a" fails. With no regex set,
                    // validation never fails.
                    val isValidationFailed =
                        validationRegex?.let { Pattern.compile(it).matcher(fieldText).matches().not() }
                            ?: false
                    // A blank required field wins, then the regex error, then the child's own
                    // error. Example: a required field with text "  " and a regex also set gives
                    // only the required message, built from the label text.
                    val errorText =
                        when {
                            isTextBlank && isRequiredField -> resources.getString(
                                R.string._986c_field_required_template,
                                labelText
                            )
                            isValidationFailed -> resources.getString(validationErrorRes)
                            customErrorRes.isPresent -> resources.getString(customErrorRes.get())
                            else -> null
                        }
                    // hasBeenActivated is read whenever a state is built, not observed, so it
                    // takes effect only on the next emission.
                    val hasError = hasBeenActivated && errorText != null

                    FormFieldViewModel(
                        iconColorRes = if (hasError) R.color._986c_error_red else R.color._986c_black_54,
                        iconRes = when {
                            hasError -> R.drawable._986c_ic_error_black
                            defaultIconRes != -1 -> defaultIconRes
                            else -> null
                        },
                        isIconFocusable = iconContentDescriptionRes != null,
                        iconContentDescription = resources.getString(
                            iconContentDescriptionRes
                                ?: defaultIconContentDescriptionRes
                        ),
                        isLabelMinimized = isFieldFocused || isTextBlank.not(),
                        isSublabelFocusable = errorText != null,
                        labelColorRes = when {
                            // Focus is checked first, so an unfocused field with an error keeps
                            // the idle label colour while the icon, sublabel and underline still
                            // turn red.
                            isFieldFocused.not() -> R.color._986c_black_54 // idle
                            hasError -> R.color._986c_error_red // error
                            else -> R.color._986c_teal_dark // focused
                        },
                        sublabel = when {
                            // The error replaces the hint. An unfocused field without an error
                            // shows no sublabel.
                            hasError -> errorText
                            isFieldFocused -> resources.getString(defaultSublabelRes)
                            else -> null
                        },
                        sublabelColorRes = if (hasError) R.color._986c_error_red else R.color._986c_black_54,
                        sublabelContentDescription = errorText?.let { resources.getString(R.string._986c_error_description_prefix) + " " + it },
                        underline = when {
                            // Error beats focus, which beats the plain underline.
                            hasError -> R.drawable._986c_form_field_v2_underline_error
                            isFieldFocused -> R.drawable._986c_form_field_v2_underline_selected
                            else -> R.drawable._986c_form_field_v2_underline
                        }
                    )
                }.distinctUntilChanged()


            // Bound to the view's lifecycle. Each emission reapplies every decoration view.
            viewModel
                .bindToLifecycle(this)
                .subscribe { viewState: FormFieldViewModel ->
                    findViewById<ImageView>(R.id.form_field_icon).apply {
                        // A null iconRes hides the icon and leaves the previous image set.
                        isVisible = viewState.iconRes != null
                        viewState.iconRes?.let { setImageResource(it) }
                        imageTintList =
                            ColorStateList.valueOf(resources.getColor(viewState.iconColorRes))
                        isFocusable = viewState.isIconFocusable
                        contentDescription = viewState.iconContentDescription
                    }

                    findViewById<FormFieldLabel>(R.id.form_field_label).apply {
                        setMinimized(viewState.isLabelMinimized)
                        setTextColor(resources.getColor(viewState.labelColorRes))
                    }

                    findViewById<TextView>(R.id.form_field_sublabel).apply {
                        // INVISIBLE rather than GONE keeps the sublabel's height, so the field
                        // does not jump when text appears. The last text stays set while hidden.
                        isInvisible = viewState.sublabel == null
                        viewState.sublabel?.let { text = it }
                        setTextColor(resources.getColor(viewState.sublabelColorRes))
                        isFocusable = viewState.isSublabelFocusable
                        contentDescription = viewState.sublabelContentDescription
                    }

                    findViewById<ImageView>(R.id.form_field_underline).setImageResource(viewState.underline)
                }

            // A click on the field focuses an EditText child, any other child gets the click.
            throttledClick.subscribe {
                when (child) {
                    is EditText -> child.requestFocusAndShowSoftKeyboard()
                    else -> child.performClick()
                }
            }

            // The container itself is not focusable.
            setFocusable(false)
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * FormNavigatorWidget checks this view's focusability to decide whether the field is a
     * navigation target.
     */
    val inputCanvas: View
        get() = findViewById(R.id.input_background)

    var labelText: String
        get() = findViewById<FormFieldLabel>(R.id.form_field_label).text.toString()
        set(value) {
            // The required-field message uses this text, so a change alters that message at the
            // next emission.
            findViewById<FormFieldLabel>(R.id.form_field_label).text = value
        }


    /**
     * Runs at most once per child, because the upstream uses take(1).
     */
    private fun activationObserver() = Consumer<Unit> { hasBeenActivated = true }
}
