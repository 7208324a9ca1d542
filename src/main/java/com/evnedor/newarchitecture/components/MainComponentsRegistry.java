package com.evnedor.newarchitecture.components;

import com.facebook.react.fabric.ComponentFactory;

/**
 * Registry of the app's own Fabric components; it has none. Used only with the New Architecture.
 */
public class MainComponentsRegistry {
  private final ComponentFactory componentFactory;

  private MainComponentsRegistry(ComponentFactory componentFactory) {
    this.componentFactory = componentFactory;
  }

  public static MainComponentsRegistry register(ComponentFactory componentFactory) {
    return new MainComponentsRegistry(componentFactory);
  }
}
