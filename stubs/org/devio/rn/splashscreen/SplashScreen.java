// Stand-in for react-native-splash-screen: shows a plain dialog in the splash theme.
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;

public class SplashScreen {
  public static void show(Activity activity, int themeResId) {
    // Shows an empty, cancellable dialog, where the library's adds its launch layout.
    new Dialog(activity, themeResId).show();
  }
}
