/*
 * Wraps a given non-success result in a pending result that is already complete, for callers that
 * expect a PendingResult. A private subclass keeps that result and hands it back for any failure
 * status too.
 */
package api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

public abstract class PendingResults{

 /**
  * Throws if the result is null or its status reports success.
  */
 public static PendingResult immediatePendingResult(Result paramResult,GoogleApiClient client){
  Preconditions.checkNotNull(paramResult,"Result must not be null");
  Preconditions.checkArgument(!paramResult.getStatus().isSuccess(),"Status code must not be SUCCESS");
  BasePendingResult localImmediatePendingResult=new ImmediatePendingResult(client,paramResult);
  // Completing the result before returning lets callers read it at once.
  localImmediatePendingResult.setResult(paramResult);
  return localImmediatePendingResult;
  }

 /** Pending result that is already completed with a fixed result. */
 private static final class ImmediatePendingResult extends BasePendingResult{
  private final Result result;

  public ImmediatePendingResult(GoogleApiClient paramGoogleApiClient,Result paramResult){
   super(paramGoogleApiClient);
   this.result=paramResult;

   }

  /**
   * Returns the stored result whatever failure status is passed in.
   */
  @Override
  protected final Result createFailedResult(Status paramStatus){
   return this.result;
   }

  }

}
