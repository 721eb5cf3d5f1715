/*
 * Shows titled views as pages in a ViewPager alongside a TabLayout. The layout is inflated into
 * this frame on construction. setTabs installs a pager adapter built from the tabs, labels each
 * existing tab for accessibility, and picks the tab mode from the tab count.
 */
package com.fendetra.patientapp.core.android.controls.tabbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setHeadingForAccessibility

class TabBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_tab_bar, this)
    }

    fun setListener(tabBarListener: TabLayout.OnTabSelectedListener) {
        findViewById<TabLayout>(R.id.tab_bar_tabs).addOnTabSelectedListener(tabBarListener)
    }

    fun setTabs(tabs: List<Tab>) {
        findViewById<ViewPager>(R.id.tab_bar_view_pager).adapter = TabBarViewPagerAdapter(tabs)
        for (i in 0 until tabs.size) {
            // A tab is annotated only if the TabLayout already has one at that index; other
            // indexes are skipped.
            if (findViewById<TabLayout>(R.id.tab_bar_tabs).getTabAt(i) != null) {
                findViewById<TabLayout>(R.id.tab_bar_tabs).getTabAt(i)!!.apply {
                    setContentDescription(
                        findViewById<TabLayout>(R.id.tab_bar_tabs).getTabAt(i)!!.view?.contentDescription.toString() + " " + resources.getString(
                            R.string._986c_tab
                        )
                    )
                    findViewById<TabLayout>(R.id.tab_bar_tabs).getTabAt(i)!!.view.setHeadingForAccessibility()
                }
            }
        }

        // A single tab uses scrollable mode, while two or more share the width in fixed mode.
        if (tabs.size == 1) {
            findViewById<TabLayout>(R.id.tab_bar_tabs).tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            findViewById<TabLayout>(R.id.tab_bar_tabs).tabMode = TabLayout.MODE_FIXED
        }
    }

}
