/*
 * Holds two endpoint path constants, each built by NativeCipher.applyKey once when the interface
 * is initialised.
 */
package com.dalveren.bke.digitalbank.container.auth.network;

import com.dalveren.react_lib.core.NativeCipher;

public interface AuthApi {

    String API_UPLOAD_PHOTO_IMAGE =
            NativeCipher.applyKey("5A101E0E14590147581C1158071F19031A5A1C18141012", "uuuwwvwuw");

    String API_IDENTIFY_PHOTO =
            NativeCipher.applyKey("5A131D0E15590044581A1504581F121318031C020F5A061E190218", "uvvwvvvvw");
}
