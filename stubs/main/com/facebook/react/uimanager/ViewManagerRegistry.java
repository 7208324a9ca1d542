// Stand-in for React Native's ViewManagerRegistry (the real library runs only on a phone).
package com.facebook.react.uimanager;

import java.util.List;

public class ViewManagerRegistry {
  public ViewManagerRegistry(List<ViewManager> viewManagerList) {}
}
