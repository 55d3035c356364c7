/*
 * Process-wide singleton, created lazily on the first get, that holds the currently attached
 * DBQRCodeView so code outside the view tree can reach it.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

public class DBQRCodeViewHolder {

    private static volatile DBQRCodeViewHolder sInstance;
    /**
     * Set on each view attach and cleared on detach only while it still points at the detaching
     * view, so a newer view is never unset.
     */
    private DBQRCodeView mView;

    private DBQRCodeViewHolder() {
    }

    public static synchronized DBQRCodeViewHolder get() {
        if (sInstance == null) {
            synchronized (DBQRCodeViewHolder.class) {
                if (sInstance == null) {
                    sInstance = new DBQRCodeViewHolder();
                }
            }
        }
        return sInstance;
    }

    public DBQRCodeView getView() {
        return mView;
    }

    public void setView(DBQRCodeView view) {
        mView = view;
    }
}
