package app.inject;

import com.zenvolin.xnxbrowser._browser2.script.ScriptEntity;

import ia.b_2;

import m2.SQLiteConnection;
import m2.SQLiteStatement;

import mh.Function1;

import nh.Intrinsics;

import org.bouncycastle.jcajce.provider.digest.a_2;

import vh.g_2;

/**
 * Kinds 0 and 1 look up one script row by domain. Any other kind combines a string with the stored
 * domain.
 */
public final class ScriptQuery implements Function1 {
    public final int kind;
    public final String domain;

    public ScriptQuery(String domain, int kind) {
        this.kind = kind;
        this.domain = domain;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String str = this.domain;
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.f(connection, "_connection");
                // The domain is bound as a LIKE pattern, so '%' and '_' in it act as wildcards.
                // With no ORDER BY, when several rows match, which one LIMIT 1 returns is not
                // fixed.
                SQLiteStatement statement = connection.j0("select * from scripts WHERE domain LIKE ? LIMIT 1");
                try {
                    statement.v(1, str);
                    int idIndex = b_2.t(statement, "id");
                    int domainIndex = b_2.t(statement, "domain");
                    int scriptUrlIndex = b_2.t(statement, "scriptUrl");
                    int filePathIndex = b_2.t(statement, "filePath");
                    int ruleIndex = b_2.t(statement, "rule");
                    int interfaceIndex = b_2.t(statement, "_interface");
                    int evalIndex = b_2.t(statement, "eval");
                    int onIndex = b_2.t(statement, "on");
                    // Returns null when no row matches.
                    if (statement.f0()) {
                        long id = statement.u(idIndex);
                        // Only domain and filePath are read as nullable. The other text columns
                        // are read directly.
                        String domain2 = statement.A(domainIndex) ? null : statement.J(domainIndex);
                        String scriptUrl = statement.J(scriptUrlIndex);
                        String filePath = statement.A(filePathIndex) ? null : statement.J(filePathIndex);
                        String rule = statement.J(ruleIndex);
                        String _interface = statement.J(interfaceIndex);
                        // eval is stored as an integer, and any nonzero value counts as true.
                        boolean eval = ((int) statement.u(evalIndex)) != 0;
                        String on = statement.J(onIndex);
                        return new ScriptEntity(id, domain2, scriptUrl, filePath, rule, _interface, eval, on);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                String str = this.domain;
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.f(connection, "_connection");
                SQLiteStatement statement = connection.j0("select * from scripts WHERE domain LIKE ? LIMIT 1");
                try {
                    statement.v(1, str);
                    int idIndex = b_2.t(statement, "id");
                    int domainIndex = b_2.t(statement, "domain");
                    int scriptUrlIndex = b_2.t(statement, "scriptUrl");
                    int filePathIndex = b_2.t(statement, "filePath");
                    int ruleIndex = b_2.t(statement, "rule");
                    int interfaceIndex = b_2.t(statement, "_interface");
                    int evalIndex = b_2.t(statement, "eval");
                    int onIndex = b_2.t(statement, "on");
                    if (statement.f0()) {
                        long id = statement.u(idIndex);
                        String domain2 = statement.A(domainIndex) ? null : statement.J(domainIndex);
                        String scriptUrl = statement.J(scriptUrlIndex);
                        String filePath = statement.A(filePathIndex) ? null : statement.J(filePathIndex);
                        String rule = statement.J(ruleIndex);
                        String _interface = statement.J(interfaceIndex);
                        boolean eval = ((int) statement.u(evalIndex)) != 0;
                        String on = statement.J(onIndex);
                        return new ScriptEntity(id, domain2, scriptUrl, filePath, rule, _interface, eval, on);
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            default: {
                String it = (String) obj;
                Intrinsics.f(it, "it");
                if (g_2.V(it)) {
                    String fallback = this.domain;
                    // Keeps the longer of the two strings, and the argument on a tie: "abc"
                    // against "ab" gives "abc".
                    if (it.length() < fallback.length()) {
                        it = fallback;
                    }
                    return it;
                }
                return a_2.c(this.domain, it);
            }
        }
    }
}
