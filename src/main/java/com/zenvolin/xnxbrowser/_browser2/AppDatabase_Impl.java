/*
 * Room database implementation for the scripts and videos tables. Each DAO is built lazily on its
 * first getter call. Change tracking covers both tables. Opening goes through DatabaseCallback,
 * which passes the open connection back to onConnectionOpened so the invalidation tracker gets
 * initialised on it. No auto-migrations or migration specs are declared, and neither DAO needs a
 * type converter.
 */
package com.zenvolin.xnxbrowser._browser2;

import androidx.annotation.NonNull;

import androidx.room.RoomOpenDelegate;

import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import app.database.DatabaseCallback;

import app.inject.ScriptDao;
import androidx.sqlite.SQLiteConnection;

import app.media.ui.VideoDao;
import app.media.ui.VideoDao_Impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Built on the first getVideoDao call. SYNCHRONIZED mode makes concurrent first calls share a
  // single VideoDao_Impl bound to this database.
  public final Lazy _videoDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<VideoDao>() {
    @Override
    @NonNull
    public VideoDao invoke() {
      return new VideoDao_Impl(AppDatabase_Impl.this);
    }
  });

  // Built on the first getScriptDao call, with the same synchronized one-time creation as the
  // video DAO.
  public final Lazy _scriptDao = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0<ScriptDao>() {
    @Override
    @NonNull
    public ScriptDao invoke() {
      return new ScriptDao(AppDatabase_Impl.this);
    }
  });

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final LinkedHashMap<String, String> _shadowTablesMap = new LinkedHashMap<String, String>();
    final LinkedHashMap<String, Set<String>> _viewTables = new LinkedHashMap<String, Set<String>>();
    // Only these two table names are observed. With no shadow tables or views mapped, writes to
    // any other table raise no invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scripts","videos");
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Room opens the database through this delegate. It gets this instance so that its open hook
    // can call onConnectionOpened.
    return new DatabaseCallback(this);
  }

  // DatabaseCallback.onOpen hands the connection here, as Room's own delegate does.
  public void onConnectionOpened(SQLiteConnection connection) {
    // Sets up the invalidation tracker on the newly opened connection. This must run on each open
    // before change tracking works.
    internalInitInvalidationTracker(connection);
  }

  @Override
  public void clearAllTables() {
    // The false argument tells Room there are no foreign keys to handle while it empties both
    // tables.
    super.performClear(false, "scripts", "videos");
  }

  @Override
  public List<Migration> createAutoMigrations(
      Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list means there are no automatic schema migrations, and the given specs go unused.
    return new ArrayList<Migration>();
  }

  @Override
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    final LinkedHashSet<KClass<? extends AutoMigrationSpec>> _autoMigrationSpecs = new LinkedHashSet<KClass<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final LinkedHashMap<KClass<?>, List<KClass<?>>> _typeConvertersMap = new LinkedHashMap<KClass<?>, List<KClass<?>>>();
    // Each DAO maps to an empty list, so neither one declares a type converter.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(VideoDao.class), CollectionsKt.emptyList());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ScriptDao.class), CollectionsKt.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public VideoDao getVideoDao() {
    // The cast is needed because the Lazy field is untyped. getValue creates the DAO on the first
    // call and returns the same one afterwards.
    return (VideoDao) _videoDao.getValue();
  }

  @Override
  public ScriptDao getScriptDao() {
    return (ScriptDao) _scriptDao.getValue();
  }
}
