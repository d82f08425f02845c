/*
 * Looks up the script row for a domain, and also combines a string with that domain, as Function1
 * callbacks chosen by kind. Kinds 0 and 1 run the same query: they bind domain as a LIKE pattern,
 * read the first matching scripts row into a ScriptEntity and return null when no row matches.
 * Every other kind treats its argument as a string and either prefixes it with domain or replaces
 * a blank value. The statement is opened and closed within each call, so a connection can be
 * reused across calls.
 */
package app.inject;

import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity;

import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;


public final class ScriptQuery implements Function1 {
    public final int kind;
    /**
     * Acts as the LIKE pattern for kinds 0 and 1, so % and _ inside it match any text, and as the
     * prefix or fallback for the other kinds.
     */
    public final String domain;

    public ScriptQuery(String domain, int kind) {
        this.kind = kind;
        this.domain = domain;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // LIMIT 1 with no ORDER BY means that when several rows match, SQL does not fix
                // which one comes back.
                SQLiteStatement statement = connection.prepare("select * from scripts WHERE domain LIKE ? LIMIT 1");
                try {
                    // Placeholders are 1-based, and the pattern must be bound after prepare and
                    // before the first step.
                    statement.bindText(1, this.domain);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int domainIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "domain");
                    int scriptUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scriptUrl");
                    int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filePath");
                    int ruleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rule");
                    int interfaceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_interface");
                    int evalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eval");
                    int onIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "on");
                    // Steps once, because LIMIT 1 allows at most one row, and an empty result
                    // falls through to return null.
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        // Only domain and filePath are checked for NULL; the other text columns
                        // are read directly into the entity.
                        String domain2 = statement.isNull(domainIndex) ? null : statement.getText(domainIndex);
                        String scriptUrl = statement.getText(scriptUrlIndex);
                        String filePath = statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex);
                        String rule = statement.getText(ruleIndex);
                        String _interface = statement.getText(interfaceIndex);
                        // eval is stored as an integer, so 0 reads as false and any other value,
                        // such as 1 or -1, reads as true.
                        boolean eval = ((int) statement.getLong(evalIndex)) != 0;
                        String on = statement.getText(onIndex);
                        return new ScriptEntity(id, domain2, scriptUrl, filePath, rule, _interface, eval, on);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            // Runs the same query and mapping as kind 0.
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                SQLiteStatement statement = connection.prepare("select * from scripts WHERE domain LIKE ? LIMIT 1");
                try {
                    statement.bindText(1, this.domain);
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int domainIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "domain");
                    int scriptUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "scriptUrl");
                    int filePathIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filePath");
                    int ruleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rule");
                    int interfaceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_interface");
                    int evalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eval");
                    int onIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "on");
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        String domain2 = statement.isNull(domainIndex) ? null : statement.getText(domainIndex);
                        String scriptUrl = statement.getText(scriptUrlIndex);
                        String filePath = statement.isNull(filePathIndex) ? null : statement.getText(filePathIndex);
                        String rule = statement.getText(ruleIndex);
                        String _interface = statement.getText(interfaceIndex);
                        boolean eval = ((int) statement.getLong(evalIndex)) != 0;
                        String on = statement.getText(onIndex);
                        return new ScriptEntity(id, domain2, scriptUrl, filePath, rule, _interface, eval, on);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            default: {
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // For a blank argument, the longer of the argument and domain is returned: with "
                // " and domain "a", the argument wins because 2 > 1, and with "" and domain "ab",
                // the result is "ab".
                if (StringsKt.isBlank(it)) {
                    String fallback = this.domain;
                    if (it.length() < fallback.length()) {
                        it = fallback;
                    }
                    return it;
                }
                // A non-blank argument is appended to domain as is, with no separator added, so
                // "/p" and "x.com" give "x.com/p".
                return this.domain + it;
            }
        }
    }
}
