/*
 * Bridges a Lumibup TCP service into React Native. JavaScript calls init to build the service,
 * then the three setters pass journey and sign values to it, and each setter answers through its
 * callback. Device connect and disconnect notices from Lumibup come back as "deviceConnected" and
 * "deviceDisconnected" events on the device event emitter, keyed by the peer IP.
 */
package com.evnedor.Lumibup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.evnedor.Lumibup.sources.Lumibup;
import com.evnedor.Lumibup.sources.interfaces.DeviceConnectedListener;
import com.evnedor.Lumibup.sources.interfaces.DeviceDisconnectedListener;

public class LumibupModule extends ReactContextBaseJavaModule {

  /**
   * Null until the first init call, then replaced on every later one.
   */
  Lumibup lumibup;
  LumibupModule(ReactApplicationContext context) {
    super(context);
  }

  /**
   * Each call stops the previous Lumibup and builds a new one listening on port 3838; the other
   * methods assume init ran first or they throw on a null lumibup.
   */
  @ReactMethod
  public void init(Callback callback) {
    if (lumibup != null) lumibup.stop();
    lumibup = new Lumibup();
    // Both listeners run on whichever thread posts the device event, since EventBus @Subscribe
    // delivers on the posting thread by default. Each emits a map whose "id" is the IP, so
    // JavaScript can pair a connect with its disconnect by address.
    lumibup.setOnDeviceConnectedListener(new DeviceConnectedListener() {
      @Override
      public void getInfos(String device, String ip) {
        System.out.println("Device " + device + " is connected with IP " + ip);
        WritableMap map = Arguments.createMap();
        map.putString("connector", "LUMIBUP_IP");
        map.putString("id", ip);
        map.putString("device", device);
        sendReactEvent("deviceConnected", map);
      }
    });
    lumibup.setOnDeviceDisconnectedListener(new DeviceDisconnectedListener() {
      @Override
      public void getInfos(String ip) {
        System.out.println("Device with ip " + ip + " just disconnected");
        WritableMap map = Arguments.createMap();
        map.putString("connector", "LUMIBUP_IP");
        map.putString("id", ip);
        sendReactEvent("deviceDisconnected", map);
      }

    });
    // Fires without arguments as soon as the listeners are set, without waiting for the opener
    // thread to start listening.
    callback.invoke();
  }

  @ReactMethod
  public void setOutSignMessageCode(String outSignMessageCode, Callback callback) {
    lumibup.setOutSignMessageCode(outSignMessageCode);
    callback.invoke();
  }

  @ReactMethod
  public void setJourneyPattern(String journeyPattern, Callback callback) {
    lumibup.setJourneyPattern(journeyPattern);
    callback.invoke();
  }

  @ReactMethod
  public void setServiceJourney(String serviceJourney, Callback callback) {
    lumibup.setServiceJourney(serviceJourney);
    callback.invoke();
  }

  /**
   * Goes through the application context's JS emitter, so JavaScript must subscribe to these event
   * names to receive anything.
   */
  private void sendReactEvent(String eventName, @Nullable WritableMap body) {
    ReactContext reactContext = getReactApplicationContext();
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, body);
  }

  @NonNull
  @Override
  public String getName() {
    // JavaScript reaches this module under this exact name through NativeModules.
    return "LumibupModule";
  }

}
