// Stand-in for React Native's UIManager (the real library runs only on a phone).
package com.facebook.react.bridge;

public interface UIManager {}
