/*
 * Adds no members; it marks models that can fill a modal slot.
 */
package com.fendetra.flowdriver.presentation

interface ModalPresentationModel : PresentationModel
