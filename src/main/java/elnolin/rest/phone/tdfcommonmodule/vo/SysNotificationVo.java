/*
 * Pairs a count with a list of SysNotification objects; nothing keeps count equal to the list's
 * size, so the two are set independently.
 */
package elnolin.rest.phone.tdfcommonmodule.vo;

import java.util.List;

public class SysNotificationVo {
 private int count;

 private List<SysNotification> sysNotificationVos;

 public int getCount() {
  return count;
 }

 public List<SysNotification> getSysNotificationVos() {
  return sysNotificationVos;
 }

 public void setCount(int count) {
  this.count = count;
 }

 public void setSysNotificationVos(List<SysNotification> sysNotificationVos) {
  this.sysNotificationVos = sysNotificationVos;
 }
}
