// Stand-in for React Native's NativeModule (the real library runs only on a phone).
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
