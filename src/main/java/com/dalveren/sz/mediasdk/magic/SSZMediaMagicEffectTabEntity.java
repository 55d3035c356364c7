package com.dalveren.sz.mediasdk.magic;

import java.io.Serializable;

/** One tab of the magic effect panel (an entry of the "magic_tabs" list): its id and title. */
public class SSZMediaMagicEffectTabEntity implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
