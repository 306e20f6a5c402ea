/*
 * Empty marker interface, implemented by ActivityPlaceholder and FragmentPlaceholder, that
 * declares no members.
 */
package com.elnolin.nezha.apm

interface IPlaceholder {
}
