/*
 * Implements ISetPinCodeActivity with an empty body and relies only on the interface's inherited
 * behavior.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import com.dalveren.bke.biz.user.ui.ISetPinCodeActivity;

public class SetPinCodeActivityImpl implements ISetPinCodeActivity {
}
