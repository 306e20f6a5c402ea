/*
 * Thrown when mapping a log file fails; carries the IOException's class name and message.
 */
package com.elnolin.nezha.storage.exception

class MapFailedException(message: String) : Exception(message)
