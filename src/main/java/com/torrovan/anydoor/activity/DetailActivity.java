/*
 * Opens a host screen for one Demo value and gives it the fragment that value builds. The four
 * start methods put the Demo and either a String or a Bundle into the intent. getFirstFragment
 * reads the intent back and chooses the Bundle form whenever a bundle extra is present, otherwise
 * the String form. A Bundle start always stores a bundle and a String start never does, so each
 * start reaches the overload of its own kind.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrovan.anydoor.util.Demo;

import net.meltefen.base.AppActivity;

/**
 * Hosts one screen of the Demo enum: the fragment it makes from a String or a Bundle.
 */
public class DetailActivity extends AppActivity {

    private static final String EXTRA_DEMO = "demo";
    private static final String EXTRA_STRING = "extra";
    private static final String EXTRA_BUNDLE = "bundle";

    public static void startMe(Context context, Demo demo, String extra) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_DEMO, demo);
        intent.putExtra(EXTRA_STRING, extra);
        context.startActivity(intent);
    }

    /**
     * Both Bundle starts build their intent through intent(), so the null handling there covers
     * them both.
     */
    public static void startMe(Context context, Demo demo, Bundle bundle) {
        context.startActivity(intent(context, demo, bundle));
    }

    public static void startMeForResult(Fragment fragment, Demo demo, String extra, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), DetailActivity.class);
        intent.putExtra(EXTRA_DEMO, demo);
        intent.putExtra(EXTRA_STRING, extra);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startMeForResult(Fragment fragment, Demo demo, Bundle bundle, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getContext(), demo, bundle), requestCode);
    }

    private static Intent intent(Context context, Demo demo, Bundle bundle) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra(EXTRA_DEMO, demo);
        // A null bundle becomes an empty one, so the bundle extra is present for every Bundle
        // start and getFirstFragment takes the Bundle branch even when the caller passed null.
        intent.putExtra(EXTRA_BUNDLE, bundle == null ? new Bundle() : bundle);
        return intent;
    }

    @Override
    protected Fragment getFirstFragment() {
        Intent intent = getIntent();
        // The enum goes in through putExtra as a Serializable, hence the cast on the way out.
        Demo demo = (Demo) intent.getSerializableExtra(EXTRA_DEMO);
        // The presence of the bundle extra, not the Demo, decides which getFragment overload runs.
        // A String start falls through to the String overload, which gets null when null was
        // passed as extra.
        if (intent.hasExtra(EXTRA_BUNDLE)) {
            return demo.getFragment(intent.getBundleExtra(EXTRA_BUNDLE));
        }
        return demo.getFragment(intent.getStringExtra(EXTRA_STRING));
    }
}
