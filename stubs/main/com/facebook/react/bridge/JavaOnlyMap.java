// Stand-in for React Native's JavaOnlyMap (the real library runs only on a phone): a WritableMap
// held in Java.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class JavaOnlyMap extends LinkedHashMap<String, Object> implements WritableMap {
  @Override
  public void putString(String key, String value) {
    put(key, value);
  }
}
