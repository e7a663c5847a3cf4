/*
 * Keeps nine settings; unlike Room's DatabaseConfiguration, it drops transactionExecutor,
 * requireMigration, destructiveDowngrade, notRequiredFrom, fileName and copyFrom.
 */
package a.q;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Stand-in for the database configuration the builder assembles; keeps the settings that are read.
 */
public class a_2 {
    public final l a;
    public final Context b;
    public final String c;
    public final h.c_2 d;
    public final List<?> e;
    public final boolean f;
    public final h.b_2 g;
    public final Executor h;
    public final boolean j;

    public a_2(Context context, String name, l factory, h.c_2 migrations, List<?> callbacks,
            boolean allowMainThread, h.b_2 journalMode, Executor queryExecutor,
            Executor transactionExecutor, boolean multiInstance, boolean requireMigration,
            boolean destructiveDowngrade, Set<Integer> notRequiredFrom, String fileName, File copyFrom) {
        a = factory;
        b = context;
        c = name;
        d = migrations;
        e = callbacks;
        f = allowMainThread;
        g = journalMode;
        h = queryExecutor;
        j = multiInstance;
    }
}
