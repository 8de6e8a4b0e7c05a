/*
 * Hosts the React Native component registered as "lorlarix", showing the splash screen before the
 * activity's own setup runs.
 */
package com.lorlarix;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SplashScreen.show(this, R.style.SplashTheme);
    super.onCreate(savedInstanceState);
  }
  @Override
  protected String getMainComponentName() {
    return "lorlarix";
  }
}
