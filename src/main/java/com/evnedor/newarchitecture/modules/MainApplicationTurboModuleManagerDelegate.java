/*
 * Passes the React context and the app's package list unchanged to the library's base delegate,
 * adding no behaviour of its own. The nested Builder implements the base Builder's factory method
 * so that whatever holds the Builder receives this subclass.
 */
package com.evnedor.newarchitecture.modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * TurboModule delegate over the app's packages. Used only with the New Architecture.
 */
public class MainApplicationTurboModuleManagerDelegate
    extends ReactPackageTurboModuleManagerDelegate {

  protected MainApplicationTurboModuleManagerDelegate(
      ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
    super(reactApplicationContext, packages);
  }

  /**
   * build is the base Builder's abstract factory; returning the subclass here is what makes the
   * app's delegate the one created.
   */
  public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
    @Override
    protected MainApplicationTurboModuleManagerDelegate build(
        ReactApplicationContext context, List<ReactPackage> packages) {
      return new MainApplicationTurboModuleManagerDelegate(context, packages);
    }
  }
}
