// Stand-in for React Native's JSIModuleSpec (the real library runs only on a phone).
package com.facebook.react.bridge;

public interface JSIModuleSpec {
  JSIModuleType getJSIModuleType();

  JSIModuleProvider getJSIModuleProvider();
}
