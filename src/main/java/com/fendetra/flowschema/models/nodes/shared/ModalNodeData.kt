/*
 * Marker interface for modal nodes, adding nothing beyond DisplayableFlowNodeData.
 */
package com.fendetra.flowschema.models.nodes.shared

interface ModalNodeData : DisplayableFlowNodeData
