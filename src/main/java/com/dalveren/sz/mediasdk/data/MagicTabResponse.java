/*
 * Gson model that maps a reply's magic_tabs JSON array onto the magicTabs list of effect tab
 * entities, with a plain getter and setter.
 */
package com.dalveren.sz.mediasdk.data;

import com.google.gson.annotations.SerializedName;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectTabEntity;

import java.io.Serializable;
import java.util.List;

public class MagicTabResponse implements Serializable {

    @SerializedName("magic_tabs")
    public List<SSZMediaMagicEffectTabEntity> magicTabs;

    public List<SSZMediaMagicEffectTabEntity> getMagicTabs() {
        return magicTabs;
    }

    public void setMagicTabs(List<SSZMediaMagicEffectTabEntity> magicTabs) {
        this.magicTabs = magicTabs;
    }

}
