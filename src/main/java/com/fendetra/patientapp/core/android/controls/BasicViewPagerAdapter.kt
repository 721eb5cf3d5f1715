package com.fendetra.patientapp.core.android.controls

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A bare-bones Pager Adapter for the ViewPager. This class can also be sub-classed to give you
 * pager adapters which have a predefined list of contents.
 */
open class BasicViewPagerAdapter(val views: List<View>) : PagerAdapter() {

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(views[position])
  }

  override fun getCount(): Int {
    return views.size
  }

  /**
   * Returns the index of the given view in [views].
   */
  override fun getItemPosition(`object`: Any): Int {
    // A view absent from views yields -1, which PagerAdapter reads as POSITION_UNCHANGED.
    return views.indexOf(`object`)
  }

  /**
   * The view itself is the page key, so isViewFromObject compares the view with it directly.
   */
  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val item = views[position]
    container.addView(item)
    return item
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return view == `object`
  }
}
