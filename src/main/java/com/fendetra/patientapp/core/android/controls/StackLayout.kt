/*
 * A FrameLayout used as a stack, where only the last child takes focus and accessibility. Adding a
 * child locks the previous top child, and removing one unlocks the new top child.
 */
package com.fendetra.patientapp.core.android.controls

import com.fendetra.patientapp.core.util.children

open class StackLayout : android.widget.FrameLayout {
    constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : this(context, attrs, 0)
    constructor(context: android.content.Context, attrs: android.util.AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { }

    /**
     * Only this one-argument overload is overridden, so other addView overloads skip the locking;
     * a top child that is not a ViewGroup is left untouched.
     */
    override fun addView(child: android.view.View) {
        with(children.lastOrNull() as? android.view.ViewGroup) {
            this?.descendantFocusability = android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
            this?.importantForAccessibility = android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        super.addView(child)
    }

    override fun removeView(child: android.view.View) {
        super.removeView(child)
        // Runs after removal, so children.lastOrNull() is now the child below the removed one.
        with(children.lastOrNull() as? android.view.ViewGroup) {
            this?.descendantFocusability = android.view.ViewGroup.FOCUS_BEFORE_DESCENDANTS
            this?.importantForAccessibility = android.view.View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
}
