/*
 * Persists SLS credentials in the "sls_local" key-value store and reads them back, treating a
 * credential set as usable only when every field is filled.
 */
package app.convert

import com.elnolin.nezha.bean.SLSAuth
import storage.KeyValueStore

/**
 * Requires all seven string fields to be non-empty and statusCode to be non-zero.
 */
fun SLSAuth.hasValue(): Boolean = !securityToken.isNullOrEmpty() && !project.isNullOrEmpty()
        && !endpoint.isNullOrEmpty() && !accessKeyId.isNullOrEmpty()
        && !logstore.isNullOrEmpty() && !accessKeySecret.isNullOrEmpty()
        && !expiration.isNullOrEmpty() && statusCode != 0

fun loadSLSAuth(): SLSAuth? {
    val auth = SLSAuth()
    KeyValueStore.of("sls_local").apply {
        auth.securityToken = getString("st", null)
        auth.project = getString("pro", null)
        auth.endpoint = getString("ep", null)
        auth.accessKeyId = getString("aki", null)
        auth.logstore = getString("ls", null)
        auth.accessKeySecret = getString("aks", null)
        auth.expiration = getString("expire", null)
        // A missing or non-numeric code becomes 0, which makes hasValue false and the load return
        // null.
        auth.statusCode = (getString("sc", null)?.toIntOrNull() ?: 0)
    }
    if (auth.hasValue()) {
        return auth
    }
    return null
}

/**
 * Key names must match those read in loadSLSAuth; statusCode is stored as text.
 */
fun SLSAuth.saveSLSAuth() {
    KeyValueStore.of("sls_local")
        .putString("st", securityToken)
        .putString("pro", project)
        .putString("ep", endpoint)
        .putString("aki", accessKeyId)
        .putString("ls", logstore)
        .putString("aks", accessKeySecret)
        .putString("expire", expiration)
        .putString("sc", statusCode.toString())
}
