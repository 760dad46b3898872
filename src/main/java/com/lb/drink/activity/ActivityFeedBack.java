/*
 * Collects an email address and a message, checks both, and sends them as a Volley JSON request
 * whose URL is built by ApiUtils. The response and error listeners receive this activity.
 * handleFeedBackResult turns a success flag into one of two toasts. The request queue is created
 * on the first send and reused after that, and it is stopped when the activity is destroyed.
 */
package com.lb.drink.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.csj.eyesee.R;
import com.lb.drink.util.ApiUtils;

import java.util.regex.Pattern;

public class ActivityFeedBack extends BaseActivity {

    private RequestQueue requestQueue;
    private EditText emailInput;
    private EditText contentInput;

    // Shows whether sending the feedback succeeded
    static void handleFeedBackResult(ActivityFeedBack activity, boolean success) {
        activity.showToast(success ? R.string.sure_to_feed : R.string.fail_to_feed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);

        emailInput = (EditText) findViewById(R.id.et_email);
        contentInput = (EditText) findViewById(R.id.et_content);
    }

    public void doSendOperation(View view) {
        // sign becomes true only when the email is non-empty, matches the pattern and the content
        // is non-empty. Each failed check shows its own toast and sends nothing.
        boolean sign = false;
        String email = emailInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            showToast(R.string.feedback_email_none_toast);
        } else if (!Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$").matcher(email).matches()) {
            showToast(R.string.feedback_email_error_toast);
        } else if (TextUtils.isEmpty(content)) {
            showToast(R.string.feedback_content_none_toast);
        } else {
            sign = true;
        }

        if (sign) {
            // The first send creates the queue. Later sends stop the running queue before adding
            // the new request and starting it again.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            } else {
                requestQueue.stop();
            }
            JsonObjectRequest request = new JsonObjectRequest(ApiUtils.buildFeedbackUrl(getApplicationContext(), email, content),
                    new FeedBackResponseListener(this), new FeedBackErrorListener(this));
            requestQueue.add(request);
            requestQueue.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue here keeps queued work from running after the screen is gone.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
