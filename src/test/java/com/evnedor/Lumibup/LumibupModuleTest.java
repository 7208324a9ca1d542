/*
 * Each test launches MainActivity under Robolectric, takes LumibupModule from the current React
 * context, records every call that reaches the JavaScript side into a queue, and calls init, after
 * which port 3838 must accept connections. Devices are plain sockets bound to distinct 127.0.0.x
 * addresses, because the module reports a device by its IP alone. join sends a welcome and expects
 * the controller's welcome line back. Reads and event waits give up after five seconds, so a
 * missing reply fails the test instead of hanging it. After each test the server is stopped and
 * every device socket opened through connect is closed.
 */
package com.evnedor.Lumibup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evnedor.MainActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2-11 through the app as it joins itself, with devices on real loopback sockets. */
@RunWith(RobolectricTestRunner.class)
public class LumibupModuleTest {

  /**
   * The exact line the server sends back to each welcome, whatever product the device names,
   * including an unknown one.
   */
  private static final String WELCOME = "<welcome product=\"controller\" protocolVersion=\"1.1\"/>";
  // Each device of every test has its own address: a connection is known by its IP alone.
  private static int nextHost = 2;

  private LumibupModule module;
  /**
   * A blocking queue lets a test wait up to five seconds for an event that arrives after the call
   * that caused it has returned.
   */
  private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
  /**
   * Collected by connect so that stopServer can close every socket even when a test fails halfway.
   */
  private final List<Device> devices = new ArrayList<>();
  /**
   * Counts every invocation of the shared callback; init in startAppAndInit makes it 1 before any
   * test body runs.
   */
  private int callbacks;
  private final Callback callback = args -> callbacks++;

  @Before
  public void startAppAndInit() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ReactContext context =
        ((ReactApplication) activity.getApplication())
            .getReactNativeHost()
            .getReactInstanceManager()
            .getCurrentReactContext();
    context.addJSListener((method, args) -> events.add(args[0] + " " + args[1]));
    module = (LumibupModule) context.getNativeModule("LumibupModule");
    module.init(callback);
  }

  /**
   * Stopping the server frees port 3838 for the next test's init, which would otherwise have to
   * compete for a port still held open.
   */
  @After
  public void stopServer() throws IOException {
    module.lumibup.stop();
    for (Device device : devices) {
      device.socket.close();
    }
  }

  @Test
  public void initCallsBackAndListensOn3838() throws Exception {
    assertEquals(1, callbacks);
    assertTrue(connect().socket.isConnected());
  }

  /**
   * The first device's disconnect is awaited before the second init, so the panel's connection is
   * the only event left afterwards. The poll without a wait relies on that event being queued by
   * the time join has read the welcome reply.
   */
  @Test
  public void initAgainReplacesTheServer() throws Exception {
    Device first = connect();
    first.socket.close();
    assertEquals("deviceDisconnected {connector=LUMIBUP_IP, id=" + first.ip + "}", nextEvent());
    module.init(callback);
    assertEquals(2, callbacks);
    Device panel = join("driverPanel");
    assertEquals(connected(panel, "driver_panel"), events.poll());
    assertNull(events.poll());
    panel.send("<ping/>");
    assertEquals("<pong/>", panel.readLine());
  }

  /**
   * Known products map to lower snake-case kinds, driverPanel to driver_panel and pisController to
   * pis_controller. coffeeMachine still gets the welcome reply but produces no event.
   */
  @Test
  public void welcomeAnswersAndReportsKnownProducts() throws Exception {
    Device panel = join("driverPanel");
    assertEquals(connected(panel, "driver_panel"), nextEvent());
    Device pis = join("pisController");
    assertEquals(connected(pis, "pis_controller"), nextEvent());
    join("coffeeMachine");
    assertNull(events.poll());
  }

  /**
   * The second ping comes after stray text and is split over two writes. The server must therefore
   * keep input across reads and find the tag inside it.
   */
  @Test
  public void pingGetsPongEvenInPiecesAfterText() throws Exception {
    Device device = connect();
    device.send("<ping/>");
    assertEquals("<pong/>", device.readLine());
    device.send("hello <pi");
    device.send("ng/>");
    assertEquals("<pong/>", device.readLine());
  }

  /**
   * If the pis device had also received the code, its next line would be that data line instead of
   * the pong.
   */
  @Test
  public void outSignMessageCodeGoesToDriverPanelsOnly() throws Exception {
    Device panel = join("driverPanel");
    Device pis = join("pisController");
    module.setOutSignMessageCode("C12", callback);
    assertEquals(2, callbacks);
    assertEquals("<data data=\"outSignMsgCode\" code=\"C12\"/>", panel.readLine());
    pis.send("<ping/>");
    assertEquals("<pong/>", pis.readLine());
  }

  /**
   * One callback from init plus one from each of the four setters gives 5. A null id is sent as
   * the text null in both status and id. Each device gets the four lines in the order the calls
   * were made.
   */
  @Test
  public void journeyPatternAndServiceJourneyGoToEveryDevice() throws Exception {
    Device panel = join("driverPanel");
    Device pis = join("pisController");
    module.setJourneyPattern("JP1", callback);
    module.setServiceJourney("SJ1", callback);
    module.setJourneyPattern(null, callback);
    module.setServiceJourney(null, callback);
    assertEquals(5, callbacks);
    for (Device device : new Device[] {panel, pis}) {
      assertEquals("<data data=\"jP\" status=\"active\" id=\"JP1\"/>", device.readLine());
      assertEquals("<data data=\"sJ\" status=\"active\" id=\"SJ1\"/>", device.readLine());
      assertEquals("<data data=\"jP\" status=\"null\" id=\"null\"/>", device.readLine());
      assertEquals("<data data=\"sJ\" status=\"null\" id=\"null\"/>", device.readLine());
    }
  }

  /**
   * The pong is read only after both subscriptions were sent ahead of it, so both have been
   * handled before the dump is taken.
   */
  @Test
  public void dumpShowsEachSubscriptionOnce() throws Exception {
    Device panel = join("driverPanel");
    panel.send("<onDataChange data=\"jP\"/><onDataChange data=\"jP\"/><ping/>");
    assertEquals("<pong/>", panel.readLine());

    // performDump prints to System.out, so the stream is swapped to capture it. The finally block
    // restores the original stream even if the dump throws.
    PrintStream out = System.out;
    ByteArrayOutputStream dump = new ByteArrayOutputStream();
    System.setOut(new PrintStream(dump, true));
    try {
      module.lumibup.performDump();
    } finally {
      System.setOut(out);
    }
    // Keeps the text after this panel's header up to the next connection header. The brackets are
    // escaped because split takes a regex. The same first and last index of "- jP" means it is
    // listed exactly once.
    String block = dump.toString().split("Connexion with \\[" + panel.ip + "\\]")[1];
    block = block.split("==== Connexion")[0];
    assertTrue(block.startsWith("[DRIVER_PANEL] ===="));
    assertEquals(block.indexOf("- jP"), block.lastIndexOf("- jP"));
    assertTrue(block.contains("- jP"));
  }

  @Test
  public void closedConnectionIsReported() throws Exception {
    Device panel = join("driverPanel");
    // Dropping the connection event means the next event must be the disconnect.
    events.clear();
    panel.socket.close();
    assertEquals("deviceDisconnected {connector=LUMIBUP_IP, id=" + panel.ip + "}", nextEvent());
  }

  /**
   * After stop, every device first reads endOfService and then end of stream, which readLine
   * returns as null.
   */
  @Test
  public void stopEndsServiceForEveryDevice() throws Exception {
    Device panel = join("driverPanel");
    Device pis = join("pisController");
    module.lumibup.stop();
    for (Device device : new Device[] {panel, pis}) {
      assertEquals("<endOfService/>", device.readLine());
      assertNull(device.readLine());
    }
    // The accept thread may still take a connection until close() has reached it.
    for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(20)) {
      try (Socket late = new Socket("127.0.0.1", 3838)) {
        // Each pass either connects, which is tolerated only within five seconds, or is refused,
        // which ends the loop.
        assertTrue("port 3838 still accepts", System.currentTimeMillis() < end);
      } catch (ConnectException refused) {
        break;
      }
    }
  }

  /**
   * Returns null after five seconds, which then fails the caller's assertEquals instead of
   * blocking.
   */
  private String nextEvent() throws InterruptedException {
    return events.poll(5, TimeUnit.SECONDS);
  }

  private static String connected(Device device, String kind) {
    return "deviceConnected {connector=LUMIBUP_IP, id=" + device.ip + ", device=" + kind + "}";
  }

  private Device join(String product) throws Exception {
    Device device = connect();
    device.send("<welcome product=\"" + product + "\"/>");
    assertEquals(WELCOME, device.readLine());
    return device;
  }

  /** Connects from a new loopback address, waiting for the server's thread to listen. */
  private Device connect() throws Exception {
    // nextHost is static, so addresses keep rising across tests and none is reused; the first
    // connect of a run binds 127.0.0.2.
    String ip = "127.0.0." + nextHost++;
    for (long end = System.currentTimeMillis() + 5000; ; Thread.sleep(20)) {
      Socket socket = new Socket();
      // Binding the local side to this address is what makes the server report it as the device's
      // id.
      socket.bind(new InetSocketAddress(ip, 0));
      try {
        socket.connect(new InetSocketAddress("127.0.0.1", 3838));
        Device device = new Device(ip, socket);
        devices.add(device);
        return device;
      } catch (ConnectException e) {
        socket.close();
        assertFalse("port 3838 never accepted", System.currentTimeMillis() > end);
      }
    }
  }

  private static class Device {
    final String ip;
    final Socket socket;
    final BufferedReader reader;
    final OutputStream output;

    Device(String ip, Socket socket) throws IOException {
      this.ip = ip;
      this.socket = socket;
      // With a five-second read timeout, readLine throws instead of blocking forever when the
      // server sends nothing.
      socket.setSoTimeout(5000);
      reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      output = socket.getOutputStream();
    }

    /**
     * No newline is added, so the server has to find tags in the raw byte stream.
     */
    void send(String text) throws IOException {
      output.write(text.getBytes(StandardCharsets.UTF_8));
      output.flush();
    }

    String readLine() throws IOException {
      return reader.readLine();
    }
  }
}
