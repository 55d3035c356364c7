/*
 * Gson-mapped holder for a list of strings read from or written to the JSON key "permissionList".
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PermissionList {

  @SerializedName("permissionList")
  private final List<String> permissionList;

  /**
   * Stores the caller's list reference as is, so later changes to that list show through the
   * getter.
   */
  public PermissionList(List<String> permissionList) {
    this.permissionList = permissionList;
  }


  public List<String> getPermissionList() {
    return permissionList;
  }

  /**
   * Returns false both when the list is null, for example when the key is absent in the JSON, and
   * when it is empty.
   */
  public boolean hasPermissions() {
    return permissionList != null && !permissionList.isEmpty();
  }
}
