package com.fendetra.patientapp.core.android.controls.tabbar

import android.view.View

/**
 * A tab in a [TabBar]
 */
data class Tab(val title: String, val view: View)
