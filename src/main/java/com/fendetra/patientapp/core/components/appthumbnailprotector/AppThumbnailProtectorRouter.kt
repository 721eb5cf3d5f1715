/*
 * Router with no children, pairing the interactor with its component for the base class.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import com.uber.rib.core.Router

class AppThumbnailProtectorRouter(
    interactor: AppThumbnailProtectorInteractor,
    component: AppThumbnailProtectorBuilder.Component
) : Router<AppThumbnailProtectorInteractor>(interactor, component)
