/*
 * Menu click handler that reloads the host page's webView and returns true to mark the click as
 * consumed.
 */
package com.mivorio.dev36567.app37589;

import android.view.MenuItem;

final class ReloadMenuListener15947 implements MenuItem.OnMenuItemClickListener
{
   ReloadMenuListener15947(Custompage15947 actv)
   {
      page = actv;
   }

   public boolean onMenuItemClick(MenuItem item)
   {
      page.webView.reload();
      return true;
   }

   final Custompage15947 page;
}
