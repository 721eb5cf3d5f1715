/*
 * A button that opens a ListPopupWindow of strings and shows the picked string as its own text.
 * Selections are published through a replaying BehaviorSubject (selectedValue) and a non-replaying
 * PublishSubject (selectionUpdated), and popup open and close events go through popupOpen. Styled
 * attributes set the popup's offset, preferred side and anchor. A one-shot layout pass then
 * chooses the popup side and vertical offset. onAttachedToWindow can re-anchor the popup to
 * another view in the Activity.
 */
package com.fendetra.patientapp.core.android.controls

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.ListPopupWindow
import com.jakewharton.rxbinding3.view.touches
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.drawableRes
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SpinnerButton(
        context: Context,
        attrs: AttributeSet?
) : AppCompatButton(context, attrs, 0) {
    /**
     * Starts as "", so each new subscriber gets the current selection at once.
     */
    private val selectedValueSubject = BehaviorSubject.createDefault("")
    // Use this for selection events instead so we don't replay when resubscribing
    internal val selectionUpdatedSubject = PublishSubject.create<String>()
    val selectionUpdated: Observable<String> = selectionUpdatedSubject.hide()
    internal val popupOpenSubject = PublishSubject.create<Boolean>()
    val popupOpen: Observable<Boolean> = popupOpenSubject.hide()

    var items: List<String> = listOf()
        set(value) {
            // Replacing items rebuilds the adapter so the popup lists the new strings.
            field = value.toList()
            popupWindow.setAdapter(makeAdapter(value))
        }
    var additionalVerticalOffset: Int = 0
    var expectedPopupPosition: Int = 0
    var allowUnenumeratedSelection: Boolean = false
    var anchorRef: Int = 0

    /**
     * Built after items is initialized, so the first adapter wraps the empty list.
     */
    val popupWindow: ListPopupWindow = ListPopupWindow(context, null, R.attr.listPopupWindowStyle).apply {
        anchorView = this@SpinnerButton
        setAdapter(makeAdapter(items))
        setBackgroundDrawable(context.drawableRes(R.drawable._986c_spinner_dropdown_background))
        isModal = true
    }

    fun makeAdapter(items: List<String>): ArrayAdapter<String> {
        return ArrayAdapter<String>(context, R.layout._986c_spinner_dropdown_item, items.toTypedArray()).apply {
            setDropDownViewResource(R.layout._986c_spinner_dropdown_item)
        }
    }

    init {
        // Styleable indices: additionalVerticalOffset, allowUnenumeratedSelection, anchor, expectedPopupPosition
        val attributes = context.obtainStyledAttributes(attrs, com.fendetra.patientapp.core.R.styleable._986c_SpinnerButton, 0, 0)
        additionalVerticalOffset = attributes.getDimension(0, 0.0f).toInt()
        expectedPopupPosition = attributes.getInt(3, 0)
        allowUnenumeratedSelection = attributes.getBoolean(1, false)
        // Defaults to -1; View.findViewById returns null for that id, so with no anchor attribute
        // the button stays the anchor.
        anchorRef = attributes.getResourceId(2, -1)
        attributes.recycle()

        if(!isInEditMode) {
            throttledClick.subscribe {
                popupWindow.show()
                // Reports isShowing rather than true, so a popup that fails to show is reported as
                // closed.
                popupOpenSubject.onNext(popupWindow.isShowing)
            }

            // Returning false leaves the touch to normal handling; the button only takes focus on
            // finger-up, and the subscription ends with the view's lifecycle.
            touches { false }.filter { it.action == MotionEvent.ACTION_UP }.bindToLifecycle(this).subscribe {
                requestFocus()
            }

            // items[position] is always in items, so the setter accepts it and the emitted
            // selectedItem equals the tapped string.
            popupWindow.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, position, _ ->
                selectedItem = items[position]
                selectionUpdatedSubject.onNext(selectedItem)
                popupWindow.dismiss()
            })

            // Also runs after an item click, because that handler dismisses the popup.
            val dismissListener = PopupWindow.OnDismissListener {
                requestFocus()
                popupOpenSubject.onNext(false)
            }
            popupWindow.setOnDismissListener(dismissListener)

            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the placement logic runs only on the first layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val location = IntArray(2) { 0 }
                    popupWindow.anchorView = this@SpinnerButton
                    getLocationOnScreen(location)

                    // Detect if there is not enough room to show popup in expected position; if so, flip to other side.
                    val popUpHeightRne = popupWindow.promptPosition == ListPopupWindow.POSITION_PROMPT_BELOW && (popupWindow.anchorView!!.rootView.height < location[1]) ||
                            popupWindow.promptPosition == ListPopupWindow.POSITION_PROMPT_ABOVE && (popupWindow.anchorView!!.rootView.height < location[1])
                    // POSITION_PROMPT_ABOVE is 0 and POSITION_PROMPT_BELOW is 1, so 1 - expected
                    // swaps sides: expected 1 becomes 0.
                    if(popUpHeightRne) popupWindow.promptPosition = 1 - expectedPopupPosition
                    else if (popupWindow.promptPosition != expectedPopupPosition) popupWindow.promptPosition = expectedPopupPosition
                    // Example: height 120, additional 8, prompt above gives offset 128; prompt
                    // below gives 8.
                    popupWindow.verticalOffset = additionalVerticalOffset +
                            if(popupWindow.promptPosition == ListPopupWindow.POSITION_PROMPT_BELOW) 0 else measuredHeight

                    // Try to maintain the property where the selectedItem is at the center
                    if(expectedPopupPosition == ListPopupWindow.POSITION_PROMPT_ABOVE) {
                        // Overrides the value above whenever the expected side is above, even if
                        // it was flipped: height 120, additional 8 gives 68.
                        popupWindow.verticalOffset = (measuredHeight * 0.5f).toInt() + additionalVerticalOffset
                    }
                }
            })
        }
    }

    /**
     * Each read builds a new chain over the same subject.
     */
    val selectedValue: Observable<String> get() = selectedValueSubject.hide().distinctUntilChanged()

    var selectedItem: String
        get() = text?.toString() ?: ""
        set(value) {
            // An empty string is always accepted; a non-listed value is dropped silently, with no
            // text change and no emission, unless allowUnenumeratedSelection is set.
            if(!allowUnenumeratedSelection && !value.isEmpty() && items.indexOf(value) < 0) return
            text = value
            selectedValueSubject.onNext(value)
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the context is not an Activity or the id is not found, the anchor set in the popup's
        // initializer is kept; a FormFieldV2 anchor is swapped for its input canvas.
        with(context as? Activity) {
            with(this?.findViewById<View>(anchorRef)){
                this?.also {
                    popupWindow.anchorView = if(it is FormFieldV2) it.inputCanvas else it
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps the popup from staying on screen after the button leaves the window.
        popupWindow.dismiss()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        info?.className = ""
        info?.contentDescription = "Pop Up"
    }

    fun setPopupHeight(pixels: Int) {
        popupWindow.height = pixels
    }

    /**
     * Sets the popup's offsets from its anchor.
     */
    fun offsetDropDownBy(xOffset: Int = 0, yOffset: Int = 0) {
        popupWindow.horizontalOffset = xOffset
        popupWindow.verticalOffset = yOffset
    }
}
