/*
 * A chat message entity persisted through greenDAO, with PropertyConverters that map an entry
 * type, a string map, sender details, event attributes and a chat-ended flag to and from String
 * columns. EntryType is stored by its display text, and the map and sender details as Gson JSON.
 * Event attributes are stored as JSON text and the flag as "1" or "0". A new Message starts with
 * messageStatus MSG_FAILURE and chatEnded false, and clone copies a subset of fields into such a
 * fresh instance.
 */
package com.dalveren.bke.lib.storage.bean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.greendao.converter.PropertyConverter;

public class Message {
    private static final String TAG = "Message";

    /**
     * These are the values of messageStatus. A Message made with the no-arg constructor starts at
     * MSG_FAILURE until set otherwise.
     */
    public static final int MSG_SUCCESS = 0;
    public static final int MSG_FAILURE = 1;

    /**
     * Each constant carries the text used both for matching and for toString; END's text is
     * SessionEnded, not End.
     */
    public enum EntryType {
        MESSAGE("Message"),
        PARTICIPANT_JOINED("ParticipantJoined"),
        PARTICIPANT_LEFT("ParticipantLeft"),
        TYPING_STARTED("TypingStarted"),
        TYPING_STOPPED("TypingStopped"),
        FILE_UPLOADED("FileUploaded"),
        IDLE_ALERT("IdleAlert"),
        IDLE_CLOSE("IdleClose"),
        QUEUE("Queue"),
        CONNECTING("Connecting"),
        SESSION_ACTIVE("SessionActive"),
        CONNECTION_ERROR("ConnectionError"),
        END("SessionEnded");

        private final String text;

        EntryType(final String text) {
            this.text = text;
        }

        /**
         * Matches against the stored text, ignoring case, and not against the constant name. So
         * "sessionended" gives END, while "END" matches no text and gives null, as do null and any
         * unknown string.
         */
        public static EntryType fromString(String text) {
            for (EntryType type : EntryType.values()) {
                if (type.text.equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Maps an EntryType to its display text and back for a String column.
     */
    public static class EntryTypeConverter implements PropertyConverter<EntryType, String> {
        @Override
        public EntryType convertToEntityProperty(String databaseValue) {
            return EntryType.fromString(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(EntryType entityProperty) {
            // Stores the same text that fromString reads back, so each constant round-trips, for
            // example IDLE_ALERT to "IdleAlert" and back.
            return entityProperty.text;
        }
    }

    public static class HashMapConvert implements PropertyConverter<HashMap<String, String>, String> {
        @Override
        public HashMap<String, String> convertToEntityProperty(String databaseValue) {
            // The TypeToken keeps the HashMap<String, String> generic types that a plain class
            // literal would erase, so Gson builds a map of strings.
            Type type = new TypeToken<HashMap<String, String>>(){}.getType();
            try {
                return GsonUtils.jsonToType(databaseValue, type);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "HashMapConvert json parse error", e);
                return null;
            }
        }

        @Override
        public String convertToDatabaseValue(HashMap<String, String> entityProperty) {
            return GsonUtils.toJsonString(entityProperty);
        }
    }

    /**
     * Stores a Boolean as a one-character string.
     */
    public static class CHatEndedConvert implements PropertyConverter<Boolean, String> {

        @Override
        public String convertToDatabaseValue(Boolean entityProperty) {
            // Null and false both store "0"; only true stores "1".
            if (entityProperty != null && entityProperty) {
                return "1";
            }
            return "0";
        }

        @Override
        public Boolean convertToEntityProperty(String databaseValue) {
            // Only exactly "1" reads as true; "0", null, "true" or any other text reads as false.
            return "1".equals(databaseValue);
        }
    }


    public static class ChatV2Details {
        private String type;
        private String nickname;
        private Integer participantId;

        /**
         * Copies the three fields into a new instance. They are a String, a String and an Integer,
         * so the copy shares no mutable state with the original.
         */
        public ChatV2Details clone() {
            ChatV2Details chatV2Details = new ChatV2Details();
            chatV2Details.setType(type);
            chatV2Details.setNickname(nickname);
            chatV2Details.setParticipantId(participantId);
            return  chatV2Details;

        }

        public String getNickname() {
            return nickname;
        }

        public Integer getParticipantId() {
            return participantId;
        }

        public String getType() {
            return type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setParticipantId(Integer participantId) {
            this.participantId = participantId;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Stores sender details as Gson JSON built from their type, nickname and participantId fields.
     */
    public static class ChatV2DetailsConvert implements PropertyConverter<ChatV2Details, String> {

        @Override
        public String convertToDatabaseValue(ChatV2Details entityProperty) {
            return GsonUtils.toJsonString(entityProperty);
        }

        @Override
        public ChatV2Details convertToEntityProperty(String databaseValue) {
            try {
                return GsonUtils.jsonToObject(databaseValue, ChatV2Details.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "ChatV2DetailsConvert json parse error", e);
                return null;
            }
        }
    }

    public static class EventAttributesConvert implements PropertyConverter<JsonObject, String> {

        @Override
        public String convertToDatabaseValue(JsonObject entityProperty) {
            // A null object is stored as an empty string.
            return entityProperty != null ? entityProperty.toString() : "";
        }

        @Override
        public JsonObject convertToEntityProperty(String databaseValue) {
            // No exception is caught here, so text that does not parse to a JSON object makes Gson
            // throw out of this converter.
            return JsonParser.parseString(databaseValue).getAsJsonObject();
        }
    }

    private Long messageId;

    private Integer index;

    private String text;

    private String filePath;

    private ChatV2Details from;

    private String alias;

    private String type;

    private Long utcTime;

    private JsonObject eventAttributes;

    private String messageType;

    private Integer messageStatus;

    private HashMap<String, String> userData;

    /**
     * Primitive, so unlike the boxed fields it cannot be null; both getChatEnded and isChatEnded
     * read it.
     */
    private boolean chatEnded;

    /**
     * Takes chatEnded before userData, the reverse of the field order. Because the two types
     * differ, a call that passes them in field order does not compile.
     */
    public Message(Long messageId, Integer index, String text, String filePath, ChatV2Details from,
            String alias, String type, Long utcTime, JsonObject eventAttributes, String messageType,
            Integer messageStatus, boolean chatEnded, HashMap<String, String> userData) {
        this.messageId = messageId;
        this.index = index;
        this.text = text;
        this.filePath = filePath;
        this.from = from;
        this.alias = alias;
        this.type = type;
        this.utcTime = utcTime;
        this.eventAttributes = eventAttributes;
        this.messageType = messageType;
        this.messageStatus = messageStatus;
        this.chatEnded = chatEnded;
        this.userData = userData;
    }

    /**
     * Starts from the no-arg constructor, so messageStatus is MSG_FAILURE and chatEnded is false,
     * while messageId, index, type, utcTime and eventAttributes stay null. The sender is copied
     * deeply through ChatV2Details.clone. userData is the same map instance, so changes to it show
     * in both messages.
     */
    public Message clone() {
        Message message = new Message();
        if (this.getFrom() != null) {
            message.setFrom(this.getFrom().clone());
        }
        message.setUserData(userData);
        message.setMessageType(messageType);
        message.setText(text);
        message.setFilePath(filePath);
        message.setAlias(alias);
        return  message;
    }

    public Message() {
        messageStatus = MSG_FAILURE;
        chatEnded = false;
    }

    public String getAlias() {
        return this.alias;
    }

    public boolean getChatEnded() {
        return this.chatEnded;
    }

    public JsonObject getEventAttributes() {
        return this.eventAttributes;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public ChatV2Details getFrom() {
        return this.from;
    }

    public Integer getIndex() {
        return this.index;
    }

    public Long getMessageId() {
        return this.messageId;
    }

    public Integer getMessageStatus() {
        return this.messageStatus;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public String getText() {
        return this.text;
    }

    public String getType() {
        return this.type;
    }

    public HashMap<String, String> getUserData() {
        return this.userData;
    }

    public Long getUtcTime() {
        return this.utcTime;
    }

    public boolean isChatEnded() {
        return this.chatEnded;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChatEnded(boolean chatEnded) {
        this.chatEnded = chatEnded;
    }

    public void setEventAttributes(JsonObject eventAttributes) {
        this.eventAttributes = eventAttributes;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFrom(ChatV2Details from) {
        this.from = from;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public void setMessageStatus(Integer messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserData(HashMap<String, String> userData) {
        this.userData = userData;
    }

    public void setUtcTime(Long utcTime) {
        this.utcTime = utcTime;
    }
}
