// Stand-in for React Native's ReactApplicationContext: the context of the activity that hosts React.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
  public ReactApplicationContext(Context context) {
    super(context);
  }

  public Activity getCurrentActivity() {
    // Throws unless the wrapped context is an Activity, where React Native's returns null instead.
    return (Activity) getBaseContext();
  }
}
