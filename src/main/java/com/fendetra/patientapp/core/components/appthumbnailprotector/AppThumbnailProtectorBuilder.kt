package com.fendetra.patientapp.core.components.appthumbnailprotector

import com.uber.rib.core.Builder
import com.uber.rib.core.InteractorBaseComponent

/**
 * ParentComponent declares nothing, so this node needs no bindings from its parent.
 */
class AppThumbnailProtectorBuilder(
    dependency: ParentComponent
) : Builder<AppThumbnailProtectorRouter, AppThumbnailProtectorBuilder.ParentComponent>(
    dependency
) {
    interface ParentComponent

    interface Component : InteractorBaseComponent<AppThumbnailProtectorInteractor>
}
