package com.fendetra.patientapp.core

import com.uber.rib.core.Router

/**
 * Star projections let any Router parameterization be returned.
 */
interface RibHost {
  fun getRootRouter(): Router<*, *>
}
