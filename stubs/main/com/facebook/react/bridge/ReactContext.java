// Stand-in for React Native's ReactContext (the real library runs only on a phone). It holds the
// native modules, and plays the JavaScript side: each call to a JavaScript module prints a line and
// goes to every listener.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class ReactContext extends ContextWrapper {
  private final Map<String, NativeModule> mNativeModules = new ConcurrentHashMap<>();
  private final List<BiConsumer<String, Object[]>> mJSListeners = new CopyOnWriteArrayList<>();

  public ReactContext(Context base) {
    super(base);
  }

  public void addNativeModule(NativeModule module) {
    mNativeModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String moduleName) {
    return mNativeModules.get(moduleName);
  }

  /** Listens to every call that reaches the JavaScript side: the method's name and arguments. */
  public void addJSListener(BiConsumer<String, Object[]> listener) {
    mJSListeners.add(listener);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(
        Proxy.newProxyInstance(
            jsInterface.getClassLoader(),
            new Class<?>[] {jsInterface},
            (proxy, method, args) -> {
              StringBuilder line = new StringBuilder("JS ").append(method.getName());
              for (Object arg : args) {
                line.append(' ').append(arg);
              }
              System.out.println(line);
              for (BiConsumer<String, Object[]> listener : mJSListeners) {
                listener.accept(method.getName(), args);
              }
              return null;
            }));
  }
}
