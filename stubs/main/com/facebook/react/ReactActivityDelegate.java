// Stand-in for React Native's ReactActivityDelegate (the real library runs only on a phone): makes
// the root view and starts the main component on the application's host.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;

public class ReactActivityDelegate {
  private final ReactActivity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected void onCreate(Bundle savedInstanceState) {
    ReactRootView rootView = createRootView();
    Bundle launchOptions = new Bundle();
    launchOptions.putBoolean("concurrentRoot", isConcurrentRootEnabled());
    rootView.startReactApplication(
        getReactNativeHost().getReactInstanceManager(), mMainComponentName, launchOptions);
    mActivity.setContentView(rootView);
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(getContext());
  }

  protected boolean isConcurrentRootEnabled() {
    return false;
  }

  protected Context getContext() {
    return mActivity;
  }

  protected ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }
}
