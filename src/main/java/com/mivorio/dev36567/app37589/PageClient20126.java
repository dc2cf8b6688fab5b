/*
 * Connects a WebView to its host page: load start and finish reach the page, whose refreshAction
 * is disabled while a load runs. Link clicks are routed by scheme to other apps or, when
 * openExternally is set, through MarketLauncher, and any failed hand-off loads the URL inside the
 * WebView.
 */
package com.mivorio.dev36567.app37589;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageClient20126 extends WebViewClient
{
   PageClient20126(Custompage20126 host)
   {
      page = host;
   }

   /**
    * The refresh action stays disabled from page start until onPageFinished re-enables it;
    * refreshAction may be null.
    */
   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon)
   {
      if (page.refreshAction != null)
      {
         page.refreshAction.setEnabled(false);
      }

      page.onLoadStarted();
   }

   /**
    * Calls the page's finish hook, then flushes cookies to persistent storage with
    * CookieSyncManager, and only then re-enables refresh.
    */
   @Override
   public void onPageFinished(WebView view, String url)
   {
      page.onLoadFinished();
      CookieSyncManager.getInstance().sync();

      if (page.refreshAction != null)
      {
         page.refreshAction.setEnabled(true);
      }
   }

   /**
    * Always returns true, so the WebView never navigates on its own; every branch either starts an
    * activity or calls loadUrl itself, e.g. "geo:0,0" goes to ACTION_VIEW.
    */
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url)
   {
      // Hand special URLs to other apps, falling back to the WebView.
      if (url.startsWith("tel:"))
      {
         // ACTION_DIAL opens the dialer with the number filled in without placing a call; if that
         // fails, the URL loads in place.
         try
         {
            Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            page.startActivity(myIntent);
         }
         catch (Exception e)
         {
            view.loadUrl(url);
         }
      }
      else if (url.startsWith("mailto:") || url.startsWith("geo:")      || url.startsWith("market://"))
      {
         try
         {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            page.startActivity(myIntent);
         }
         catch (Exception e)
         {
            view.loadUrl(url);
         }
      }
      // Open non-asset URLs outside the WebView when enabled.
      else if (page.openExternally)
      {
         try
         {
            // Asset URLs always stay inside the WebView.
            if (!URLUtil.isAssetUrl(url))
            {
               try
               {
                  MarketLauncher.openUrl(view.getContext(), url);
               }
               catch (ActivityNotFoundException anfe)
               {
                  view.loadUrl(url);
               }
            }
            else
            {
               view.loadUrl(url);
            }
         }
         catch (Exception except)
         {
            view.loadUrl(url);
         }
      }
      else
      {
         view.loadUrl(url);
      }

      return true;
   }

   final Custompage20126 page;
}
