package com.github.evtavio.clash.common;

import app.compat.ActivityChecker;
import app.compat.AppDispatchers;
import app.compat.CoroutineContext;
import app.compat.CoroutineScope;
import app.compat.Dispatcher;
import app.compat.DispatcherDefaults;
import app.compat.Intrinsics;

import android.app.Application;

/**
 * Process-wide coroutine scope and holder for the Application.
 */
public final class Global implements CoroutineScope {
  public static final Global INSTANCE = new Global();

  private static Application application_;

  private final CoroutineScope delegate;

  private Global() {
    Dispatcher dispatcher = DispatcherDefaults.DEFAULT;
    // Work launched on this scope runs on the main dispatcher unless a launch overrides it.
    this.delegate = ActivityChecker.createScope(AppDispatchers.MAIN);
  }

  public final void destroy() {
    ActivityChecker.cancel(this);
  }

  /**
   * Throws until init has been called, so init must run before the first access.
   */
  public final Application getApplication() {
    Application app = application_;
    if (app == null) {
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
