// Stand-in for React Native's ReactPackageTurboModuleManagerDelegate (the real library runs only on
// a phone); TurboModules act only with the new architecture, which is off.
package com.facebook.react;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactPackageTurboModuleManagerDelegate {
  protected ReactPackageTurboModuleManagerDelegate(
      ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {}

  public abstract static class Builder {
    protected abstract ReactPackageTurboModuleManagerDelegate build(
        ReactApplicationContext context, List<ReactPackage> packages);
  }
}
