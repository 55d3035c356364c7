/*
 * Holds extra convert settings: a blacklist plus an OpenH264 switch entry and video upload info.
 * Its accessors store and return the references unchanged.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;
import com.dalveren.szconfigurationcenter.network.SSZVideoUploadModel;

public class SSZConvertSdkExtendModel {

  private CommonBlackListModel blacklist;
  private SSZCommonSwitchModel OpenH264UseInfo;
  private SSZVideoUploadModel UploadVideoInfo;

  public void setUploadVideoInfo(SSZVideoUploadModel uploadVideoInfo) {
    // The parameter differs from the field only in letter case, so the bare name on the left is
    // the field; giving both the same name would make this a self-assignment.
    UploadVideoInfo = uploadVideoInfo;
  }

  public CommonBlackListModel getBlacklist() {
    return blacklist;
  }

  public SSZCommonSwitchModel getOpenH264UseInfo() {
    return OpenH264UseInfo;
  }

  public SSZVideoUploadModel getUploadVideoInfo() {
    return UploadVideoInfo;
  }

  public void setBlacklist(CommonBlackListModel blacklist) {
    this.blacklist = blacklist;
  }

  public void setOpenH264UseInfo(SSZCommonSwitchModel openH264UseInfo) {
    OpenH264UseInfo = openH264UseInfo;
  }
}
