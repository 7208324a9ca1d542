/*
 * Android application that holds one React Native host, made together with the application, and
 * hands it out to anything that reaches the app through ReactApplication.
 */
package com.evnedor;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.evnedor.newarchitecture.MainApplicationReactNativeHost;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost = new MainApplicationReactNativeHost(this);

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
