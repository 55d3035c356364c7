package com.dalveren.react_lib.core;

/**
 * The app's binding variable ids (what the data-binding compiler generates as BR): a screen's
 * getVariableId() and its binding's setVariable() meet on these values.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int loginViewModel = 2;
    public static final int model = 3;
    public static final int referralCode = 4;
    public static final int viewModel = 5;
}
