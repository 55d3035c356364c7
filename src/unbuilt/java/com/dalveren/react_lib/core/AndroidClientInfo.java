/*
 * Represents twelve optional device, build and locale values as an immutable ConfigValues with
 * value-based equals, hashCode and toString. A nested mutable builder copies its current fields
 * into a new instance when built. Nothing is validated, so any value may be null. Equality reads
 * the other object through the ConfigValues getters, which lets an instance compare against other
 * ConfigValues objects.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public final class AndroidClientInfo extends ConfigValues {

  /**
   * Stores every argument as given, null included. Most parameters are Strings in a fixed order,
   * so swapping two at a call site still compiles and silently puts values in the wrong fields.
   */
  public AndroidClientInfo(
      @Nullable Integer sdkVersion,
      @Nullable String model,
      @Nullable String hardware,
      @Nullable String device,
      @Nullable String product,
      @Nullable String osBuild,
      @Nullable String manufacturer,
      @Nullable String fingerprint,
      @Nullable String locale,
      @Nullable String country,
      @Nullable String mccMnc,
      @Nullable String applicationBuild) {

    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

    /**
     * Lists all twelve fields in declaration order; a null field prints as the text null, so a
     * missing value and the string null look the same.
     */
    @Override public String toString() {
        return "AndroidClientInfo{"
           + "sdkVersion=" + sdkVersion + ", "
           + "model=" + model + ", "
           + "hardware=" + hardware + ", "
           + "device=" + device + ", "
           + "product=" + product + ", "
           + "osBuild=" + osBuild + ", "
           + "manufacturer=" + manufacturer + ", "
           + "fingerprint=" + fingerprint + ", "
           + "locale=" + locale + ", "
           + "country=" + country + ", "
           + "mccMnc=" + mccMnc + ", "
           + "applicationBuild=" + applicationBuild
           + "}";
        }

    /**
     * Public final fields, set once by the constructor; the getters below return them unchanged.
     */
    @Nullable public final Integer sdkVersion;
    @Nullable public final String model;
    @Nullable public final String hardware;
    @Nullable public final String device;
    @Nullable public final String product;
    @Nullable public final String osBuild;
    @Nullable public final String manufacturer;
    @Nullable public final String fingerprint;
    @Nullable public final String locale;
    @Nullable public final String country;
    @Nullable public final String mccMnc;
    @Nullable public final String applicationBuild;

    /**
     * These getters satisfy ConfigValues and are what another instance's equals reads, so they
     * must keep returning the raw stored fields.
     */
    @Override @Nullable public String getHardware() {
        return hardware;
    }

    @Override @Nullable public String getLocale() {
        return locale;
    }

    @Override @Nullable public String getManufacturer() {
        return manufacturer;
    }

    @Override @Nullable public String getOsBuild() {
        return osBuild;
    }

    @Override @Nullable public Integer getSdkVersion() {
        return sdkVersion;
    }

    @Override @Nullable public String getApplicationBuild() {
        return applicationBuild;
    }

    @Override @Nullable public String getDevice() {
        return device;
    }

    @Override @Nullable public String getModel() {
        return model;
    }

    @Override @Nullable public String getFingerprint() {
        return fingerprint;
    }

    @Override @Nullable public String getCountry() {
        return country;
    }

    @Override @Nullable public String getMccMnc() {
        return mccMnc;
    }

    @Override @Nullable public String getProduct() {
        return product;
    }

    /**
     * Accepts any ConfigValues, not only this class, and reads the other side through its getters.
     * A field matches when both sides are null or when this side's equals returns true.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValues) {
            ConfigValues that = (ConfigValues) o;
            // The clauses short-circuit, so the first mismatching field ends the comparison with
            // false; two instances differing only in country fail at the tenth clause.
            return ((this.sdkVersion == null) ? (that.getSdkVersion() == null) : this.sdkVersion.equals(that.getSdkVersion()))
                    && ((this.model == null) ? (that.getModel() == null) : this.model.equals(that.getModel()))
                    && ((this.hardware == null) ? (that.getHardware() == null) : this.hardware.equals(that.getHardware()))
                    && ((this.device == null) ? (that.getDevice() == null) : this.device.equals(that.getDevice()))
                    && ((this.product == null) ? (that.getProduct() == null) : this.product.equals(that.getProduct()))
                    && ((this.osBuild == null) ? (that.getOsBuild() == null) : this.osBuild.equals(that.getOsBuild()))
                    && ((this.manufacturer == null) ? (that.getManufacturer() == null) : this.manufacturer.equals(that.getManufacturer()))
                    && ((this.fingerprint == null) ? (that.getFingerprint() == null) : this.fingerprint.equals(that.getFingerprint()))
                    && ((this.locale == null) ? (that.getLocale() == null) : this.locale.equals(that.getLocale()))
                    && ((this.country == null) ? (that.getCountry() == null) : this.country.equals(that.getCountry()))
                    && ((this.mccMnc == null) ? (that.getMccMnc() == null) : this.mccMnc.equals(that.getMccMnc()))
                    && ((this.applicationBuild == null) ? (that.getApplicationBuild() == null) : this.applicationBuild.equals(that.getApplicationBuild()));
        }
        // Reached for null and for objects that are not ConfigValues, since instanceof is false
        // for both.
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and
        // then XORs in the field's hash. Null counts as 0, and int overflow wraps. With sdkVersion
        // 5, the first two steps give 1000003 and then 1000006. Equal objects hash equally only
        // while this sequence and the equals clauses cover the same fields.
        int h1 = 1;
        h1 *= 1000003;
        h1 ^= (this.sdkVersion == null) ? 0 : this.sdkVersion.hashCode();
        h1 *= 1000003;
        h1 ^= (this.model == null) ? 0 : this.model.hashCode();
        h1 *= 1000003;
        h1 ^= (this.hardware == null) ? 0 : this.hardware.hashCode();
        h1 *= 1000003;
        h1 ^= (this.device == null) ? 0 : this.device.hashCode();
        h1 *= 1000003;
        h1 ^= (this.product == null) ? 0 : this.product.hashCode();
        h1 *= 1000003;
        h1 ^= (this.osBuild == null) ? 0 : this.osBuild.hashCode();
        h1 *= 1000003;
        h1 ^= (this.manufacturer == null) ? 0 : this.manufacturer.hashCode();
        h1 *= 1000003;
        h1 ^= (this.fingerprint == null) ? 0 : this.fingerprint.hashCode();
        h1 *= 1000003;
        h1 ^= (this.locale == null) ? 0 : this.locale.hashCode();
        h1 *= 1000003;
        h1 ^= (this.country == null) ? 0 : this.country.hashCode();
        h1 *= 1000003;
        h1 ^= (this.mccMnc == null) ? 0 : this.mccMnc.hashCode();
        h1 *= 1000003;
        h1 ^= (this.applicationBuild == null) ? 0 : this.applicationBuild.hashCode();
        return h1;
    }

    /**
     * Every field starts null, and each setter overwrites one field and returns this for chaining.
     * build can run repeatedly, each time producing a separate instance from the current values.
     */
    public static final class AndroidClientInfoBuilder extends Builder {
        public Integer sdkVersion;
        public String model;
        public String hardware;
        public String device;
        public String product;
        public String osBuild;
        public String manufacturer;
        public String fingerprint;
        public String locale;
        public String country;
        public String mccMnc;
        public String applicationBuild;

        /**
         * Returns the Builder type rather than this subclass, so chained calls only see methods
         * declared on Builder.
         */
        @Override
        public Builder setSdkVersion(@Nullable Integer value) {
            this.sdkVersion = value;
            return this;
        }


        @Override
        public Builder setModel(@Nullable String value) {
            this.model = value;
            return this;
        }


        @Override
        public Builder setHardware(@Nullable String value) {
            this.hardware = value;
            return this;
        }


        @Override
        public Builder setDevice(@Nullable String value) {
            this.device = value;
            return this;
        }


        @Override
        public Builder setProduct(@Nullable String value) {
            this.product = value;
            return this;
        }


        @Override
        public Builder setOsBuild(@Nullable String value) {
            this.osBuild = value;
            return this;
        }


        @Override
        public Builder setManufacturer(@Nullable String value) {
            this.manufacturer = value;
            return this;
        }


        @Override
        public Builder setFingerprint(@Nullable String value) {
            this.fingerprint = value;
            return this;
        }

        @Override
        public Builder setLocale(@Nullable String value) {
            this.locale = value;
            return this;
        }

        @Override
        public Builder setCountry(@Nullable String country) {
            this.country = country;
            return this;
        }

        @Override
        public Builder setMccMnc(@Nullable String value) {
            this.mccMnc = value;
            return this;
        }

        @Override
        public Builder setApplicationBuild(@Nullable String value) {
            this.applicationBuild = value;
            return this;
        }

        /**
         * Passes arguments in the constructor's parameter order. Later setter calls replace
         * builder fields but leave already built instances holding their earlier references.
         */
        @Override
        public ConfigValues build() {
            return new AndroidClientInfo(
                sdkVersion,
                model,
                hardware,
                device,
                product,
                osBuild,
                manufacturer,
                fingerprint,
                locale,
                country,
                mccMnc,
                applicationBuild);
        }

    }

}
