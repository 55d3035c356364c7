/*
 * Immutable launch parameters for a React screen: bundle and module names, a props JSON string, an
 * enter type, a Fabric flag and a soft-input mode. Builder starts useFabric from the global Fabric
 * config and lets the props JSON override both useFabric and softInputMode.
 */
package com.dalveren.react.sdk.activity;

import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.Jsonable;
import com.dalveren.react_lib.core.ReactApi;

public class ReactActivityData extends Jsonable {

    private String bundleName;
    private String moduleName;
    private String propsString;
    private int enterType;
    private boolean useFabric;
    private String softInputMode = "";

    public String getBundleName() {
        return bundleName;
    }

    public boolean isUseFabric() {
        return useFabric;
    }

    public int getEnterType() {
        return enterType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getPropsString() {
        return propsString;
    }

    public String getSoftInputMode() {
        return softInputMode;
    }

    private ReactActivityData(Builder builder) {
        bundleName = builder.bundleName;
        moduleName = builder.moduleName;
        propsString = builder.propsString;
        enterType = builder.enterType;
        useFabric = builder.useFabric;
        softInputMode = builder.softInputMode;
    }

    public static final class Builder {
        private String bundleName;
        private String moduleName;
        private String propsString;
        private int enterType;
        private String softInputMode = "";
        /**
         * Read from ReactApi when the builder is created, so it reflects the config at that
         * moment; only propsString can change it afterwards.
         */
        private boolean useFabric = ReactApi.getInstance().getTimingModule().getFabricConfig().isDefaultUseFabric();

        public Builder() {
        }

        public Builder bundleName(String bundleName) {
            this.bundleName = bundleName;
            return this;
        }

        public Builder moduleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        public Builder propsString(String propsString) {
            this.propsString = propsString;
            // A null or empty string parses to null and leaves the defaults in place; malformed
            // JSON throws from Gson.
            PropsString props = GsonUtil.GSON.fromJson(propsString, PropsString.class);
            if (props != null) {
                // Keys missing from the JSON keep PropsString's field defaults, because Gson runs
                // its no-arg constructor. Example: {"softInputMode":"resize"} gives useFabric
                // equal to isPropsFabricEnabled() and softInputMode "resize".
                this.useFabric = !props.disableFabric;
                this.softInputMode = props.softInputMode;
            }
            return this;
        }

        public Builder enterType(int enterType) {
            this.enterType = enterType;
            return this;
        }

        public ReactActivityData build() {
            return new ReactActivityData(this);
        }
    }

    public static class PropsString {
        /**
         * Inverted props Fabric switch, so when the JSON has no disableFabric key, Fabric follows
         * isPropsFabricEnabled.
         */
        private boolean disableFabric = !ReactApi.getInstance().getTimingModule().getFabricConfig().isPropsFabricEnabled();
        private String softInputMode = "";

        private PropsString() {
        }
    }
}
