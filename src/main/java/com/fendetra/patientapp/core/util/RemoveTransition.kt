/*
 * Enumerates five transitions, each holding an animation resource id, so callers pass a transition
 * instead of a raw id.
 */
package com.fendetra.patientapp.core.util

import com.fendetra.patientapp.R

enum class RemoveTransition(val animId: Int) {
    SLIDE_DOWN(R.anim._986c_component_slide_out_down),
    SLIDE_RIGHT(R.anim._986c_component_pop_out),
    FADE_OUT(R.anim._986c_component_fade_out),
    MODAL_INPUT_SLIDE_DOWN(R.anim._986c_modal_input_slide_down),
    FULL_PAGE_MODAL_SLIDE_DOWN(R.anim._986c_page_modal_slide_down)
}
