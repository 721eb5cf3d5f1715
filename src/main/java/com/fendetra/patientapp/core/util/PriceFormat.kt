package com.fendetra.patientapp.core.util

import java.util.Locale

/**
 * An amount in cents as dollars with two decimals: 7900 gives "79.00", 1250 gives "12.50".
 */
fun centsToPriceFormat(cents: Int): String = String.format(Locale.US, "%s%d.%02d", if (cents < 0) "-" else "", Math.abs(cents / 100), Math.abs(cents % 100))

@JvmName("centsToPriceFormatOf")
fun Int.centsToPriceFormat(): String = centsToPriceFormat(this)
