/*
 * Holds one blacklist entry, a manufacturer and a model. The getters return "" for unset fields,
 * so matching code can call string methods on them without null checks.
 */
package com.dalveren.szconfigurationcenter.network;

import java.io.Serializable;

public class SSZDeviceModel implements Serializable {

    private String man;
    private String model;

    /**
     * This constructor leaves both fields null until the setters fill them in.
     */
    public SSZDeviceModel() {
    }

    public SSZDeviceModel(String man, String model) {
        this.man = man;
        this.model = model;
    }

    public String getMan() {
        return man == null ? "" : man;
    }

    public String getModel() {
        return model == null ? "" : model;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
