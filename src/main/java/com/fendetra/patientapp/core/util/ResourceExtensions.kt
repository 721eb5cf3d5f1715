package com.fendetra.patientapp.core.util

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * The string resource [id] of this view's context, formatted with [formatArgs] when any are given.
 */
fun View.stringRes(@StringRes id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

@ColorInt
fun View.colorRes(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

fun Context.drawableRes(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * A font that cannot be loaded gives the default typeface.
 */
fun View.fontRes(@FontRes id: Int): Typeface = ResourcesCompat.getFont(context, id) ?: Typeface.DEFAULT
