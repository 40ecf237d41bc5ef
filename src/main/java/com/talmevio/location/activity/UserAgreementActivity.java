/*
 * Shows either the user agreement or the privacy policy text from one layout. Callers use the two
 * static openers, which put the type into the "type" extra. onCreate reads that extra, sets the
 * title, and shows one text view while hiding the other.
 */
package com.talmevio.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talmevio.location.R;

/**
 * Shows the user agreement or the privacy policy, chosen by the "type" extra.
 */
public class UserAgreementActivity extends BaseActivity {

    private static final int TYPE_USER_AGREEMENT = 0;
    private static final int TYPE_PRIVACY_POLICY = 1;

    public static void open_user_agreement(Activity activity) {
        open(activity, TYPE_USER_AGREEMENT);
    }

    public static void open_privacy_policy(Activity activity) {
        open(activity, TYPE_PRIVACY_POLICY);
    }

    /**
     * Both openers go through here, so the extra key always matches the one onCreate reads.
     */
    private static void open(Activity activity, int type) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        TextView title = findViewById(R.id.title);
        View agreement = findViewById(R.id.user_agreement_text);
        View policy = findViewById(R.id.privacy_policy_text);
        // A missing extra, or any value other than the privacy type, shows the user agreement.
        if (getIntent().getIntExtra("type", TYPE_USER_AGREEMENT) == TYPE_PRIVACY_POLICY) {
            title.setText("隐私政策");
            agreement.setVisibility(View.GONE);
            policy.setVisibility(View.VISIBLE);
        } else {
            title.setText("用户协议");
            agreement.setVisibility(View.VISIBLE);
            policy.setVisibility(View.GONE);
        }
    }
}
