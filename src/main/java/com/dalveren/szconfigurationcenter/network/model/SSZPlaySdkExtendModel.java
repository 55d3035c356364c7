/*
 * Holds play-side extras: a blacklist and a switch entry for transport use. Both are null until
 * their setters run, and the getters return the same references that were stored.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.szconfigurationcenter.network.CommonBlackListModel;
import com.dalveren.szconfigurationcenter.network.SSZCommonSwitchModel;

public class SSZPlaySdkExtendModel {

  private CommonBlackListModel blacklist;
  private SSZCommonSwitchModel transportSdkUseInfo;

  public CommonBlackListModel getBlacklist() {
    return blacklist;
  }

  public SSZCommonSwitchModel getTransportSdkUseInfo() {
    return transportSdkUseInfo;
  }

  public void setBlacklist(CommonBlackListModel blacklist) {
    this.blacklist = blacklist;
  }

  public void setTransportSdkUseInfo(SSZCommonSwitchModel transportSdkUseInfo) {
    this.transportSdkUseInfo = transportSdkUseInfo;
  }
}
