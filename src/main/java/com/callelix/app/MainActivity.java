/*
 * Declares the app's Android activity as a Capacitor BridgeActivity.
 */
package com.callelix.app;

import com.getcapacitor.BridgeActivity;

/**
 * The empty body leaves all behavior to the inherited BridgeActivity.
 */
public class MainActivity extends BridgeActivity {}
