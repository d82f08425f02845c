/*
 * Coroutine body that writes one Script row into the app's Room database. invoke makes a fresh
 * copy through create and runs invokeSuspend at once, which builds ContentValues from the script
 * and its local file path. It then deletes and inserts inside one transaction, so the table never
 * shows the URL missing halfway through.
 */
package startup;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenvolin.xnxbrowser.BrowserApp;
import com.zenvolin.xnxbrowser._browser2.AppDatabase;
import com.zenvolin.xnxbrowser._browser2.script.Script;
import com.zenvolin.xnxbrowser._browser2.splash.SplashActivity;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stores one page script of the splash screen's list in the scripts table, where the browser
 * looks scripts up by domain. Its file is the one SplashActivity.runInBackground saves under the
 * last path segment of scriptUrl in the app's documents folder. A row with the same scriptUrl is
 * replaced, so each start refreshes the list instead of growing it. Runs on an IO dispatcher; the
 * body never suspends.
 */
public final class ScriptLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;
    public final Script script;

    public ScriptLoadTask(SplashActivity activity, Script script, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.script = script;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScriptLoadTask(this.activity, this.script, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScriptLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, before any database work
        // starts.
        ResultKt.throwOnFailure(obj);
        String scriptUrl = this.script.getScriptUrl();
        // Without a URL there is neither a file name nor a key to replace by, so nothing is
        // stored.
        if (scriptUrl == null) {
            return Unit.INSTANCE;
        }
        File dir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // The file name is the text after the last slash, or the whole URL when it has none; for
        // example, a URL ending in /js/site.js gives site.js. If external storage is unavailable,
        // filePath stays null.
        String filePath = dir == null ? null : new File(dir, StringsKt.substringAfterLast(scriptUrl, "/", scriptUrl)).getPath();
        ContentValues values = new ContentValues();
        values.put("domain", this.script.getDomain());
        values.put("scriptUrl", scriptUrl);
        values.put("filePath", filePath);
        // A missing rule or interface is stored as empty text, not as null.
        values.put("rule", this.script.getRule() == null ? "" : this.script.getRule());
        values.put("_interface", this.script.get_interface() == null ? "" : this.script.get_interface());
        // Only an explicit TRUE stores 1; both null and false store 0.
        values.put("eval", Boolean.TRUE.equals(this.script.getEval()) ? 1 : 0);
        // Scripts run when the page finishes loading unless the server names another event. The
        // column is quoted: ON is an SQL keyword.
        values.put("`on`", this.script.getOn() == null ? "finish" : this.script.getOn());
        // Expects the application object to be BrowserApp; any other class throws
        // ClassCastException here.
        AppDatabase database = ((BrowserApp) this.activity.getApplicationContext()).applicationComponent.appDatabase.get();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting first removes every row with this URL, because CONFLICT_REPLACE only
            // replaces rows that clash on a unique key.
            db.delete("scripts", "scriptUrl = ?", new Object[]{scriptUrl});
            db.insert("scripts", SQLiteDatabase.CONFLICT_REPLACE, values);
            db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction; if setTransactionSuccessful was not reached, the delete
            // is rolled back too.
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
