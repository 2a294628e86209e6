/*
 * Process-wide singleton that keeps the Application passed to init and serves as a coroutine scope
 * for work not tied to any screen. init must run before getApplication is read, and destroy
 * cancels every coroutine launched on the scope.
 */
package com.github.evtavio.clash.common;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import android.app.Application;

public final class Global implements CoroutineScope {
  public static final Global INSTANCE = new Global();

  private static Application application_;

  private final CoroutineScope delegate;

  private Global() {
    // Work launched on this scope runs on the default dispatcher unless a launch overrides it.
    this.delegate = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
  }

  public final void destroy() {
    // The scope is not rebuilt after this, so later launches on INSTANCE start already cancelled.
    CoroutineScopeKt.cancel(this, null);
  }

  public final Application getApplication() {
    Application app = application_;
    if (app == null) {
      // Reached only before init has run; this throws UninitializedPropertyAccessException, so the
      // next throw is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("application_");
      throw null;
    }
    return app;
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return delegate.getCoroutineContext();
  }

  public final void init(Application application) {
    application_ = application;
  }
}
