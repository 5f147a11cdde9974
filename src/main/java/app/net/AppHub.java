/*
 * Gathers many unrelated interface implementations into one class, with shared static instances
 * created in the static block and no per-instance state. Its real work lies in a few helpers: a
 * UTF-8 well-formedness check, reading and writing RPC status codes as ASCII digits, merging
 * cached and revalidated HTTP headers, building fixed or adaptive track selections, creating
 * navigation back-stack entries and reading scaled points from JSON. The methods are independent,
 * except that mergeHeaders relies on isEndToEndHeader and createWithRandomId delegates to
 * newBackStackEntry. Most callback methods are empty.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.widget.a0_2;
import androidx.lifecycle.p_2;

import bandwidth.BandwidthMeter;

import bitmap.BitmapPool;

import callback.Callback;

import charset.Charsets;

import com.airbnb.epoxy.z0_2;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.j1_2;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.mz;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.uo;
import com.google.android.gms.internal.ads.us1;
import com.google.android.gms.internal.ads.xs1;
import com.google.android.gms.internal.ads.y80;
import com.google.android.gms.internal.ads.ys1;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.y6_2;
import com.google.common.collect.i1_2;
import com.google.common.collect.l0_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import control.Controller;

import errors.ParseError;

import factory.Factory;

import http.Headers;
import http.HeadersBuilder;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import json.JsonReader;

import listener.Listener;

import measure.Registry;
import measure.ValueSupplier;

import media.TrackGroup;

import model.ScaleValue;

import navigation.ArgumentType;
import navigation.BackStackEntry;
import navigation.Destination;
import navigation.InferredArgumentType;
import navigation.ViewModelStoreHolder;
import navigation.ViewModelStoreProvider;

import network.FetchResult;

import options.Options;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import parsing.ValueParser;

import resource.Resource;
import resource.ResourceHolder;

import rpc.CodeMarshaller;
import rpc.RpcStatus;

import sqlite.Configuration;
import sqlite.HelperFactory;
import sqlite.OpenHelper;

import sqliteimpl.DefaultOpenHelper;

import tokens.Token;

import trackselect.AdaptiveSelection;
import trackselect.BaseSelection;
import trackselect.FixedSelection;
import trackselect.SelectionDefinition;
import trackselect.SelectionFactory;
import trackselect.TrackSelection;

public class AppHub implements Callback, BitmapPool, HelperFactory, z0_2, Listener, Factory, ys1, y80, uo, ValueParser,
        SelectionFactory, Controller, ValueSupplier, CodeMarshaller {
    public static final AppHub decoder;
    public static final AppHub parser;
    public static final AppHub dispatcher;
    public static final AppHub handler;
    public static final AppHub monitor;
    public static final AppHub pool;
    public static final AppHub transformer;
    /**
     * Mutable static flag shared by every instance; it stays false until some caller sets it.
     */
    public static boolean enabled;
    public static final Token codecOne;
    public static final Token codecZero;
    public static final AppHub serializer;
    public static final AppHub bitmapFactory;

    static {
        // Each static field gets its own distinct instance, so identity comparisons can tell them
        // apart even though they hold no state.
        pool = new AppHub();
        decoder = new AppHub();
        bitmapFactory = new AppHub();
        dispatcher = new AppHub();
        monitor = new AppHub();
        serializer = new AppHub();
        parser = new AppHub();
        codecZero = new Token(0);
        codecOne = new Token(1);
        transformer = new AppHub();
        handler = new AppHub();
    }

    public AppHub() {
    }

    public AppHub(Object object) {
    }

    public AppHub(int n2) {
        Object value = r3_2.f;
    }

    @Override
    public Object create() {
        // Returns a new ResourceHolder on every call, so no two callers share one.
        return new ResourceHolder();
    }

    @Override
    public void zza_2(Object object) {
        ((zzo) object).zzbs();
    }

    @Override
    public us1[] i(Uri uri, Map map) {
        // The Uri and the map are ignored; every call yields the same default extractor set.
        int staticValue = xs1.a;
        return createDefaultExtractors();
    }

    public us1[] createDefaultExtractors() {
        int staticValue = mz.x;
        // Builds a fresh array of three new extractors on each call, so a caller may keep or
        // change it without affecting others.
        return new us1[]{new j1_2(), new n0_2(), new g1_2()};
    }

    /**
     * Checks that the bytes from {@code index} up to {@code limit} form well-formed UTF-8.
     */
    public static boolean isValidUtf8(int index, byte[] bytes, int limit) {
        // Fast path that skips the leading run of ASCII bytes, which are non-negative as signed
        // bytes.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        while (index < limit) {
            int next = index + 1;
            int lead = bytes[index];
            if (lead >= 0) {
                index = next;
                continue;
            }
            // Leads below -32 (0xE0) cover two-byte leads and also stray continuation bytes; the
            // >= -62 (0xC2) check below rejects continuation bytes and the overlong leads 0xC0 and
            // 0xC1.
            if (lead < -32) {
                // two-byte sequence
                if (next >= limit) {
                    return false;
                }
                if (lead >= -62) {
                    index = next + 1;
                    // A continuation byte is 0x80..0xBF, which is -128..-65 as a signed byte,
                    // hence the <= -65 tests throughout.
                    if (bytes[next] <= -65) {
                        continue;
                    }
                }
                return false;
            } else if (lead < -16) {
                // three-byte sequence
                if (next >= limit - 1) {
                    return y6_2.a(next, bytes, limit) == 0;
                }
                int third = next + 1;
                byte second = bytes[next];
                // After 0xE0 (-32) the second byte must be at least 0xA0 (-96), which excludes
                // overlong forms. After 0xED (-19) it must be below 0xA0, which excludes UTF-16
                // surrogate code points.
                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                    index = third + 1;
                    if (bytes[third] <= -65) {
                        continue;
                    }
                }
                return false;
            } else {
                // four-byte sequence
                if (next >= limit - 2) {
                    return y6_2.a(next, bytes, limit) == 0;
                }
                int third = next + 1;
                int second = bytes[next];
                if (second <= -65) {
                    // Adding 112 maps second bytes 0x80..0xBF to -16..47, with 0x90 landing on 0.
                    second += 112;
                    // Moves the lead's low nibble into the top bits so that one shift tests three
                    // rules: after 0xF0 the second byte must be at least 0x90, after 0xF4 it must
                    // be below 0x90, and leads 0xF5 and above fail. For example, 0xF0 0x8F gives
                    // -1, which shifts to -1 and is rejected, while 0xF1 0x80 gives 0x10000000 -
                    // 16, which shifts to 0 and passes.
                    if (second + (lead << 28) >> 30 == 0) {
                        int fourth = third + 1;
                        if (bytes[third] <= -65) {
                            index = fourth + 1;
                            if (bytes[fourth] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return false;
            }
        }
        // Every sequence ended inside the range; an empty range, where index is already at or past
        // limit, also counts as valid.
        return true;
    }

    @Override
    public Object o(JSONObject jSONObject) {
        return new jt(jSONObject);
    }

    /**
     * Returns false for hop-by-hop headers that must not be stored or forwarded.
     */
    public boolean isEndToEndHeader(String name) {
        // Names are compared ignoring case, so "connection" or "te" in any casing is treated as
        // hop-by-hop.
        return !StringsKt.equals("Connection", name, true) && !StringsKt.equals("Keep-Alive", name, true)
                && !StringsKt.equals("Proxy-Authenticate", name, true)
                && !StringsKt.equals("Proxy-Authorization", name, true)
                && !StringsKt.equals("TE", name, true) && !StringsKt.equals("Trailers", name, true)
                && !StringsKt.equals("Transfer-Encoding", name, true)
                && !StringsKt.equals("Upgrade", name, true);
    }

    @Override
    public byte[] toBytes(Serializable serializable) {
        // Throws ClassCastException for anything other than an RpcStatus and returns the code's
        // asciiBytes field directly, with no copy made here.
        return ((RpcStatus) (Object) serializable).code.asciiBytes;
    }

    @Override
    public Object fromBytes(byte[] bytes) {
        int length = bytes.length;
        int index = 0;
        RpcStatus status;
        // The single byte '0' (ASCII 48) maps straight to OK without a list lookup.
        if (length == 1 && bytes[0] == 48) {
            status = RpcStatus.OK;
        } else {
            parse:
            {
                int tens;
                // Only one or two ASCII digits are parsed; empty or longer input breaks out to the
                // unknown-code path.
                if (length != 1) {
                    if (length != 2) {
                        break parse;
                    }
                    byte first = bytes[0];
                    if (first < 48 || first > 57) {
                        break parse;
                    }
                    // For example, "14" gives tens = 10, then index 1 holds '4', so the code is
                    // 14.
                    tens = (first - 48) * 10;
                    index = 1;
                } else {
                    tens = 0;
                }
                byte digit = bytes[index];
                if (digit >= 48 && digit <= 57) {
                    int code = digit - 48 + tens;
                    List statuses = RpcStatus.STATUSES;
                    // A code past the end of STATUSES is reported as unknown instead of throwing.
                    if (code < statuses.size()) {
                        return (RpcStatus) statuses.get(code);
                    }
                }
            }
            // The raw bytes are echoed in the description, decoded with Charsets.DEFAULT.
            String message = "Unknown code ".concat(new String(bytes, Charsets.DEFAULT));
            status = RpcStatus.UNKNOWN.withDescription(message);
        }
        return status;
    }

    public static FetchResult openConnection(String url) throws IOException {
        // The connection is wrapped for Firebase Performance Monitoring before use. The cast
        // throws ClassCastException when the URL does not open an HTTP connection.
        HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url)
                .openConnection());
        connection.setRequestMethod("GET");
        // Connects eagerly, so network failures surface here as IOException before any FetchResult
        // exists.
        connection.connect();
        return new FetchResult(connection);
    }

    public TrackSelection[] createRequestTransports(SelectionDefinition[] definitions, BandwidthMeter bandwidthMeter) {
        // Checkpoints are built once for all definitions and are read back by the same index as
        // each definition.
        i1_2 checkpoints = AdaptiveSelection.buildCheckpoints(definitions);
        TrackSelection[] selections = new TrackSelection[definitions.length];
        for (int index = 0; index < definitions.length; index++) {
            SelectionDefinition definition = definitions[index];
            // Null definitions and definitions with no tracks leave a null slot, so the returned
            // array may contain nulls.
            if (definition != null) {
                int[] tracks = definition.tracks;
                if (tracks.length != 0) {
                    BaseSelection selection;
                    // One track needs no adaptation and gets a FixedSelection. Two or more tracks
                    // get an AdaptiveSelection with the fixed values 10000 and 25000 and the
                    // checkpoints at that index.
                    if (tracks.length == 1) {
                        selection = new FixedSelection(tracks[0], definition.type, definition.group);
                    } else {
                        TrackGroup group = definition.group;
                        int type = definition.type;
                        l0_2 trackCheckpoints = (l0_2) checkpoints.get(index);
                        selection = new AdaptiveSelection(group, tracks, type, 10000, 25000, trackCheckpoints);
                    }
                    selections[index] = selection;
                }
            }
        }
        return selections;
    }

    public static BackStackEntry createWithRandomId(Context context, Destination destination, Bundle arguments,
            p_2 hostLifecycleState, ViewModelStoreHolder viewModelStoreOwner) {
        // A random UUID string gives each entry its own id; no saved state is passed on.
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        return newBackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreOwner, id, null);
    }

    @Override
    public Bitmap allocateBitmap(int width, int height, Bitmap.Config config) {
        // Allocates a new bitmap on every call; nothing is pooled, so recycleBitmap releases
        // memory rather than keeping it for reuse.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        // The bitmap is recycled at once and must not be drawn or read afterwards.
        bitmap.recycle();
    }

    @Override
    public OpenHelper createDataSource(Configuration configuration) {
        // Copies the configuration's fields into a new DefaultOpenHelper, creating one on each
        // call.
        String name = configuration.name;
        a0_2 callback = configuration.callback;
        boolean noBackupDirectory = configuration.noBackupDirectory;
        Context context = configuration.context;
        return new DefaultOpenHelper(context, name, callback, noBackupDirectory);
    }

    @Override
    public void stop() {
    }

    @Override
    public void logMessage(String message) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    /**
     * Errors passed here are dropped without being logged or rethrown.
     */
    @Override
    public void onError(Throwable throwable) {
    }

    /**
     * Returns the type already chosen, or the inferred one when none was chosen yet;
     * fails when both are set and differ.
     */
    public static ArgumentType checkTypeMatch(TypedValue typedValue, ArgumentType currentType,
            InferredArgumentType inferredType, String currentName, String foundName) throws XmlPullParserException {
        // Uses a reference comparison: a type that is already set and differs from the inferred
        // one is a conflict. For example, current "integer" against found "float" throws "Type is
        // integer but found float: " followed by the raw data.
        if (currentType != null && currentType != inferredType) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Type is ");
            stringBuilder.append(currentName);
            stringBuilder.append(" but found ");
            stringBuilder.append(foundName);
            stringBuilder.append(": ");
            stringBuilder.append(typedValue.data);
            throw new XmlPullParserException(stringBuilder.toString());
        }
        // When no type is set yet, the inferred one is adopted.
        return currentType == null ? inferredType : currentType;
    }

    @Override
    public Resource transformResponse(Resource resource, Options options) {
        // Returns the same resource unchanged and ignores the options.
        return resource;
    }

    @Override
    public void onItemChanged(int position, Object object) {
    }

    @Override
    public Object readPoint(JsonReader reader, float scale) throws ParseError {
        // When peek returns 1, the reader enters an array before the two coordinates and leaves it
        // after them.
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Any values after x and y, such as a third coordinate, are skipped so that the array can
        // be closed.
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Coordinates are divided by 100 and then multiplied by scale; for example, (50, 25) with
        // scale 2 gives (1.0, 0.5).
        return new ScaleValue(x / 100.0F * scale, y / 100.0F * scale);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTrimLevel(int level) {
    }

    @Override
    public Object zza_3() {
        List entries = Registry.ENTRIES;
        ((h7_2) f7_2.d.zza()).getClass();
        // Returns the long supplied by h7_2.n.b(), boxed as an Object.
        return ((Long) h7_2.n.b()).longValue();
    }

    public static BackStackEntry newBackStackEntry(Context context, Destination destination, Bundle arguments,
            p_2 hostLifecycleState, ViewModelStoreProvider viewModelStoreOwner, String id, Bundle savedState) {
        // A null lifecycle state or id fails fast through Kotlin's parameter checks; this method
        // checks no other argument.
        Intrinsics.checkNotNullParameter(hostLifecycleState, "hostLifecycleState");
        Intrinsics.checkNotNullParameter(id, "id");
        return new BackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreOwner, id,
                savedState);
    }

    /**
     * Merges cached headers with the headers of a validating network response.
     */
    public Headers mergeHeaders(Headers cachedHeaders, Headers networkHeaders) {
        HeadersBuilder builder = new HeadersBuilder();
        // Headers stores names and values interleaved in one array, so the number of pairs is half
        // its length.
        int cachedSize = cachedHeaders.namesAndValues.length / 2;
        for (int index = 0; index < cachedSize; index++) {
            String name = cachedHeaders.name(index);
            String value = cachedHeaders.value(index);
            // Cached Warning headers whose value starts with "1" are dropped, because 1xx warnings
            // describe only the stale response; all other warnings are kept.
            if (!StringsKt.equals("Warning", name, true) || !StringsKt.startsWith(value, "1", false)) {
                boolean contentHeader = StringsKt.equals("Content-Length", name, true)
                        || StringsKt.equals("Content-Encoding", name, true)
                        || StringsKt.equals("Content-Type", name, true);
                // A cached header is kept when it is a content header describing the stored body,
                // when it is hop-by-hop, or when the network response lacks it; otherwise the
                // network copy replaces it. For example, a cached ETag next to a new ETag in the
                // network headers leaves only the new one.
                if (contentHeader || !isEndToEndHeader(name) || networkHeaders.get(name) == null) {
                    builder.add(name, value);
                }
            }
        }
        int networkSize = networkHeaders.namesAndValues.length / 2;
        for (int index = 0; index < networkSize; index++) {
            String name = networkHeaders.name(index);
            boolean contentHeader = StringsKt.equals("Content-Length", name, true)
                    || StringsKt.equals("Content-Encoding", name, true)
                    || StringsKt.equals("Content-Type", name, true);
            // Network headers are added only when they are end-to-end and not content headers, so
            // the cached body's length, encoding and type stay in force.
            if (!contentHeader && isEndToEndHeader(name)) {
                builder.add(name, networkHeaders.value(index));
            }
        }
        return builder.build();
    }
}
