// Stand-in for React Native's WritableMap (the real library runs only on a phone).
package com.facebook.react.bridge;

public interface WritableMap {
  void putString(String key, String value);
}
