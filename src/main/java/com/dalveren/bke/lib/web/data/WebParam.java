/*
 * Carries the options for opening a web page and passes them between Android components as a
 * Parcelable. The options are URL, title, display and progress flags, caching, offline use, SSL
 * error handling, extras, cookies and a string whitelist. Setters return this, so options can be
 * chained starting from create(). The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Booleans travel as single bytes, 1 for true and 0 for false.
 */
package com.dalveren.bke.lib.web.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WebParam implements Parcelable {
    public String url; // 打开的url
    public String title;  // 打开的页面的标题
    public boolean fullScreen = false;    //全面屏的状态
    public boolean showToolbar = true;
    public boolean enableCache = true;
    public boolean showProgress;
    public Bundle extras;
    /**
     * Defaults to -1 when no request code has been set.
     */
    public int requestCode = -1;
    public boolean offline = false;    // 是否作为离线包使用
    public boolean ignoreSslError = false; // 是否忽略Ssl错误（例如证书错误）
    /**
     * Both lists start empty so addCookie can append without a null check; setCookies,
     * setWhiteList and Parcel reading can replace these references.
     */
    public List<CookieData> cookies = new ArrayList<>();
    public List<String> whiteList = new ArrayList<>();

    public WebParam() {
    }

    /**
     * Each read must match writeToParcel in order and type; one mismatch shifts every field after
     * it. A boolean byte is true for any nonzero value.
     */
    public WebParam(Parcel in) {
        url = in.readString();
        title = in.readString();
        fullScreen = in.readByte() != 0;
        showToolbar = in.readByte() != 0;
        enableCache = in.readByte() != 0;
        showProgress = in.readByte() != 0;
        extras = in.readBundle();
        requestCode = in.readInt();
        offline = in.readByte() != 0;
        ignoreSslError = in.readByte() != 0;
        // Each cookie is rebuilt through CookieData.CREATOR, which reads name then value.
        cookies = in.createTypedArrayList(CookieData.CREATOR);
        whiteList = in.createStringArrayList();
    }

    public static final Creator<WebParam> CREATOR = new Creator<WebParam>() {
        @Override
        public WebParam createFromParcel(Parcel in) {
            return new WebParam(in);
        }

        @Override
        public WebParam[] newArray(int size) {
            return new WebParam[size];
        }
    };

    /**
     * Same as the no-argument constructor, used to start a chain such as
     * WebParam.create().setUrl(u).setTitle(t).
     */
    public static WebParam create() {
        return new WebParam();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeByte((byte) (fullScreen ? 1 : 0));
        dest.writeByte((byte) (showToolbar ? 1 : 0));
        dest.writeByte((byte) (enableCache ? 1 : 0));
        dest.writeByte((byte) (showProgress ? 1 : 0));
        dest.writeBundle(extras);
        dest.writeInt(requestCode);
        dest.writeByte((byte) (offline ? 1 : 0));
        dest.writeByte((byte) (ignoreSslError ? 1 : 0));
        dest.writeTypedList(cookies);
        dest.writeStringList(whiteList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 全面屏模式
     *
     * @param fullScreen
     */
    public WebParam setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean getShowToolbar() {
        return showToolbar;
    }

    public boolean getIgnoreSslError() {
        return ignoreSslError;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }

    public boolean getEnableCache() {
        return enableCache;
    }

    public WebParam setOffline(boolean offline) {
        this.offline = offline;
        return this;
    }

    public WebParam setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public List<CookieData> getCookies() {
        return cookies;
    }

    public Bundle getExtras() {
        return extras;
    }

    public boolean getOffline() {
        return offline;
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    public WebParam setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public WebParam setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
        return this;
    }

    /**
     * Replaces the list reference itself; after setCookies(null), addCookie has no list to append
     * to.
     */
    public WebParam setCookies(List<CookieData> cookies) {
        this.cookies = cookies;
        return this;
    }

    /**
     * A pair with a null or empty key or value is skipped silently; for example, addCookie("id",
     * "") changes nothing but still returns this.
     */
    public WebParam addCookie(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.cookies.add(new CookieData(key, value));
        }
        return this;
    }

    public WebParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<String> getWhiteList() {
        return whiteList;
    }

    public WebParam setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public WebParam setShowToolbar(boolean show) {
        showToolbar = show;
        return this;
    }

    public WebParam setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Keeps the caller's list reference as given.
     */
    public WebParam setWhiteList(List<String> whiteList) {
        this.whiteList = whiteList;
        return this;
    }

    public WebParam setIgnoreSslError(boolean ignoreSslError) {
        this.ignoreSslError = ignoreSslError;
        return this;
    }
}
