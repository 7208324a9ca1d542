// Stand-in for React Native's JSIModuleType (the real library runs only on a phone).
package com.facebook.react.bridge;

public enum JSIModuleType {
  UIManager
}
