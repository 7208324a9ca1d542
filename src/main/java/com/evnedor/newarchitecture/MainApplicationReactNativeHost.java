/*
 * Configures the React Native runtime for the Android app: the package list, the JavaScript entry
 * module, developer support, and the new-architecture TurboModule and Fabric hooks. React Native
 * calls these overrides while building the ReactInstanceManager. The JSI package returns a single
 * UIManager spec. Its provider assembles a Fabric UI manager from a component factory and the
 * instance manager's view managers.
 */
package com.evnedor.newarchitecture;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.CoreComponentsRegistry;
import com.facebook.react.fabric.FabricJSIModuleProvider;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.evnedor.Lumibup.LumibupPackage;
import com.evnedor.newarchitecture.components.MainComponentsRegistry;
import com.evnedor.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import java.util.ArrayList;
import java.util.List;

public class MainApplicationReactNativeHost extends ReactNativeHost {
  public MainApplicationReactNativeHost(Application application) {
    super(application);
  }

  @Override
  protected List<ReactPackage> getPackages() {
    // Autolinked packages come from PackageList, and LumibupPackage is appended after them.
    List<ReactPackage> packages = new PackageList(this).getPackages();
    // Packages that cannot be autolinked can be added manually here, for
    // example: packages.add(new MyReactNativePackage());
    packages.add(new LumibupPackage());
    return packages;
  }

  @Override
  protected String getJSMainModuleName() {
    // Names the JavaScript entry module the bundle is built from.
    return "index";
  }

  @Override
  public boolean getUseDeveloperSupport() {
    // False turns off the developer menu and dev-server loading, so the app runs the JavaScript
    // bundle packaged with it.
    return false;
  }

  @Override
  protected ReactPackageTurboModuleManagerDelegate.Builder
      getReactPackageTurboModuleManagerDelegateBuilder() {
    // Supplies the delegate through which TurboModules from the app's packages are looked up.
    return new MainApplicationTurboModuleManagerDelegate.Builder();
  }

  @Override
  protected JSIModulePackage getJSIModulePackage() {
    return
    new JSIModulePackage() {
      @Override
      public List<JSIModuleSpec> getJSIModules(
        final ReactApplicationContext reactApplicationContext,
        final JavaScriptContextHolder jsContext
      ) {
        List<JSIModuleSpec> specs = new ArrayList<>();
        specs.add(new JSIModuleSpec() {
        @Override
        public JSIModuleType getJSIModuleType() {
          // Declares this spec as the UIManager, so the provider's result becomes the Fabric UI
          // manager.
          return JSIModuleType.UIManager;
        }

        @Override
        public JSIModuleProvider<UIManager> getJSIModuleProvider() {
          // Core components are registered before the app's own registry, on the same factory.
          ComponentFactory componentFactory = new ComponentFactory();
          CoreComponentsRegistry.register(componentFactory);
          // Here we register a Components Registry.
          MainComponentsRegistry.register(componentFactory);
          ReactInstanceManager reactInstanceManager = getReactInstanceManager();
          // View managers come from the same instance manager, created on first use for this
          // context.
          ViewManagerRegistry viewManagerRegistry =
            new ViewManagerRegistry(
              reactInstanceManager.getOrCreateViewManagers(reactApplicationContext));
          return
            new FabricJSIModuleProvider(
              reactApplicationContext,
              componentFactory,
              ReactNativeConfig.DEFAULT_CONFIG,
              viewManagerRegistry);
        }
        });
        return specs;
      };
    };
  }
}
