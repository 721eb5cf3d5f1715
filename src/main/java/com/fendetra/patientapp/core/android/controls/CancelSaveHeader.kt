/*
 * A header that inflates its own layout and offers throttled click streams for its save and cancel
 * text views. It can also move accessibility focus to the cancel view once the current UI work has
 * finished.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import io.reactivex.Observable

/**
 * A header with Cancel and Save buttons.
 */
class CancelSaveHeader : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout._986c_cancel_save_header, this)
    }

    /**
     * Lazy, so the lookup runs only after the constructor has inflated the layout, and each later
     * read returns the same stream.
     */
    val saveHeaderClicks: Observable<Unit> by lazy {
        findViewById<TextView>(R.id.header_save)
                .getThrottledClick()
    }

    val cancelHeaderClicks: Observable<Unit> by lazy {
        findViewById<TextView>(R.id.header_cancel)
                .getThrottledClick()
    }

    fun setInitialAccessibility() {
        // Posted to the view's message queue so the focus event is sent after the current work,
        // not while the caller is still setting up.
        post {
            val cancelButton = findViewById<TextView>(R.id.header_cancel)
            cancelButton.sendAccessibilityFocusedEvent()
        }
    }
}
