// Stand-in for React Native's JSIModuleProvider (the real library runs only on a phone).
package com.facebook.react.bridge;

public interface JSIModuleProvider<T> {
  T get();
}
