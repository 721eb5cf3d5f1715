/*
 * Skip-options view that acts as the presenter. Throttled clicks on its back button form
 * backClicks, and it inflates one button per option label, each of which pushes its label into a
 * subject exposed as optionClicks.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.takeWhen
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SkipOptionsView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0), SkipOptionsInteractor.SkipOptionsPresenter {
    /**
     * Lazy so the lookup runs only after inflation, and share lets several subscribers use one
     * click source.
     */
    override val backClicks: Observable<Unit> by lazy {
        findViewById<Button>(R.id.skip_back_button).throttledClick.share()
    }

    /**
     * The subject is hot, so clicks made before anyone subscribes are dropped.
     */
    private val optionClicksSubject = PublishSubject.create<String>()
    override val optionClicks: Observable<String> = optionClicksSubject

    override fun onFinishInflate() {
        super.onFinishInflate()
        val mainContent = findViewById<ConstraintLayout>(R.id.main_content)
        mainContent.sendAccessibilityFocusedEvent()
    }

    /**
     * Each call appends buttons without clearing the list, so calling it twice shows every option
     * twice.
     */
    override fun setSkipOptions(options: List<String>) {
        options.forEach {
            val button = LayoutInflater.from(context).inflate(R.layout._986c_skip_option_button, findViewById<LinearLayout>(R.id.skip_options_list), false) as Button
            button.text = it
            Observable.just(it)
                    .takeWhen(button.throttledClick)
                    .subscribe { optionClicksSubject.onNext(it) }
            findViewById<LinearLayout>(R.id.skip_options_list).addView(button)
        }
    }
}
