/*
 * Base for tasks that run under the owner's lock OooO0O0. Subclasses put their work in OooO00o().
 * run skips the work if the thread was interrupted, which also clears the flag. Any
 * RuntimeException goes to OooO00o.OooOOOO instead of being rethrown.
 */
package com.google.android.gms.common.api.internal;

abstract class o00oO0o_2
  implements Runnable
{
  private final OooOo00_2 OooO00o;
  
  o00oO0o_2(OooOo00_2 paramOwner)
  {
    this.OooO00o = paramOwner;
  }
  
  protected abstract void OooO00o();
  
  @Override
  public void run()
  {
    this.OooO00o.OooO0O0.lock();
    try
    {
      if (Thread.interrupted()) {
        return;
      }
      OooO00o();
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      this.OooO00o.OooO00o.OooOOOO(localRuntimeException);
      return;
    }
    finally
    {
      this.OooO00o.OooO0O0.unlock();
    }
  }
}
