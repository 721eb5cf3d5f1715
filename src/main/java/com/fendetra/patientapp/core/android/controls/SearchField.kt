/*
 * Inflates a search bar and republishes every edit of its text field as a string with double
 * quotes removed, through textChanges. The close icon empties the field, and so does each back
 * click that reaches a subscriber of backClicks. Clearing is itself an edit, so it emits an empty
 * string on the same stream.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.throttledClick
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SearchField(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    internal val searchSubject = PublishSubject.create<String>()
    /**
     * Lazy and cold, so the field is cleared on a back click only once something subscribes; share
     * keeps a single upstream subscription, so one click clears once no matter how many
     * subscribers there are.
     */
    val backClicks: Observable<Unit> by lazy { findViewById<ImageViewWithTint>(R.id.search_back_icon).throttledClick.doOnNext { clear() }.share() }

    val textChanges: Observable<String> = searchSubject.hide()

    var text: String
        get() = findViewById<EditText>(R.id.search_src_text).editableText.toString()
        set(value) = findViewById<EditText>(R.id.search_src_text).setText(value)

    init {
        LinearLayout.inflate(context, R.layout._986c_search_field_view, this)
        findViewById<ImageViewWithTint>(R.id.search_close_btn).throttledClick.subscribe{ clear() }
        findViewById<EditText>(R.id.search_src_text)
                .textChangeEvents()
                .subscribe {
                    // For input say "hi" this emits say hi; edits made before anyone subscribes to
                    // textChanges are dropped by the PublishSubject.
                    searchSubject.onNext(it.text.toString().replace("\"", ""))
                }
    }

    private fun clear() {
        findViewById<EditText>(R.id.search_src_text).editableText.clear()
    }
}
