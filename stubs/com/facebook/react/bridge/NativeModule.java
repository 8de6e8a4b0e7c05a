// Stand-in for React Native's NativeModule: a native module that JavaScript reaches by name.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
