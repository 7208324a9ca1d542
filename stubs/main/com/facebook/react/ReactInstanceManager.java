// Stand-in for React Native's ReactInstanceManager (the real library runs only on a phone): creates
// each package's native modules on one ReactApplicationContext and runs attached root views in the
// JavaScript stand-in.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.AppRegistry;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    mApplication = application;
    mPackages = packages;
  }

  /**
   * In this stub the first call builds the context and every package's modules synchronously,
   * unlike React Native, where this only returns the current context, null until it has been
   * created in the background.
   */
  public synchronized ReactContext getCurrentReactContext() {
    if (mCurrentReactContext == null) {
      mCurrentReactContext = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : mPackages) {
        for (NativeModule module : reactPackage.createNativeModules(mCurrentReactContext)) {
          mCurrentReactContext.addNativeModule(module);
        }
      }
    }
    return mCurrentReactContext;
  }

  public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext reactContext) {
    List<ViewManager> viewManagers = new ArrayList<>();
    for (ReactPackage reactPackage : mPackages) {
      viewManagers.addAll(reactPackage.createViewManagers(reactContext));
    }
    return viewManagers;
  }

  public void attachRootView(ReactRootView rootView) {
    getCurrentReactContext()
        .getJSModule(AppRegistry.class)
        .runApplication(rootView.getJSModuleName(), rootView.getAppProperties());
  }
}
