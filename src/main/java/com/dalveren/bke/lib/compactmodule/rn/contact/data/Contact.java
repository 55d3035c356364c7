/*
 * Holds one contact as a Serializable record that Gson can map: name, phone, cyCode and letter
 * carry explicit JSON keys, while contactId and optionType fall back to their field names. Fields
 * are public and also have plain accessors, so either route reads the same value.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact.data;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.react_lib.core.MaskUtils;

import java.io.Serializable;

public class Contact implements Serializable {

    public String contactId;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("letter")
    public String letter;

    /**
     * Has no accessor, so callers read and write it directly; it stays 0 unless set.
     */
    public int optionType;

    @Override
    public String toString() {
        return "Contact{" +
                "optionType=" + optionType +
                ", contactId='" + contactId + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + MaskUtils.mask(phone, MaskRule.PHONE) + '\'' +
                ", cyCode='" + cyCode + '\'' +
                ", letter='" + letter + '\'' +
                '}';
    }

    /**
     * Leaves cyCode and letter null and optionType 0.
     */
    public Contact(String contactId, String name, String phone) {
        this.contactId = contactId;
        this.name = name;
        this.phone = phone;
    }

    public Contact() {
    }

    public String getContactId() {
        return contactId;
    }

    public String getLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
