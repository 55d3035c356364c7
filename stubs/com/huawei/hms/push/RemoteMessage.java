// Stand-in for the second push vendor's RemoteMessage (vendor push SDK, not served here). Built
// from the message bundle: "notification.*" keys form the notification, "data.*" keys the data
// payload, the rest are the message's own fields.
package com.huawei.hms.push;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (key.startsWith("data.")) {
                data.put(key.substring(5), bundle.getString(key));
            }
        }
        return data;
    }

    // The data payload as the SDK hands it: one JSON object text.
    public String getData() {
        return new org.json.JSONObject(getDataOfMap()).toString();
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("notification.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public String getCollapseKey() {
        return bundle.getString("collapseKey");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public String getTo() {
        return bundle.getString("to");
    }

    public String getMessageId() {
        return bundle.getString("messageId");
    }

    public String getMessageType() {
        return bundle.getString("messageType");
    }

    public int getOriginalUrgency() {
        return bundle.getInt("originalUrgency");
    }

    public int getUrgency() {
        return bundle.getInt("urgency");
    }

    public long getSentTime() {
        return bundle.getLong("sentTime");
    }

    public int getTtl() {
        return bundle.getInt("ttl");
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        private String get(String name) {
            return bundle.getString("notification." + name);
        }

        public String getTitle() {
            return get("title");
        }

        public String getBody() {
            return get("body");
        }

        public String[] getBodyLocalizationArgs() {
            return bundle.getStringArray("notification.bodyLocalizationArgs");
        }

        public String getBodyLocalizationKey() {
            return get("bodyLocalizationKey");
        }

        public String[] getTitleLocalizationArgs() {
            return bundle.getStringArray("notification.titleLocalizationArgs");
        }

        public String getTitleLocalizationKey() {
            return get("titleLocalizationKey");
        }

        public String getChannelId() {
            return get("channelId");
        }

        public String getClickAction() {
            return get("clickAction");
        }

        public String getColor() {
            return get("color");
        }

        public String getIcon() {
            return get("icon");
        }

        public String getSound() {
            return get("sound");
        }

        public String getTag() {
            return get("tag");
        }

        public String getTicker() {
            return get("ticker");
        }

        public Uri getImageUrl() {
            String image = get("imageUrl");
            return image == null ? null : Uri.parse(image);
        }

        public Uri getLink() {
            String link = get("link");
            return link == null ? null : Uri.parse(link);
        }

        public boolean isDefaultLight() {
            return bundle.getBoolean("notification.defaultLight");
        }

        public boolean isDefaultSound() {
            return bundle.getBoolean("notification.defaultSound");
        }

        public boolean isDefaultVibrate() {
            return bundle.getBoolean("notification.defaultVibrate");
        }

        public boolean isLocalOnly() {
            return bundle.getBoolean("notification.localOnly");
        }

        public boolean isAutoCancel() {
            return bundle.getBoolean("notification.autoCancel", true);
        }

        public int[] getLightSettings() {
            return bundle.getIntArray("notification.lightSettings");
        }

        public long[] getVibrateConfig() {
            return bundle.getLongArray("notification.vibrateConfig");
        }

        public Integer getBadgeNumber() {
            return bundle.containsKey("notification.badgeNumber") ? bundle.getInt("notification.badgeNumber") : null;
        }

        public Integer getImportance() {
            return bundle.containsKey("notification.importance") ? bundle.getInt("notification.importance") : null;
        }

        public Integer getVisibility() {
            return bundle.containsKey("notification.visibility") ? bundle.getInt("notification.visibility") : null;
        }
    }
}
