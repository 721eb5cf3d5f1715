package com.fendetra.patientapp.core.components.places

/**
 * Header mode determines how the header in the place search is displayed.
 */
enum class HeaderMode { SKIP_CONTINUE, BACK_BUTTON }
