/*
 * Contract for user data and permissions: read the user, update one field by key, log out, and
 * check module permissions for one action code or for a list of them.
 */
package com.quadenor.tdf_user_info_plugin.protocol

import com.quadenor.tdf_user_info_plugin.bean.TDFUser

interface ITDFUser {

    fun getTDFUser(): TDFUser

    fun updateUser(key: String, value: Any?)

    fun logout()

    fun moduleAuthLock(moduleCode: String): Boolean

    fun getModulePermissionForActionCode(actionCode: String): String

    fun getModulePermissionsForOpen(actionCodes: List<String>): List<Boolean>

    fun getModulePermissionsForLock(actionCodes: List<String>): List<Boolean>
}
