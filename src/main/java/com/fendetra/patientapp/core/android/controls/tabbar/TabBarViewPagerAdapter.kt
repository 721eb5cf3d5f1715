package com.fendetra.patientapp.core.android.controls.tabbar

import com.fendetra.patientapp.core.android.controls.BasicViewPagerAdapter

/**
 * [TabBarViewPagerAdapter] looks and behaves very similarly to [BasicViewPagerAdapter]
 * except it also supplies the title of each view.
 * [BasicViewPagerAdapter] does not supply titles with each view.
 */
class TabBarViewPagerAdapter(private val tabs: List<Tab>) :
    BasicViewPagerAdapter(tabs.map { it.view }) {

    // A position outside the list gives a null title instead of throwing.
    override fun getPageTitle(position: Int) = tabs.getOrNull(position)?.title
}
