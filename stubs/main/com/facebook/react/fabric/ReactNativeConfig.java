// Stand-in for React Native's ReactNativeConfig (the real library runs only on a phone).
package com.facebook.react.fabric;

public interface ReactNativeConfig {
  ReactNativeConfig DEFAULT_CONFIG = new ReactNativeConfig() {};
}
