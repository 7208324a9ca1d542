// Stand-in for React Native's FabricJSIModuleProvider (the real library runs only on a phone). The
// Fabric renderer is not rebuilt: it acts only with the new architecture, which is off.
package com.facebook.react.fabric;

import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.ViewManagerRegistry;

public class FabricJSIModuleProvider implements JSIModuleProvider<UIManager> {
  public FabricJSIModuleProvider(
      ReactApplicationContext reactApplicationContext,
      ComponentFactory componentFactory,
      ReactNativeConfig config,
      ViewManagerRegistry viewManagerRegistry) {}

  @Override
  public UIManager get() {
    // Throws, where React Native's returns the Fabric UIManager.
    throw new UnsupportedOperationException("the Fabric renderer is not part of the stand-in");
  }
}
