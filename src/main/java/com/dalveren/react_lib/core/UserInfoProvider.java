package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;

/**
 * IUserManager is looked up on every call, so a manager registered later is picked up. The
 * null-checked getters return null when none is registered.
 */
public class UserInfoProvider implements UserSession {

    @Override
    public String getFirstName() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        return iUserManager != null ? iUserManager.getUserInfo().getFirstName() : null;
    }

    @Override
    public String getLastName() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        return iUserManager != null ? iUserManager.getUserInfo().getLastName() : null;
    }

    @Override
    public String getPhoneNo() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        return iUserManager != null ? iUserManager.getUserInfo().getPhoneNo() : null;
    }

    /**
     * Get the current soft token seed
     *
     * @return soft token seed, or null if no user manager is available
     */
    @Override
    public String getSoftTokenSeed() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        return iUserManager != null ? iUserManager.getSoftTokenSeed() : null;
    }

    /**
     * user name
     *
     * @return username
     */
    @Override
    public String getUserName() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        return iUserManager != null ? iUserManager.getUserName() : null;
    }

    /**
     * Determined login status
     *
     * @return true user has logged in
     */
    @Override
    public boolean isLogin() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        // false when no user manager is registered.
        return iUserManager != null && iUserManager.isLogin();
    }

    /**
     * Set the soft token seed
     */
    @Override
    public void setSoftTokenSeed(String opToken) {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        if (iUserManager != null) {
            iUserManager.setSoftTokenSeed(opToken);
        }
    }

    /**
     * Handling authorization failure methods
     */
    @Override
    public void unAuthorized() {
        // Requires a registered IUserManager, because no fallback exists here.
        ServiceLocator2.getInstance().get(IUserManager.class).unAuthorized();
    }

    /**
     * Get a stored value by key
     *
     * @param key the key
     * @return the stored value
     */
    @Override
    public String getProperty(String key) {
        // Served by UserIdEncoder, not by the user manager, so it does not depend on one being
        // registered.
        return UserIdEncoder.get(key);
    }

    /**
     * Store a value under the given key
     *
     * @param key
     * @param value
     */
    @Override
    public void putString(String key, String value) {
        UserIdEncoder.put(key, value);
    }

    /**
     * Get the current user token
     */
    @Override
    public String getToken() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        // Requires a registered IUserManager. getUserId below has the same precondition.
        return iUserManager.getToken();
    }

    /**
     * Get user id
     *
     * @return user id
     */
    @Override
    public String getUserId() {
        IUserManager iUserManager = ServiceLocator2.getInstance().get(IUserManager.class);
        return iUserManager.getUserId();
    }


    /**
     * @param flag
     * @param enable
     */
    @Override
    public void setFlag(int flag, boolean enable) {
        // Handled by the shared UserSession default.
        UserSessionDefaults.setFlag(this, flag, enable);
    }

    /**
     * Pass the value on as the card number
     *
     * @param token
     */
    @Override
    public void setToken(String token) {
        // Writes to CardNumber, not to IUserManager, which is where getToken reads from.
        CardNumber.setCardNum(token);
    }
}
