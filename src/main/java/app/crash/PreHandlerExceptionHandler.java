/*
 * Forwards an exception to the platform's uncaught-exception pre-handler, but only on Android
 * versions below P. The static getter Thread.getUncaughtExceptionPreHandler is looked up by
 * reflection once and the result is cached. If the getter is missing, is not public and static, or
 * returns no handler, nothing is forwarded.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import app.context.AbstractContextElement;
import app.context.ExecutionContext;

import app.context.key.DeviceListRefreshEvent;

public final class PreHandlerExceptionHandler extends AbstractContextElement implements DeviceListRefreshEvent {
   // Holds "this" until the lookup has run, then the found method or null
   private volatile Object _preHandler = this;

   public PreHandlerExceptionHandler() {
      super(DeviceListRefreshEvent.KEY);
   }

   private final Method findPreHandler() {
      Object cached = this._preHandler;
      // Any cached value other than this means the lookup has already run, and that includes a
      // cached null, so a failed lookup is not repeated.
      if (cached != this) {
         return (Method)cached;
      }

      Method method = null;
      try {
         Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
         if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
            method = declaredMethod;
         }
      } catch (Throwable ignored) {
         // Not available on this platform
      }

      this._preHandler = method;
      return method;
   }

   @Override
   public void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
      // On P and later this method does nothing.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
         Method preHandlerGetter = this.findPreHandler();
         Object result;
         if (preHandlerGetter != null) {
            result = preHandlerGetter.invoke(null);
         } else {
            result = null;
         }

         Thread.UncaughtExceptionHandler handler;
         // If the getter returns null or something that is not an UncaughtExceptionHandler, the
         // exception is not forwarded.
         if (result instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler)result;
         } else {
            handler = null;
         }

         if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
         }
      }
   }
}
