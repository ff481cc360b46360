/*
 * Resumes a suspended continuation once a future has finished. A cancelled future resumes it
 * through the default resume call with no value. A future whose read throws ExecutionException
 * resumes it with the wrapped failure, and any other future resumes it with the value returned by
 * o0OO00O_2.OooO00o.
 */
package app.async;

import com.google.common.util.concurrent.o0OO00O_2;
import com.google.common.util.concurrent.o0OoOo0_2;

import java.util.concurrent.ExecutionException;

import app.result.CloseEvent;
import app.result.Result;

import app.context.Continuation;

import app.context.key.ResumeTarget;

final class FutureResumer implements Runnable {
   private final o0OoOo0_2 future;
   private final ResumeTarget continuation;

   public FutureResumer(o0OoOo0_2 future, ResumeTarget continuation) {
      this.future = future;
      this.continuation = continuation;
   }

   @Override
   public void run() {
      // Cancellation is checked first, so no value is read from a cancelled future.
      if (this.future.isCancelled()) {
         ResumeTarget.DefaultImpls.resume$default(this.continuation, null, 1, null);
      } else {
         try {
            Continuation target = this.continuation;
            Result.Companion companion = Result.Companion;
            target.resumeWith(Result.constructorImpl(o0OO00O_2.OooO00o(this.future)));
         } catch (ExecutionException e) {
            Continuation target = this.continuation;
            Result.Companion companion = Result.Companion;
            target.resumeWith(Result.constructorImpl(CloseEvent.wrap(ExceptionWrapper.wrap(e))));
         }
      }
   }
}
