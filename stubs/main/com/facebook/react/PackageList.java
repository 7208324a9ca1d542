// Stand-in for the PackageList that React Native's autolinking generates from the app's JS
// dependencies; the app has none, so it lists no library.
package com.facebook.react;

import java.util.ArrayList;

public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {}

  public ArrayList<ReactPackage> getPackages() {
    // Empty; React Native's always starts with MainReactPackage.
    return new ArrayList<>();
  }
}
