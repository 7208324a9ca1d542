// Stand-in for the app's JavaScript side, and the start of a run: launches MainActivity under
// Robolectric, takes LumibupModule from the app's own host, and turns each line of standard input
// into a call, e.g. "init" or "setJourneyPattern JP12" (no value: null), dispatched by name to the
// module's @ReactMethod with a callback that prints. End of input ends the run.
package com.evnedor;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JavaScriptConsole {

  @Test
  public void run() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    NativeModule module =
        ((ReactApplication) activity.getApplication())
            .getReactNativeHost()
            .getReactInstanceManager()
            .getCurrentReactContext()
            .getNativeModule("LumibupModule");
    BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = input.readLine()) != null; ) {
      String[] words = line.trim().split("\\s+", 2);
      Method method = reactMethod(module, words[0]);
      if (method == null) {
        System.out.println("no @ReactMethod named '" + words[0] + "'");
        continue;
      }
      Callback callback = args -> System.out.println(words[0] + " callback " + Arrays.toString(args));
      Object[] args = method.getParameterCount() == 1
          ? new Object[] {callback}
          : new Object[] {words.length > 1 ? words[1] : null, callback};
      try {
        method.invoke(module, args);
      } catch (InvocationTargetException e) {
        System.out.println(words[0] + " failed: " + e.getCause());
      }
    }
  }

  private static Method reactMethod(NativeModule module, String name) {
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
        return method;
      }
    }
    return null;
  }
}
