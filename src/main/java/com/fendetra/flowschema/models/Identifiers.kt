package com.fendetra.flowschema.models

/**
 * The name a flow variable is declared under in [Flow.variables], without the ∆ sigil.
 */
typealias VariableIdentifier = String

/**
 * The name a flow parameter is declared under in [Flow.parameters]: a [com.fendetra.flowschema.catalogs.parameter.ParameterCatalog] key.
 */
typealias ParameterIdentifier = String
