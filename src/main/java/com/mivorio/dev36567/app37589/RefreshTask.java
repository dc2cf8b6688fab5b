/*
 * One tick of a PeriodicRunner loop; a null callback skips both the call and the next post of the
 * runner's task, so the loop stops.
 */
package com.mivorio.dev36567.app37589;

final class RefreshTask implements Runnable
{
   RefreshTask(PeriodicRunner r)
   {
      refresher = r;
   }
   
   // Runs the callback and schedules the next run.
   public final void run()
   {
      if (refresher.callback != null)
      {
         refresher.callback.run();
         refresher.handler.postDelayed(refresher.task, refresher.intervalMillis);
      }
   }
   
   final PeriodicRunner refresher;
}
