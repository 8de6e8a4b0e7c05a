// Stand-in for React Native's ReactMethod: marks a native module method that JavaScript calls.
package com.facebook.react.bridge;

/**
 * Has class retention only, unlike React Native's runtime-retained annotation.
 */
public @interface ReactMethod {}
