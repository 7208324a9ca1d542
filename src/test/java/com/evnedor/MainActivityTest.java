/*
 * Launches MainActivity under Robolectric and checks how the React app was started. The content
 * view's first child must be a non-Fabric root view running the JS module evnedor with
 * concurrentRoot off. It must share the application host's instance manager, whose current context
 * has to hold a LumibupModule.
 */
package com.evnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evnedor.Lumibup.LumibupModule;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launchStartsTheAppWithLumibupModule() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    MainApplication application = (MainApplication) activity.getApplication();
    ReactRootView rootView =
        (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertFalse(rootView.isFabric());
    // The default of true makes a missing key fail, so the launch options must carry
    // concurrentRoot explicitly as false.
    assertFalse(rootView.getAppProperties().getBoolean("concurrentRoot", true));
    assertEquals("evnedor", rootView.getJSModuleName());
    ReactInstanceManager manager = application.getReactNativeHost().getReactInstanceManager();
    assertSame(manager, rootView.getReactInstanceManager());
    assertTrue(
        manager.getCurrentReactContext().getNativeModule("LumibupModule") instanceof LumibupModule);
  }
}
