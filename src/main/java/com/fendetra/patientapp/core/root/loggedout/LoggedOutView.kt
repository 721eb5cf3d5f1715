/*
 * Hosts the logged-out pager and signals when the user reaches the login page by swiping.
 * Page-change callbacks feed two subjects whose latest values are combined, and when the pager
 * settles on index 3, swipedToLoginSubject emits; swipedToLogin turns that into one completion.
 */
package com.fendetra.patientapp.core.root.loggedout

import android.content.Context
import android.view.View
import com.fendetra.patientapp.core.android.controls.BasicViewPagerAdapter
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.fendetra.patientapp.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class LoggedOutView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), LoggedOutInteractor.LoggedOutPresenter {

  /**
   * Completes on the first emission only; hide() keeps subscribers from reaching the subject
   * itself.
   */
  override val swipedToLogin: Completable
    get() = swipedToLoginSubject.hide().take(1).ignoreElements()

  internal val swipedToLoginSubject = PublishSubject.create<Unit>()

  lateinit var viewPager: ViewPager

  /**
   * Adds [page] after the pager's current pages.
   */
  fun addPage(page: View) {
    // Copies the current adapter's views, or an empty list when there is no such adapter, then
    // appends page, so calls with a then b yield pages [a, b] in a new adapter.
    val pages = (viewPager.adapter as? BasicViewPagerAdapter)?.views.orEmpty() + page
    viewPager.adapter = BasicViewPagerAdapter(pages)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    viewPager = findViewById(R.id.viewpager)
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      private val stateSubject = PublishSubject.create<Int>()
      private val pageSubject = PublishSubject.create<Int>()

      init {
        // Nothing fires until both a state and a page have arrived; after that, a settling state
        // pairs with the last selected page.
        Observable.combineLatest(stateSubject, pageSubject, BiFunction<Int, Int, Unit> { state, page ->
          if (state == ViewPager.SCROLL_STATE_SETTLING && page == 3) {
            swipedToLoginSubject.onNext(Unit)
          }
        }).subscribe()
      }

      override fun onPageScrollStateChanged(state: Int) {
        stateSubject.onNext(state)
      }

      override fun onPageSelected(position: Int) {
        pageSubject.onNext(position)
      }

      override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
      ) {
      }
    })
  }
}
