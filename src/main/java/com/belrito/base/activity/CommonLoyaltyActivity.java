package com.belrito.base.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrito.R;

/**
 * The loyalty page of the account: the loyalty integration's fragment (LoyaltyLionFragment) in a
 * container under the title bar.
 */
public class CommonLoyaltyActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_loyalty);
        ((TextView) findViewById(R.id.chat_title)).setText(R.string.loyalty_title);
        findViewById(R.id.chat_back).setOnClickListener(v -> onBackPressed());
        if (savedInstanceState == null) {
            try {
                Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), "com.belrito.base.fragment.loyalty.LoyaltyLionFragment");
                getSupportFragmentManager().beginTransaction().replace(R.id.loyalty_container, fragment).commit();
            } catch (Fragment.InstantiationException e) {
                // a build without the loyalty integration: the page stays empty
                Log.e("CommonLoyaltyActivity", "no loyalty page", e);
            }
        }
    }
}
