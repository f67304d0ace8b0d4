/*
 * Stores, per key, whether a guide page has been shown, in a private SharedPreferences file named
 * after the app package. Callers write the flag with setHasShowedGuidePage and read its negation
 * with hasNotShowed.
 */
package com.torrovan.anydoor.frame.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

//引导页管理
public class GuidePageManager {

    private GuidePageManager(){

    }


    //判断引导页是否已经显示过了
    public static boolean hasNotShowed(Activity activity, String GUIDE_SHOWED_KEY){
        boolean result = hasShowedGuidePage(activity,GUIDE_SHOWED_KEY);
        return !result;
    }

    public static void setHasShowedGuidePage(Context context, String GUIDED_KEY, boolean hasShowed){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(GUIDED_KEY,hasShowed);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    private static boolean hasShowedGuidePage(Context context,String GUIDE_SHOWED_KEY){
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);

        // A key that was never written reads as false, so hasNotShowed returns true until the flag
        // is set.
        return sp.getBoolean(GUIDE_SHOWED_KEY, false);
    }
}
