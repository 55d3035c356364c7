/*
 * Contract for the signed-in user: login state, auth token and soft-token seed with setters,
 * profile fields, bit flags, plus string storage and property lookup by key.
 */
package com.dalveren.react_lib.core;

public interface UserSession {
     public boolean isLogin();
     public void unAuthorized();
     public String getToken();
     public void setToken(String token);
     public String getSoftTokenSeed();
     public void setSoftTokenSeed(String seed);
     public String getUserId();
     public String getUserName();
     public String getFirstName();
     public String getLastName();
     public String getPhoneNo();

     public  void  setFlag(int bit, boolean v);

     public  void putString(String key, String value);

     public String getProperty(String key);
}
