package com.evnedor.newarchitecture.components;

import com.facebook.react.fabric.ComponentFactory;

/**
 * Registry of the app's own Fabric components. Used only with the New Architecture.
 */
public class MainComponentsRegistry {
  /** The app has no Fabric components of its own, so none is added to the factory. */
  public static void register(ComponentFactory componentFactory) {}
}
