package com.dalveren.react_lib.core;

/**
 * An envelope whose payload came encrypted: the transformers pass it on unopened and SuperSingle
 * decrypts {@link #encrypted} with the request's AES key.
 */
public class EncryptedResp {

    public String encrypted;
}
