// Stand-in for React Native's ReactApplication (the real library runs only on a phone).
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
