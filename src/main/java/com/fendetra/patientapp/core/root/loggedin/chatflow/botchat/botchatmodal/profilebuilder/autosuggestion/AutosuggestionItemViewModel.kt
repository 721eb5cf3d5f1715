/*
 * Holds the data for one suggestion row; the defaults give the _986c_black_87 color, no bold
 * ranges and no subtext.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

import androidx.annotation.ColorRes

import com.fendetra.patientapp.R

data class AutosuggestionItemViewModel(
    val fullText: String,
    @ColorRes val colorRes: Int = R.color._986c_black_87,
    val matchGroups: List<MatchGroup> = emptyList(),
    val subtext: String? = null
)
