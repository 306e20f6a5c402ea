/*
 * Lets the host supply a custom background URL to TdfCommonPlugin.getBackgroundUrl.
 */
package com.quadenor.tdf_common_plugin

interface ITDFBackground {
    fun getCustomBackgroundUrl(): String?
}
