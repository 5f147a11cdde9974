/*
 * Holds a named entry with a tag and a list of values, plus one process-wide listener set. Its
 * getters go through CrashShield, so they return null when the class or instance is blocked or a
 * throwable escapes.
 */
package app.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import safety.CrashShield;

public final class ListenerEntry {
    /**
     * A copy-on-write set, so iterating over it needs no locking and sees a snapshot while other
     * threads add or remove entries.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public final String name;
    public final String tag;
    public final List values;

    public ListenerEntry(String name, List values, String tag) {
        this.name = name;
        this.tag = tag;
        this.values = values;
    }

    public static final CopyOnWriteArraySet getListeners() {
        // Callers must handle null, which is returned whenever CrashShield blocks this class.
        if (CrashShield.isBlocked(ListenerEntry.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable throwable) {
            CrashShield.handleThrowable(ListenerEntry.class, throwable);
            return null;
        }
    }

    public final String getName() {
        if (CrashShield.isBlocked(this)) {
            return null;
        }
        try {
            return name;
        } catch (Throwable throwable) {
            CrashShield.handleThrowable(this, throwable);
            return null;
        }
    }
}
