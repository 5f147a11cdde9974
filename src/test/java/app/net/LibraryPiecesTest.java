/*
 * Checks a set of standalone helpers, most reached through an AppHub instance and the rest through
 * statics. Robolectric runs the tests so that Android types such as Bitmap, TypedValue and Uri
 * work on the JVM. Each test feeds fixed inputs and asserts exact outputs. The areas covered are
 * UTF-8 validation, cache header merging, status-code parsing, track selection, small factory and
 * wrapper calls, a local HTTP round trip, CrashShield blocking, bounded random offsets and a
 * listener wrapper. Statics such as ListenerEntry.listeners and BoundedRandom.source are shared
 * across the tests.
 */
package app.net;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.TypedValue;
import androidx.appcompat.widget.a0_2;
import androidx.lifecycle.p_2;
import app.random.BoundedRandom;
import callbacks.JsonCallback;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.*;
import com.ironsource.sdk.g.e_2;
import com.ironsource.sdk.h.*;
import com.ironsource.sdk.k.f_2;
import com.sun.net.httpserver.HttpServer;
import http.Headers;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.util.*;
import json.JsonReader;
import model.ScaleValue;
import navigation.*;
import network.FetchResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParserException;
import platform.SecureRandomSource;
import resource.*;
import rpc.RpcStatus;
import safety.CrashShield;
import sqlite.Configuration;
import sqliteimpl.DefaultOpenHelper;
import trackselect.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryPiecesTest {
    /**
     * JUnit builds a new test object for each test method, so every test gets its own AppHub.
     */
    private final AppHub hub = new AppHub();

    @Test
    public void utf8Check() {
        // hex bytes, then whether they are well-formed UTF-8
        for (String row : ("41C3A9 true,E282AC true,F09F9880 true,80 false,C080 false,C1BF false,E08080 false,"
                + "EDA080 false,F4908080 false,E282 false,F09F98 false").split(",")) {
            // Each row reads "hex expected": cell[0] holds the bytes as hex digits and cell[1]
            // holds the expected flag.
            String[] cell = row.split(" ");
            // Two hex digits make one byte, so "41C3A9" has six digits and gives a three-byte
            // array.
            byte[] b = new byte[cell[0].length() / 2];
            for (int i = 0; i < b.length; i++) {
                // Parsing as an int and then casting keeps bytes above 0x7F: "E2" parses to 226
                // and becomes the signed byte -30, a value Byte.parseByte would reject.
                b[i] = (byte) Integer.parseInt(cell[0].substring(2 * i, 2 * i + 2), 16);
            }
            // The whole row is the failure message, so a mismatch names the exact byte sequence.
            // The check covers all of b, starting at index 0.
            assertEquals(row, Boolean.parseBoolean(cell[1]), AppHub.isValidUtf8(0, b, b.length));
        }
    }

    @Test
    public void cacheHeaderMerge() {
        // Hop-by-hop names must never count as end-to-end whatever their letter case, so
        // PROXY-AUTHENTICATE and te are both rejected.
        for (String hop : "Connection keep-alive PROXY-AUTHENTICATE Proxy-Authorization te Trailers Transfer-Encoding upgrade".split(" ")) {
            assertFalse(hop, hub.isEndToEndHeader(hop));
        }
        // Headers takes a flat name, value, name, value array, so this line gives five cached
        // headers.
        Headers cached = new Headers("Date A Content-Type text/html Warning 110 Connection keep-alive ETag e1".split(" "));
        Headers network = new Headers("date B Content-Length 10 Transfer-Encoding chunked ETag e2".split(" "));
        // Cached headers come first. Date and ETag are dropped because the network response
        // carries its own (date matches Date despite the case difference), Warning 110 is dropped
        // and Connection is kept. Network headers follow, minus Content-Length and the hop-by-hop
        // Transfer-Encoding.
        assertArrayEquals("Content-Type text/html Connection keep-alive date B ETag e2".split(" "),
                hub.mergeHeaders(cached, network).namesAndValues);
    }

    @Test
    public void grpcCodes() {
        // A status serialises to its code as ASCII digits, so code 14 becomes the two bytes of
        // "14".
        assertArrayEquals("14".getBytes(), hub.toBytes(RpcStatus.STATUSES.get(14)));
        assertSame(RpcStatus.STATUSES.get(14), hub.fromBytes("14".getBytes()));
        // A leading zero is accepted: "05" parses to code 5, and both "0" and "00" give the shared
        // OK instance.
        assertSame(RpcStatus.STATUSES.get(5), hub.fromBytes("05".getBytes()));
        assertSame(RpcStatus.OK, hub.fromBytes("0".getBytes()));
        assertSame(RpcStatus.OK, hub.fromBytes("00".getBytes()));
        // Every other input falls back to UNKNOWN: 17 and 99 have no entry, "1x" holds a
        // non-digit, "" is empty and "123" is longer than two digits.
        for (String text : new String[]{"17", "99", "1x", "", "123"}) {
            RpcStatus status = (RpcStatus) hub.fromBytes(text.getBytes());
            // Only the code is compared with UNKNOWN. The description quotes the raw input, for
            // example "Unknown code 1x".
            assertSame(RpcStatus.UNKNOWN.code, status.code);
            assertEquals("Unknown code " + text, status.getDescription());
        }
    }

    @Test
    public void trackSelection() {
        // The result has one slot per definition. A null definition and one with no tracks both
        // give null, a single track gives a FixedSelection on that track, and two tracks give an
        // AdaptiveSelection.
        TrackSelection[] selections = hub.createRequestTransports(new SelectionDefinition[]{null,
                new SelectionDefinition(null, new int[0], 1), new SelectionDefinition(null, new int[]{3}, 2),
                new SelectionDefinition(null, new int[]{0, 1}, 2)}, null);
        assertEquals(4, selections.length);
        assertNull(selections[0]);
        assertNull(selections[1]);
        assertEquals(3, ((FixedSelection) selections[2]).getTracks()[0]);
        assertTrue(selections[3] instanceof AdaptiveSelection);
    }

    @Test
    public void smallCalls() throws Exception {
        // When no id is passed, one is generated. Its 36 characters match the text form of a UUID,
        // and two calls give different ids.
        BackStackEntry entry = AppHub.createWithRandomId(null, null, null, new p_2(), new ViewModelStoreHolder());
        assertEquals(36, entry.getId().length());
        assertNotEquals(entry.getId(), AppHub.createWithRandomId(null, null, null, new p_2(), null).getId());
        assertNull(entry.getSavedState());
        // An id given by the caller is kept as is, while a null fourth argument throws
        // NullPointerException.
        assertEquals("x", AppHub.newBackStackEntry(null, null, null, new p_2(), null, "x", null).getId());
        assertThrows(NullPointerException.class, () -> AppHub.newBackStackEntry(null, null, null, null, null, "x", null));
        TypedValue value = new TypedValue();
        value.data = 7;
        InferredArgumentType inferred = new InferredArgumentType();
        // With a null declared type, the inferred type comes back unchanged. With a declared type
        // that differs, the message quotes both type names and value.data.
        assertSame(inferred, AppHub.checkTypeMatch(value, null, inferred, "integer", "float"));
        assertEquals("Type is integer but found float: 7", assertThrows(XmlPullParserException.class,
                () -> AppHub.checkTypeMatch(value, new ArgumentType(), inferred, "integer", "float")).getMessage());
        JsonReader reader = new JsonReader("[50, 20, 7]");
        // Each number is divided by 100 and multiplied by the scale, so with scale 2, 50 becomes
        // 1.0 and 20 becomes 0.4.
        assertEquals(new ScaleValue(1f, 0.4f), hub.readPoint(reader, 2f));
        assertEquals(10, reader.peek());
        a0_2 callback = new a0_2();
        // The Configuration's callback reaches the helper unchanged.
        DefaultOpenHelper helper = (DefaultOpenHelper) hub.createDataSource(new Configuration(null, "db", callback, true));
        assertSame(callback, helper.getCallback());
        Bitmap bitmap = hub.allocateBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // createBitmap returns a new bitmap, not the one allocateBitmap returned.
        assertNotSame(bitmap, hub.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
        hub.recycleBitmap(bitmap);
        assertTrue(bitmap.isRecycled());
        assertTrue(hub.create() instanceof ResourceHolder);
        // create() returns a fresh ResourceHolder on every call.
        assertNotSame(hub.create(), hub.create());
        Resource resource = new Resource() {};
        // With a null second argument the resource passes through untouched.
        assertSame(resource, hub.transformResponse(resource, null));
        us1[] extractors = hub.i(Uri.EMPTY, null);
        // Three entries come back in a fixed order, checked by type only.
        assertTrue(extractors[0] instanceof j1_2 && extractors[1] instanceof n0_2 && extractors[2] instanceof g1_2);
        JSONObject json = new JSONObject();
        assertSame(json, ((jt) hub.o(json)).getJson());
        int[] shown = {0};
        // zza_2 runs the given callback exactly once.
        hub.zza_2((zzo) () -> shown[0]++);
        assertEquals(1, shown[0]);
        // Port 0 lets the system pick a free port, which is read back through getAddress. The
        // handler answers 204 with length -1, meaning no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        FetchResult result = AppHub.openConnection("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        assertEquals(204, result.connection.getResponseCode());
        server.stop(0);
        // A string with no scheme fails URL parsing. A file URL does open, but its connection
        // fails a cast inside openConnection.
        assertThrows(MalformedURLException.class, () -> AppHub.openConnection("nope"));
        assertThrows(ClassCastException.class, () -> AppHub.openConnection("file:///"));
    }

    @Test
    public void listenerEntryBlockedByCrashShield() {
        ListenerEntry entry = new ListenerEntry("rule", null, "tag");
        assertEquals("rule", entry.getName());
        // getListeners hands back the static listeners field itself.
        assertSame(ListenerEntry.listeners, ListenerEntry.getListeners());
        // Once CrashShield has handled a throwable for an object, that object's getters return
        // null. The same holds for a class and its static getters.
        CrashShield.handleThrowable(entry, new RuntimeException());
        assertNull(entry.getName());
        CrashShield.handleThrowable(ListenerEntry.class, new RuntimeException());
        assertNull(ListenerEntry.getListeners());
    }

    @Test
    public void boundedRandom() {
        int[] draws = {-1, 5};
        // The subclass replays fixed draws, and draws[next++] throws if a third draw is requested,
        // so nextOffset uses at most these two.
        BoundedRandom scripted = new BoundedRandom() {
            int next;

            public int nextBits() {
                return draws[next++];
            }
        };
        // With draws -1 and then 5, the offset comes out as -98.
        assertEquals(-98, scripted.nextOffset());
        assertTrue(BoundedRandom.source instanceof SecureRandomSource);
        // Offsets from the shared seededRandom must fall in the range -100 inclusive to 100
        // exclusive.
        int offset = BoundedRandom.seededRandom.nextOffset();
        assertTrue(offset >= -100 && offset < 100);
    }

    @Test
    public void ironSourceListener() throws Exception {
        b_2 owner = new b_2();
        List<String> heard = new ArrayList<>();
        // heard records each forwarded call and, for successes, whether owner.d.a() already held
        // the name at that moment.
        b_2$1 wrapper = new b_2$1(owner, new f_2() {
            public void a(c_2 item) {
                heard.add(item.getName() + " stored=" + owner.d.a().has(item.getName()));
            }

            public void a(c_2 item, e_2 error) {
                heard.add(item.getName() + " failed");
            }
        });
        wrapper.a(new c_2("ad"));
        wrapper.a(new c_2("bad"), new e_2());
        assertEquals(List.of("ad stored=false", "bad failed"), heard);
        // This is checked after both calls have returned, unlike the stored flag captured inside
        // the callback.
        assertTrue(owner.d.a().get("ad") instanceof JsonCallback);
        assertFalse(owner.d.a().has("bad"));
    }
}
