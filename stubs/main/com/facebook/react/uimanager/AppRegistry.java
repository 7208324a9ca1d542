// Stand-in for React Native's AppRegistry (the real library runs only on a phone): the JavaScript
// module that runs an application in a root view.
package com.facebook.react.uimanager;

import android.os.Bundle;

public interface AppRegistry {
  void runApplication(String appKey, Bundle appParameters);
}
