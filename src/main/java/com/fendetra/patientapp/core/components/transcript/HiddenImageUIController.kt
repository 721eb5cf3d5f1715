package com.fendetra.patientapp.core.components.transcript

/**
 * Three view states that an image-load callback switches between.
 */
interface HiddenImageUIController {

    fun showBusy()

    fun showError()

    fun unhideImage()
}
