/*
 * Thrown when free storage is at or below the configured threshold.
 */
package com.elnolin.nezha.storage.exception

class AvailableSpaceExceedException(message: String) : Exception(message)
