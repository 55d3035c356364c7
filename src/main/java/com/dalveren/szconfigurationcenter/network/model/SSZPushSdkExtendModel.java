/*
 * Holds push-side extras: two blacklists, two switch entries and an int frame-drop strategy. Each
 * accessor stores or returns its value unchanged.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;

public class SSZPushSdkExtendModel {
  private CommonBlackListModel agcdataBlackList;
  private SSZCommonSwitchModel agoraSwitchModel;
  private CommonBlackListModel blacklist;
  /**
   * Explicitly set to 0, the same value an int field gets by default; the code gives no meaning to
   * particular values.
   */
  private int dropFrameStrategy = 0;
  private SSZCommonSwitchModel OpenH264UseInfo;

  public void setAgcdataBlackList(CommonBlackListModel agcdataBlackList) {
    this.agcdataBlackList = agcdataBlackList;
  }

  public void setAgoraSwitchModel(SSZCommonSwitchModel agoraSwitchModel) {
    this.agoraSwitchModel = agoraSwitchModel;
  }

  public void setBlacklist(CommonBlackListModel blacklist) {
    this.blacklist = blacklist;
  }

  public CommonBlackListModel getAgcdataBlackList() {
    return agcdataBlackList;
  }

  public SSZCommonSwitchModel getAgoraSwitchModel() {
    return agoraSwitchModel;
  }

  public CommonBlackListModel getBlacklist() {
    return blacklist;
  }

  public int getDropFrameStrategy() {
    return dropFrameStrategy;
  }

  public void setDropFrameStrategy(int dropFrameStrategy) {
    this.dropFrameStrategy = dropFrameStrategy;
  }

  public void setOpenH264UseInfo(SSZCommonSwitchModel OpenH264UseInfo) {
    // The parameter has exactly the field's name, so the this qualifier is what makes the line
    // store into the field instead of reassigning the parameter.
    this.OpenH264UseInfo = OpenH264UseInfo;
  }

  public SSZCommonSwitchModel getOpenH264UseInfo() {
    return OpenH264UseInfo;
  }
}
