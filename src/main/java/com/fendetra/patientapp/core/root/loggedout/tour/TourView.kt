/*
 * Shows the tour as a pager with one indicator per page and turns user actions into three one-shot
 * Completables: next pressed on the final page, skip pressed, and the last page reached once
 * scrolling settles. The button clicks are wired in onFinishInflate. The pager, its adapter, the
 * indicators and the next-click handling are set up only when setTourPages supplies the pages.
 * Next clicks pass through a PublishSubject, so clicks made before setTourPages are not replayed.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.CustomViewPager
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import com.fendetra.patientapp.core.util.stringRes
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject

class TourView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0), TourInteractor.TourPresenter {

    /**
     * Keeps the indicators, accessibility focus and skip button in step with the selected page,
     * and detects rest on the last page.
     */
    private inner class PageChangeListener(val tourPages: List<TourPage>, val indicators: List<View>)
        : ViewPager.OnPageChangeListener {
        /**
         * Holds the latest position from onPageScrolled, starting at 0, so scroll-state changes
         * can check where the pager stopped.
         */
        val pageSubject = BehaviorSubject.createDefault(0)!!

        init {
            selectIndicator(0)
        }

        /**
         * Completes viewedLastPage when scrolling goes idle and the last reported position is the
         * last index. A CompletableSubject completes only once, so later idle states at the end
         * change nothing.
         */
        override fun onPageScrollStateChanged(state: Int) {
            Observable.just(state)
                    .filter { it == ViewPager.SCROLL_STATE_IDLE }
                    .withLatestFrom(pageSubject, BiFunction { _: Int, pos: Int -> tourPages.lastIndex == pos })
                    .filter { it }
                    .subscribe { _viewedLastPage.onComplete() }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // ViewPager reports the first visible page here, so mid-swipe from page 1 to page 2
            // this stays 1 until page 2 is fully shown.
            pageSubject.onNext(position)
        }

        override fun onPageSelected(position: Int) {
            selectIndicator(position)
            // Moves accessibility focus to the page's chosen start element. Positions outside the
            // list are ignored.
            tourPages.getOrNull(position)?.let { page ->
                val focusElementView = findViewById<View>(page.initialFocusElementId)
                focusElementView.sendAccessibilityFocusedEvent()
            }
            // With four pages, lastIndex is 3, so skip shows on positions 0 to 2 and is hidden on
            // the last page.
            findViewById<Button>(R.id.tour_skip).setVisible(position < tourPages.lastIndex)
        }

        /**
         * Disables every indicator first, so exactly one stays enabled. A position with no
         * indicator leaves them all disabled.
         */
        private fun selectIndicator(position: Int) {
            indicators.forEach { it.isEnabled = false }
            indicators.getOrNull(position)?.isEnabled = true
        }
    }

    private val nextButtonClicks = PublishSubject.create<Unit>()!!
    private val _nextClickedOnFinalPage = CompletableSubject.create()!!
    override val nextClickedAtEnd: Completable = _nextClickedOnFinalPage.hide()
    private val _skipClicked = CompletableSubject.create()!!
    override val skipClicked: Completable = _skipClicked.hide()
    private val _viewedLastPage = CompletableSubject.create()!!
    override val viewedLastPage: Completable = _viewedLastPage.hide()

    /**
     * The click subscriptions are bound to this view's lifecycle through RxLifecycle.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<ImageButton>(R.id.tour_next)
                .throttledClick
                .bindToLifecycle(this).subscribe(nextButtonClicks)

        findViewById<Button>(R.id.tour_skip)
                .throttledClick
                .bindToLifecycle(this).subscribe { _skipClicked.onComplete() }
    }

    override fun setTourPages(pages: List<TourPage>) {
        // region Setup the indicators
        val indicatorContainer = findViewById<LinearLayout>(R.id.indicator_container)

        // Each indicator's content description names its position in the tour
        val indicators = pages.mapIndexed { index, _ ->
            LayoutInflater.from(context)
                    .inflate(R.layout._986c_tour_view_indicator, indicatorContainer, false)
                    .also {
                        // Only eight descriptions exist, so this relies on pages holding at most
                        // eight entries.
                        it.contentDescription = stringRes(listOf(
                                R.string._986c_introduction_first_indicator,
                                R.string._986c_introduction_second_indicator,
                                R.string._986c_introduction_third_indicator,
                                R.string._986c_introduction_fourth_indicator,
                                R.string._986c_introduction_fifth_indicator,
                                R.string._986c_introduction_sixth_indicator,
                                R.string._986c_introduction_seventh_indicator,
                                R.string._986c_introduction_eighth_indicator
                        )[index])
                        // Inflated with attachToRoot false so the container's layout params apply,
                        // then added here explicitly, in page order.
                        indicatorContainer.addView(it)
                    }
        }
        // endregion

        // region Setup the Pager
        findViewById<CustomViewPager>(R.id.tour_pager)
                .also { pager ->
                    pager.addOnPageChangeListener(PageChangeListener(pages, indicators))
                    pager.adapter = TourPagerAdapter(pages)

                    nextButtonClicks
                            .subscribe {
                                // The end check runs before the increment, which is capped at
                                // lastIndex. With three pages, clicks move 0 to 1 to 2, and a
                                // click at 2 completes nextClickedAtEnd while the pager stays at
                                // 2.
                                if (pager.currentItem == pages.lastIndex) _nextClickedOnFinalPage.onComplete()
                                pager.currentItem = (pager.currentItem + 1).coerceAtMost(pages.lastIndex)
                            }
                }
        // endregion
    }
}
