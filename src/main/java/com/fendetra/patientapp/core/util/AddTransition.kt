/*
 * Enumerates five transitions, each holding an animation resource id, so callers pass a transition
 * instead of a raw id.
 */
package com.fendetra.patientapp.core.util

import com.fendetra.patientapp.R

enum class AddTransition(val animId: Int) {
    SLIDE_UP(R.anim._986c_component_slide_in_up),
    SLIDE_LEFT(R.anim._986c_component_push_in),
    FADE_IN(R.anim._986c_component_fade_in),
    MODAL_INPUT_SLIDE_UP(R.anim._986c_modal_input_slide_up),
    FULL_PAGE_MODAL_SLIDE_UP(R.anim._986c_page_modal_slide_up)
}
