package com.quadenor.app_origin.protocol;

/**
 * 权限获取及设置
 */
public interface ITDFAppPermission {

  /**
   * 请求权限授权
   * @param permissions 请求的权限列表
   * @param callback 回调
   */
  public void setPermission(String permissions[],PermissCallback callback);

  /**
   * 检测权限是否授权
   * @param permission 权限名
   * @return 是否授权
   */
  public Boolean getPermission(String permission);

  /**
   * 打开权限设置界面
   */
  public void openPermissionSetting();

  /**
   * 检测通知权限设置
   * @return 是否勾选接受推送消息
   */
  public Boolean notificationCheck();

  /**
   * 前往通知权限设置
   */
  public void goNotificationSettings();

  /**
   * 设置是勾选接受推送消息
   * @param receive 是否勾选接受推送消息
   */
  public void setReceiveNotification(Boolean receive);

  /**
   * 是否勾选接受推送消息
   * @return 是否勾选接受推送消息
   */
  public Boolean receiveNotification();

  /**
   * 设置是否勾选特殊消息推送
   * @param special 是否勾选特殊消息推送
   */
  public void setSpecialPush(Boolean special);

  /**
   * 是否特殊消息推送
   * @return 是否勾选特殊消息推送
   */
  public Boolean specialPush();

}
