/*
 * Reports customer-service support as unavailable: isSupported returns false for any activity,
 * including null.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;

public final class CustomerServiceHelper {

    public static boolean isSupported(ICustomerServiceBeginActivity activity) {
        return false;
    }
}
