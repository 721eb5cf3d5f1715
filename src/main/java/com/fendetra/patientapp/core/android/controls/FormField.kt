/*
 * A labelled form field that wraps one input view in an underlined frame. Below the input it shows
 * a sublabel that switches between a default hint and an error message. The constructor inflates
 * the frame, labels and icon, and reads attributes for the label, sublabel, icon and whether the
 * sublabel always shows. When the input child is added, its focus, autofill and enabled state are
 * wired into the subjects, and they drive the sublabel text, its visibility and the label's
 * activated state. Calling setError pushes a new error into that same pipeline.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.common.base.Optional
import com.jakewharton.rxbinding3.view.focusChanges
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.R.styleable
import com.fendetra.patientapp.core.util.setInvisible
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.BehaviorSubject

class FormField : FrameLayout {
    /**
     * The inflate call adds views through addView while inputFrame is still null, so they go to
     * the FrameLayout itself rather than into the frame.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout._986c_form_field, this)
        label = findViewById(R.id.form_field_label)
        inputFrame = findViewById(R.id.form_field_input_frame)
        sublabel = findViewById(R.id.form_field_sublabel)
        icon = findViewById(R.id.form_field_icon)
        val attributes = context.obtainStyledAttributes(attrs, styleable._986c_FormField, 0, 0).apply {
            label.setText(getResourceId(3, R.string._986c_empty_string))
            defaultSublabelText = getResourceId(2, R.string._986c_empty_string)
            sublabel.setText(defaultSublabelText)
            alwaysShowSublabel = getBoolean(0, false)
            if (alwaysShowSublabel) sublabel.setInvisible(false)
            defaultIcon = getResourceId(1, 0)
            icon.setImageResource(defaultIcon)
            inputFrame?.setBackgroundResource(R.drawable._986c_formfield_underline)
        }

        // The first focus change marks the field as activated
        focusChanges.take(1).subscribe { hasBeenActivated = true }

        attributes.recycle()
    }

    val label: TextView
    val inputFrame: FrameLayout?
    val sublabel: TextView
    val icon: ImageView

    var hasBeenActivated = false
    var defaultSublabelText = 0
    var alwaysShowSublabel = false
    internal var defaultIcon = 0

    /**
     * Starts absent, so the combined stream in addView can emit as soon as focus has a value.
     */
    private val errorLabel: BehaviorSubject<Optional<Int>> = BehaviorSubject.createDefault(Optional.absent())
    val errorStringRes: Observable<Optional<Int>> = errorLabel.hide().distinctUntilChanged()

    val enabled: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    /**
     * Each emission makes addView subscribe again to the child's focus changes, which restarts the
     * focus stream.
     */
    val focusInvalidated: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    internal val focusChangesSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val focusChanges: Observable<Boolean> = focusChangesSubject.hide().distinctUntilChanged()

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // A null inputFrame means the constructor is still inflating. Children added later from
        // XML go into the frame instead.
        if (inputFrame == null) {
            super.addView(child, index, params)
        } else {
            // The index and layout params are not passed on, so the child gets the frame's default
            // layout params.
            inputFrame.addView(child!!)
            if (isInEditMode) return

            // skip(1) applies to the switched stream as a whole. It drops only the focus value
            // emitted on the first subscription; after an invalidation the current focus state
            // does pass through.
            focusInvalidated.switchMap { child.focusChanges() }.skip(1)
                .subscribe(focusChangesSubject::onNext)

            (child as? Autofillable)?.let {
                // An autofill before any focus also counts as activation. firstElement makes this
                // happen at most once.
                it.autofilled.filter { !hasBeenActivated }
                    .firstElement()
                    .subscribe({ hasBeenActivated = true }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            }

            // startWith(false) treats the field as unfocused until a real focus event arrives, so
            // the sublabel state is set straight away.
            combineLatestToPair(
                focusChangesSubject.startWith(false),
                errorLabel.distinctUntilChanged()
            ).bindToLifecycle(this).subscribe { (hasFocus, error) ->
                val hasError = error.isPresent
                sublabel.setText(if (hasError) error.get() else defaultSublabelText)
                // Example: no error, no focus and alwaysShowSublabel false hides the sublabel; any
                // one of the three shows it.
                sublabel.setInvisible(!(hasError || hasFocus || alwaysShowSublabel))
                label.isActivated = hasFocus
            }

            enabled.bindToLifecycle(this).subscribe { child.isEnabled = it }
            getThrottledClick().subscribe { child.requestFocus() }
            // Taps are forwarded to the child, so the wrapper itself stays unfocusable.
            isFocusable = false
        }
    }

    fun setError(errorLabel: Int?) {
        this.errorLabel.onNext(errorLabel.asOptional())
    }
}
