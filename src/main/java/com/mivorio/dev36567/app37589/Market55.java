package com.mivorio.dev36567.app37589;

import android.content.Context;

/**
* Opens the market page named by the configured sublink
*
*/
public class Market55 {
	
    public void runIntent(Context context) {
    	String appId = context.getApplicationContext().getResources().getString(R.string.Market55_sublink);
        
        String marketUrl = "market://" + appId;
        // A sublink such as details?id=x gets the apps/ segment, and any other sublink goes
        // directly under store/.
        String httpUrl = appId.startsWith("details?") ? "http://play.google.com/store/apps/" + appId
                : "http://play.google.com/store/" + appId;

        MarketLauncher.launch(context, marketUrl, httpUrl);
    }
}
