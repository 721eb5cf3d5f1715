/*
 * Shows purchase history items one per page in a swipeable pager, with previous and next buttons,
 * a "current/total" page label and a close button whose clicks are exposed to the interactor.
 * setPurchaseHistoryItems hands the list to the adapter and pushes its size into the adapter's
 * totalPages subject. The page listener reports the settled page, and that is combined with the
 * total to drive both the label and the buttons' enabled state. onFinishInflate must run before
 * setPurchaseHistoryItems, because the adapter and views are lateinit and are only set there.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.WrapHeightViewPager
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PurchaseHistoryView(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), PurchaseHistoryInteractor.PurchaseHistoryPresenter {

    /**
     * All these views and the adapter are assigned in onFinishInflate; reading them earlier
     * throws.
     */
    lateinit var closeButton: View
    lateinit var previousButton: View
    lateinit var nextButton: View
    lateinit var pageText: TextView
    lateinit var pager: WrapHeightViewPager
    lateinit var adapter: HistoryViewPagerAdapter

    /**
     * Receives throttled close-button clicks in onFinishInflate and is exposed read-only through
     * closeClicks.
     */
    private val closeClicksSubject: PublishSubject<Unit> = PublishSubject.create()

    override val closeClicks: Observable<Unit>
        get() = closeClicksSubject.hide()

    override fun onFinishInflate() {
        super.onFinishInflate()
        closeButton = findViewById(R.id.close_button)
        previousButton = findViewById(R.id.left_button)
        nextButton = findViewById(R.id.right_button)
        pageText = findViewById(R.id.page_text)

        val pageChangedListener = PageChangedListener()
        pager = findViewById(R.id.history_pager)
        pager.addOnPageChangeListener(pageChangedListener)
        val inflater = LayoutInflater.from(context)
        adapter = HistoryViewPagerAdapter(inflater)
        pager.adapter = adapter

        // hide() lets the pair below observe these subjects without being able to push values into
        // them.
        val currentPage = pageChangedListener.currentPage.hide()
        val totalPages = adapter.totalPages.hide()

        // Page numbers are shown starting from 1
        val displayedPage = currentPage.map { it + 1 }
        // Both sources are BehaviorSubjects with default 0, so this emits (1, 0) at once, before
        // any items arrive. That first value labels "1/0" and disables both buttons.
        val currentAndTotalPages = combineLatest(displayedPage, totalPages) { current, total -> Pair(current, total) }

        ViewPagerButtonController(pager, currentAndTotalPages, previousButton, nextButton, previousButton.throttledClick, nextButton.throttledClick)

        currentAndTotalPages.subscribe { (currentPage, totalPages) -> pageText.text = "${currentPage}/${totalPages}" }

        closeButton.throttledClick
                .subscribe(closeClicksSubject)
    }

    override fun setPurchaseHistoryItems(items: List<PurchaseHistoryItem>) {
        adapter.items = items
        // items is assigned before the size is emitted, so getCount already matches the total the
        // label receives.
        adapter.totalPages.onNext(items.size)
        adapter.notifyDataSetChanged()
    }

    class HistoryViewPagerAdapter(private val inflater: LayoutInflater) : PagerAdapter() {
        val totalPages: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
        var items: List<PurchaseHistoryItem> = emptyList()

        override fun getCount() = items.size

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so a new list
         * replaces the old pages.
         */
        override fun getItemPosition(obj: Any) = PagerAdapter.POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is not attached while inflating. It is added to the container below and
            // returned as the page key that isViewFromObject compares against.
            val layout = inflater.inflate(R.layout._986c_purchase_history_item, container, false) as ViewGroup
            val dateText = layout.findViewById<TextView>(R.id.date_text)
            val planText = layout.findViewById<TextView>(R.id.plan_text)
            val priceText = layout.findViewById<TextView>(R.id.price_text)
            val paymentMethodText = layout.findViewById<TextView>(R.id.payment_text)
            val item = items[position]
            dateText.text = item.date.toString("MMM d, yyyy")
            planText.text = item.planName
            priceText.text = item.price
            paymentMethodText.text = item.paymentMethod
            container.addView(layout)
            return layout
        }

        override fun isViewFromObject(view: View, theObject: Any) = view == theObject

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }
    }

    class PageChangedListener : ViewPager.OnPageChangeListener {
        val currentPage: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
        private val isSettled = PublishSubject.create<Boolean>()
        /**
         * Holds the last selected position until a settle has been seen.
         */
        private val selectedPage = BehaviorSubject.create<Int>()

        init {
            // The current page only changes once the pager starts settling on the selected page
            combineLatest(selectedPage, isSettled.filter { it }) { page, _ -> page }
                    .subscribe { currentPage.onNext(it) }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // State 2 is ViewPager's settling state; only true values are used above.
            isSettled.onNext(state == 2)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            selectedPage.onNext(position)
        }
    }

    class ViewPagerButtonController(
        val pager: ViewPager,
        currentAndTotalPages: Observable<Pair<Int, Int>>,
        prevButton: View,
        nextButton: View,
        prevButtonClicks: Observable<Unit>,
        nextButtonClicks: Observable<Unit>
    ) {
        init {
            // Pages here are 1-based. For example, current 3 of total 3 enables previous and
            // disables next, and current 1 of 1 disables both.
            currentAndTotalPages.subscribe { (current, total) ->
                prevButton.isEnabled = current > 1
                nextButton.isEnabled = current < total
            }
            // This changes the pager position only; currentPage updates afterwards through the
            // page listener.
            prevButtonClicks.subscribe { pager.currentItem = pager.currentItem - 1 }
            nextButtonClicks.subscribe { pager.currentItem = pager.currentItem + 1 }
        }
    }
}
