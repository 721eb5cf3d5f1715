package com.fendetra.patientapp.core.root.loggedout.tour

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Shows one tour page per position, inflating each page as the pager asks for it.
 */
class TourPagerAdapter(private val pages: List<TourPage>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
            pages[position].inflate(container).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
}
