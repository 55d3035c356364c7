/*
 * Implements UserSession as a no-op session that reports not logged in, returns an empty string
 * from every string getter and discards all values given to its setters, apart from setFlag.
 */
package com.dalveren.react_lib.core;

public class EmptyUserInfo implements UserSession {

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public String getUserName() {
        return "";
    }

    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }

    /**
     * The token is dropped, so getToken still returns an empty string after this call.
     */
    @Override
    public void setToken(String token) {

    }

    @Override
    public String getPhoneNo() {
        return "";
    }

    @Override
    public String getFirstName() {
        return "";
    }

    @Override
    public String getLastName() {
        return "";
    }

    @Override
    public String getSoftTokenSeed() {
        return "";
    }

    @Override
    public void setFlag(int flag, boolean val) {
        // The only setter that acts: it delegates to UserSessionDefaults, passing this session
        // along with the flag and value.
        UserSessionDefaults.setFlag(this, flag, val);
    }

    @Override
    public void setSoftTokenSeed(String seed) {

    }

    @Override
    public String getProperty(String key) {
        return "";
    }

    @Override
    public void putString(String key, String value) {

    }

    @Override
    public void unAuthorized() {

    }
}
