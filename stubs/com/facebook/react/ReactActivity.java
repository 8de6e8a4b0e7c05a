// Stand-in for React Native's ReactActivity: hosts the app's native modules in place of the JavaScript engine.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.HashMap;
import java.util.Map;

public abstract class ReactActivity extends Activity {
  private final Map<String, NativeModule> mNativeModules = new HashMap<>();

  protected abstract String getMainComponentName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Titling the activity is this stub's own step; React Native's ReactActivity instead starts
    // the JavaScript component of that name.
    setTitle(getMainComponentName());
    ReactApplicationContext reactContext = new ReactApplicationContext(this);
    for (ReactPackage reactPackage : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        mNativeModules.put(module.getName(), module);
      }
    }
  }

  public NativeModule getNativeModule(String name) {
    return mNativeModules.get(name);
  }
}
