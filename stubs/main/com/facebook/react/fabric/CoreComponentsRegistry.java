// Stand-in for React Native's CoreComponentsRegistry (the real library runs only on a phone); the
// Fabric renderer acts only with the new architecture, which is off.
package com.facebook.react.fabric;

public class CoreComponentsRegistry {
  /**
   * Registers nothing, unlike React Native's, which adds core components.
   */
  public static void register(ComponentFactory componentFactory) {}
}
