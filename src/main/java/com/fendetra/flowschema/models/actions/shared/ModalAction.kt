/*
 * A subtype of ActionPayload that adds no members of its own.
 */
package com.fendetra.flowschema.models.actions.shared

interface ModalAction : ActionPayload
