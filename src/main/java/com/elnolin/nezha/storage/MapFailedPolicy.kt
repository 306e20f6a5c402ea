/*
 * Two policy values; NezhaByteBuffer takes one and keeps it as a property.
 */
package com.elnolin.nezha.storage

enum class MapFailedPolicy {
    REMOTE, DISCARD
}
