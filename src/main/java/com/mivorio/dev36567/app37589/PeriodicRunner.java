/*
 * Drives a repeating callback through a Handler. start posts the task after intervalMillis, and
 * stop removes any pending post. The running flag keeps the two in step, so start and stop can
 * each be called more than once in a row.
 */
package com.mivorio.dev36567.app37589;

import android.os.Handler;

/**
 * Runs a callback repeatedly on the handler's thread, every intervalMillis milliseconds, between
 * start and stop.
 */
public final class PeriodicRunner
{
   public PeriodicRunner(Runnable callback)
   {
      if (callback != null)
      {
         this.callback = callback;
         task = new RefreshTask(this);
      }

      // Handler binds to the constructing thread's Looper, so every run happens on that thread.
      handler = new Handler();
   }

   public final void start()
   {
      // Repeated start calls never queue a second chain of runs.
      if (!running)
      {
         handler.postDelayed(task, intervalMillis);
         running = true;
      }
   }

   public final void stop()
   {
      // Stop may be called when nothing is pending, since removeCallbacks then does nothing.
      // Clearing running lets a later start post again.
      handler.removeCallbacks(task);
      running = false;
   }

   Runnable callback;
   Runnable task;
   /**
    * The delay start uses before posting the task, so a change only takes effect at the next
    * start.
    */
   int intervalMillis = 500;

   Handler handler;
   private boolean running;
}
