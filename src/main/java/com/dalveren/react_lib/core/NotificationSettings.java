/*
 * Notification preferences mapped by Gson: a sound on/off flag, the chosen sound and a device
 * flag, stored under the serialized keys below.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class NotificationSettings
{
    public NotificationSettings(Boolean settingSound, String channel, Boolean settingDevice)
    {
        this.settingSound = settingSound;
        this.channel = channel;
        this.settingDevice = settingDevice;
    }

    /**
     * Defaults are both flags false and an empty channel, so a default instance has no null
     * fields.
     */
    public NotificationSettings()
    {
        this.settingSound = false;
        this.channel = "";
        this.settingDevice = false;
    }

    @SerializedName( "notification_sound_setting")
    public Boolean settingSound;

    @SerializedName( "notification_sound_choice")
    public String channel;

    @SerializedName( "notification_device_setting")
    public Boolean settingDevice;
}
