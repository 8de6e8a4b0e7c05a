// Stand-in for React Native's ReactNativeHost: lists the packages of an Application.
package com.facebook.react;

import android.app.Application;
import java.util.List;

public abstract class ReactNativeHost {
  /**
   * Ignores the Application, which React Native's host keeps.
   */
  protected ReactNativeHost(Application application) {}

  protected abstract List<ReactPackage> getPackages();
}
