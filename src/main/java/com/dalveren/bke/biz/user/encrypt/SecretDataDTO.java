package com.dalveren.bke.biz.user.encrypt;

/**
 * An encrypted secret (PIN or password) and the encrypted key it was sealed with.
 */
public class SecretDataDTO {
    private String secretData;
    private String ek;

    public String getSecretData() {
        return secretData;
    }

    public void setSecretData(String secretData) {
        this.secretData = secretData;
    }

    public String getEk() {
        return ek;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }
}
