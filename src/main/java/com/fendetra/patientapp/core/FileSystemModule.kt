/*
 * Module class with no members, so its instances carry no data.
 */
package com.fendetra.patientapp.core

class FileSystemModule
