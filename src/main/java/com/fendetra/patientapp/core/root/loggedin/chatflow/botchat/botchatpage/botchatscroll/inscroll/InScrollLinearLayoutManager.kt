package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical layout of the bot chat's messages and answer widgets; InScrollDecoration reads its
 * visible positions.
 */
class InScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context)
