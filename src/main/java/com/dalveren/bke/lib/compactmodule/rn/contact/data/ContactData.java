/*
 * Wraps a contact lookup result for Gson: a status code that defaults to 0 and a list of Contact
 * entries that starts empty rather than null.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContactData {

    @SerializedName("contactStatus")
    public int contactStatus = 0;

    @SerializedName("result")
    public ArrayList<Contact> result = new ArrayList<>();

    @Override
    public String toString() {
        return "ContactData{" +
                "contactStatus=" + contactStatus +
                ", result=" + result +
                '}';
    }
}
