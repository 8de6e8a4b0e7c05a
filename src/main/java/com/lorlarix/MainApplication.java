/*
 * Gives React a host whose only package yields one AudioModule built on the context passed in, and
 * getReactNativeHost returns that same host on every call.
 */
package com.lorlarix;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // A new package object is made each time getPackages runs, and each createNativeModules call
      // builds a new AudioModule.
      return Collections.<ReactPackage>singletonList(new ReactPackage() {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
          return Collections.<NativeModule>singletonList(new AudioModule(reactContext));
        }
      });
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
