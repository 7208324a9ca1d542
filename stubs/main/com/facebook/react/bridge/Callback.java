// Stand-in for React Native's Callback (the real library runs only on a phone).
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
