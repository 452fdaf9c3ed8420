/*
 * One subject object serves four roles, each casting it to a different type. As a database
 * function it clears dropped-event rows and stamps the last metrics upload time. As a SyncGuard
 * section it resets the uploader's metrics. As a log builder it writes a page query with an
 * optional handle argument. As a result callback it sends follow-up work to the sign-up activity's
 * UI thread.
 */
package app.work;

import app.handlers.ErrorDialogTask;

import android.database.sqlite.SQLiteDatabase;

import com.belrito.base.activity.CommonSignUpActivity;

import java.util.HashSet;
import java.util.Objects;

import app.store.SqliteEventStorage;

import app.checkout.ResultCallback;

import app.sync.SyncGuard;

public final class SignUpTask implements SyncGuard.Section, ResultCallback, SqliteEventStorage.DatabaseFunction, ca.o_2.ga {
    public final Object subject;

    public SignUpTask(Object subject) {
        this.subject = subject;
    }

    @Override
    public Object apply(Object input) {
        SqliteEventStorage storage = (SqliteEventStorage) this.subject;
        SQLiteDatabase database = (SQLiteDatabase) input;
        Objects.requireNonNull(storage);
        // Every dropped-event row is deleted before the upload time is stamped, so the stored
        // counts and the time start over together.
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The clock value is concatenated into the SQL as a number, so now 42000 gives "SET
        // last_metrics_upload_ms=42000". With no WHERE clause, every row is updated.
        database.compileStatement(
                "UPDATE global_log_event_state SET last_metrics_upload_ms="
                        + storage.clock.now()).execute();
        return null;
    }

    @Override
    public Object execute() {
        ((EventUploader) this.subject).metricsStore.resetMetrics();
        return null;
    }

    @Override
    public void g(ca.o_2.fa_2 logBuilder) {
        String value = (String) this.subject;
        logBuilder.b("page");
        StringBuilder builder = logBuilder.a;
        // Stays 1 while no argument list has been opened
        int noArguments = 1;
        // Tracks argument names so that the same name cannot be written twice into one argument
        // list.
        HashSet<String> specifiedArguments = new HashSet<>();
        // With a null value no parentheses are written and noArguments stays 1, so only the field
        // selection follows the name.
        if (value != null) {
            if (!specifiedArguments.add("handle")) {
                throw new RuntimeException("Already specified argument handle");
            }
            noArguments = 0;
            androidx.constraintlayout.core.state.m_2.append(builder, '(', "handle", ':');
            fa.g_2.a(logBuilder.a, value);
        }
        if (noArguments == 0) {
            builder.append(')');
        }

        logBuilder.a.append('{');
        // Four fields are requested by name, in this order, inside the braces opened above.
        fa.g_2<ca.o_2.PageQuery> pageQuery = new ca.o_2.PageQuery(logBuilder.a);
        pageQuery.b("body");
        pageQuery.b("handle");
        pageQuery.b("title");
        pageQuery.b("onlineStoreUrl");
        logBuilder.a.append('}');
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonSignUpActivity commonSignUpActivity = (CommonSignUpActivity) this.subject;
        Objects.requireNonNull(commonSignUpActivity);
        // Either branch hands its work to the UI thread. Success runs an ActivityTask, and failure
        // shows an error dialog built from results.
        if(success) {
            commonSignUpActivity.runOnUiThread(new app.click.SignUpRunnable(commonSignUpActivity, 3));
            return;
        }

        commonSignUpActivity.runOnUiThread(new ErrorDialogTask(commonSignUpActivity, results, 0));
    }
}
