/*
 * Splits visits into adult and pediatric kinds.
 */
package com.fendetra.patientapp.core.service

enum class VisitType {
    ADULT,
    PEDIATRIC;
}
