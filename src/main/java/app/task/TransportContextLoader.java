/*
 * Reads transport contexts that have events from SQLite into built context objects, schedules
 * TelemetryTask when enabled, and writes a Checkout selection of orderStatusUrl and ready into a
 * schema builder. The three static instances differ only in the stored mode, which these methods
 * do not read.
 */
package app.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

import contexts.Contexts;
import contexts.ContextsImpl;
import features.Functions.Function;
import persistence.Mappers.Mapper;
import priorities.Priorities;
import safety.Sanitizer;
import sdk.SdkRuntime;
import telemetry.Telemetry;
import telemetry.TelemetryTask;

public final class TransportContextLoader implements Function, Mapper, ca.o_2.z7_2 {
    public static final TransportContextLoader FIRST_INSTANCE = new TransportContextLoader(0);
    public static final TransportContextLoader SECOND_INSTANCE = new TransportContextLoader(1);
    public static final TransportContextLoader TENTH_INSTANCE = new TransportContextLoader(10);
    public final int mode;

    public TransportContextLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        // The join with DISTINCT returns each context that has at least one event exactly once.
        // Contexts without events are left out.
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList contexts = new ArrayList();
            // With no rows, the result is an empty list, not null.
            while (cursor.moveToNext()) {
                Contexts.Builder builder = Contexts.builder();
                builder.setBackendName(cursor.getString(1));
                // The stored integer priority is turned back into a Priorities value.
                builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text with default flags. A null column stays null
                // instead of being decoded, and malformed text makes decode throw, which the
                // finally block still survives by closing the cursor.
                byte[] decodedExtras = extras == null ? null : Base64.decode(extras, 0);
                // The cast assumes Contexts.builder() returns a ContextsImpl.Builder, because
                // extras is set on its field directly.
                ContextsImpl.Builder implBuilder = (ContextsImpl.Builder) builder;
                implBuilder.extras = decodedExtras;
                contexts.add(implBuilder.build());
            }
            return contexts;
        } finally {
            // Closing in finally releases the cursor on both a normal return and an exception.
            cursor.close();
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (enabled) {
            if (!Sanitizer.isBlocked(Telemetry.class)) {
                try {
                    // The inner catch swallows any Exception from getExecutor() or execute(), so
                    // only Errors and other non-Exception throwables reach Sanitizer.handle.
                    try {
                        SdkRuntime.getExecutor().execute(TelemetryTask.INSTANCE);
                    } catch (Exception e) {
                        // Scheduling failures are ignored
                    }
                } catch (Throwable th) {
                    Sanitizer.handle(th, Telemetry.class);
                }
            }
        }
    }

    @Override
    public void h(ca.o_2.y7_2 schemaBuilder) {
        schemaBuilder.c("Checkout");
        // The pattern matches DeepLinkCheckoutHandler.h, but with two flat fields. The closing
        // brace is appended on the same schemaBuilder.a buffer.
        ca.o_2.m2_2 objectBuilder = new ca.o_2.m2_2(schemaBuilder.a);
        objectBuilder.b("orderStatusUrl");
        objectBuilder.b("ready");
        schemaBuilder.a.append('}');
    }
}
