/*
 * Callback interface delivering the Boolean outcome of a permission request.
 */
package com.quadenor.app_origin.protocol;

/**
 * 权限返回回调
 */
public interface PermissCallback {
  void callback(Boolean ret);
}
