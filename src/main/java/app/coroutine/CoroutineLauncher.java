/*
 * Starts coroutines so that a failure while starting still reaches the completion continuation.
 * Each start method intercepts a continuation and resumes it with ApiKey.INSTANCE through the
 * dispatcher's cancellable resume. On any throwable it hands the error to the completion and then
 * rethrows it.
 */
package app.coroutine;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import app.result.ApiKey;
import app.result.CloseEvent;
import app.result.Result;

import app.context.Continuation;

import app.dispatch.Intercepts;

import app.event.DeviceUnbindEvent;
import app.event.SuspendBlock;

public abstract class CoroutineLauncher {
   /**
    * The completion first receives the exception as a CloseEvent-wrapped result. The same
    * throwable is then rethrown unchecked, so the caller still sees the original error after the
    * completion has been told.
    */
   private static final void resumeWithException(Continuation completion, Throwable exception) {
      Result.Companion companion = Result.Companion;
      completion.resumeWith(Result.constructorImpl(CloseEvent.wrap(exception)));
      throw CoroutineLauncher.<RuntimeException>sneakyThrow(exception);
   }

   public static final void startCoroutineCatching(Continuation continuation, Continuation completion) {
      try {
         Continuation intercepted = Intercepts.intercepted(continuation);
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith$default(intercepted, Result.constructorImpl(ApiKey.INSTANCE), null, 2, null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   /**
    * Builds a fresh coroutine from block and receiver with completion as its final continuation,
    * and passes onCancellation on to the cancellable resume.
    */
   public static final void startCoroutineImpl(SuspendBlock block, Object receiver, Continuation completion, DeviceUnbindEvent onCancellation) {
      try {
         Continuation intercepted = Intercepts.intercepted(
            Intercepts.createCoroutineUnintercepted(block, receiver, completion)
         );
         Result.Companion companion = Result.Companion;
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Result.constructorImpl(ApiKey.INSTANCE), onCancellation);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   // Applies the default for an omitted onCancellation argument
   public static void startCoroutineImplDefault(SuspendBlock block, Object receiver, Continuation completion, DeviceUnbindEvent onCancellation, int mask, Object marker) {
      // Bit 4 of mask marks onCancellation as omitted, so mask 4 starts the coroutine with a null
      // handler even when one was passed.
      if ((mask & 4) != 0) {
         onCancellation = null;
      }

      startCoroutineImpl(block, receiver, completion, onCancellation);
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
