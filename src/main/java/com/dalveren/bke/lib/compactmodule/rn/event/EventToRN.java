/*
 * Defines the string constants for events sent to React Native: the outer event name, the JSON
 * keys "type" and "param", the known type values and the event-id parameter name.
 */
package com.dalveren.bke.lib.compactmodule.rn.event;

public interface EventToRN {

    interface Key {
        String TYPE = "type";
        String PARAM = "param";
    }

    interface Type {
        String TYPE_RECEIVE_PRESS = "receivePress";
        String TYPE_CONTACTS_CHANGED = "contactsChanged";
        String TYPE_INPUT = "input";
    }

    interface ParamName {
        String EVENT_ID = "eventId";
    }

    interface Name{
        String DID_RECEIVE_APP_EVENT = "didReceiveAppEvent";
    }

}
