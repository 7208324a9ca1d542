// Stand-in for React Native's Arguments (the real library runs only on a phone).
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }
}
