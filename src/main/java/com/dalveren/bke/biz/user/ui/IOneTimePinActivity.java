/*
 * Marks the one-time PIN screen; it adds nothing to IPortalActivity's default hooks.
 */
package com.dalveren.bke.biz.user.ui;

public interface IOneTimePinActivity extends IPortalActivity {

}
