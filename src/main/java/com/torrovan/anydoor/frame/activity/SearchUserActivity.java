/*
 * Collects a search string and hands it back to the activity that started this screen. When the
 * keyboard's search action fires, the soft keyboard is closed, the trimmed text goes into the
 * result intent under SEARCH_TEXT with RESULT_OK, and the screen finishes. The cancel button
 * finishes without calling setResult, so the caller receives RESULT_CANCELED. The clear icon only
 * empties the field.
 */
package com.torrovan.anydoor.frame.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovan.anydoor.R;
import com.torrovan.anydoor.frame.common.activity.BaseActivity;

public class SearchUserActivity extends BaseActivity {
    public static final int REQUEST_SEARCH_TEXT=101;
    public static final String SEARCH_TEXT="SEARCH_TEXT";
    EditText edittext;

    @Override
    protected int onContentView() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void initView() {
        ((Button) findViewById(R.id.cancel_bt)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.clear_iv)).setOnClickListener(this);

        edittext = (EditText) findViewById(R.id.edittext);
        edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for every other action
                // leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Switches the field to TYPE_NULL before the keyboard is hidden, so the field
                    // stops taking keyboard input while the screen closes.
                    edittext.setInputType(InputType.TYPE_NULL);
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    Intent intent = new Intent();
                    // Trimmed, so "  tom " comes back as "tom"; a blank entry still returns
                    // RESULT_OK with an empty string.
                    intent.putExtra(SEARCH_TEXT, edittext.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }else{
                    return false;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm;

        switch (v.getId()) {
            case R.id.cancel_bt:
                // finish() only schedules the close, so the keyboard-hiding lines after it still
                // run in this call.
                finish();
                edittext.setInputType(InputType.TYPE_NULL);
                imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                break;
            case R.id.clear_iv:
                edittext.setText("");
                break;
        }
    }
}
