package com.fendetra.flowschema.models.nodes.shared

/**
 * These are intended to convey the intent to a developer. It declares that the implementing type will be displayed
 * to the end user of the system. Truthfully there is no functional difference between the implementations and it is
 * just used to convey a concept.
 *
 */
interface DisplayableFlowNodeData : FlowNodeData
