/*
 * Menu click handler that reloads the host page's webView and returns true to mark the click as
 * consumed.
 */
package com.mivorio.dev36567.app37589;

import android.view.MenuItem;

final class ReloadMenuListener20130 implements MenuItem.OnMenuItemClickListener
{
   ReloadMenuListener20130(Custompage20130 actv)
   {
      page = actv;
   }

   public boolean onMenuItemClick(MenuItem item)
   {
      page.webView.reload();
      return true;
   }

   final Custompage20130 page;
}
