/*
 * Hosts EnteCommentFragment, built from the id and job carried in the intent. startMe sends only
 * the id, so the fragment then gets a null job. startMeFor sends both from a fragment and starts
 * for a result, so that fragment receives the outcome under its request code.
 */
package com.torrovan.anydoor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torrovan.anydoor.fragment.EnteCommentFragment;

import net.meltefen.base.AppActivity;

public class CompanyCommentActivity extends AppActivity {
    private String mId;
    private String mJob;

    public static void startMe(Context context, String id) {
        Intent intent = new Intent(context, CompanyCommentActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    public static void startMeFor(Fragment fragment, String id,String job, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CompanyCommentActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("job",job);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void handleIntent(Intent intent) {
        mId = intent.getStringExtra("id");

        mJob = intent.getStringExtra("job");
    }

    @Override
    protected Fragment getFirstFragment() {
        return EnteCommentFragment.newMe(mId,mJob);
    }
}
