/*
 * Wraps a listener so each successful item is passed to it first, then recorded by name in the
 * owner store's JSON object; failures are only passed on.
 */
package com.ironsource.sdk.h;

import com.ironsource.sdk.g.e_2;
import com.ironsource.sdk.k.f_2;

import callbacks.JsonCallback;

import org.json.JSONObject;

public final class b_2$1 implements f_2 {
    public final b_2 val$d;
    public final f_2 val$c;

    public b_2$1(final b_2 owner, final f_2 listener) {
        this.val$d = owner;
        this.val$c = listener;
    }

    @Override
    public final void a(final c_2 item) {
        // Forwarding comes before the store update, so the listener still gets the item if
        // recording throws.
        this.val$c.a(item);
        try {
            final JsonCallback callback = new JsonCallback(this);
            final d_2 store = this.val$d.d;
            final String name = item.getName();
            // Read, update and write back the stored JSON under the store's lock
            synchronized (store) {
                final JSONObject json = store.a();
                json.put(name, callback);
                store.b(json);
            }
            return;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }

    @Override
    public final void a(final c_2 item, final e_2 error) {
        this.val$c.a(item, error);
    }
}
