// Stand-in for React Native's JSIModulePackage (the real library runs only on a phone).
package com.facebook.react.bridge;

import java.util.List;

public interface JSIModulePackage {
  List<JSIModuleSpec> getJSIModules(
      ReactApplicationContext reactApplicationContext, JavaScriptContextHolder jsContext);
}
