// Stand-in for React Native's ViewManager (the real library runs only on a phone).
package com.facebook.react.uimanager;

public abstract class ViewManager {}
