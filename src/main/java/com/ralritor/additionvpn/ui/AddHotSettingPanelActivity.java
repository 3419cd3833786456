/*
 * Shows the settings screen and registers with AppManager on creation. The close button returns to
 * the main panel with isShow set to false. The profile entry opens AddAccountPanelActivity. Both
 * then pass this activity to AppManager.unregister. The privacy policy, tell your friends, about
 * and rate us entries each call UiUtils.openPlayStore and leave this screen in place. onCreate
 * ends with UiUtils.showInterstitialIfRequested.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralritor.additionvpn.R;

import com.vpnapp.core.AppManager;
import vpn.state.UiUtils;

public class AddHotSettingPanelActivity extends Activity {
    public final String tag = AddHotSettingPanelActivity.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_panel_layout);
        AppManager.getInstance().register(this);
        final ImageButton closeButton = findViewById(R.id.setting_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Activity activity = AddHotSettingPanelActivity.this;
                final Intent intent = new Intent(AddHotSettingPanelActivity.this, AddHotMainPanelActivity.class);
                // False here, whereas the VIP, server and disconnect screens send true when they
                // return to the main panel.
                intent.putExtra("isShow", false);
                activity.startActivity(intent);
                AppManager.getInstance().unregister(AddHotSettingPanelActivity.this);
            }
        });
        final TextView profileText = findViewById(R.id.person_profile_text_btn);
        // setOnClickListener already marks a view clickable, so this explicit call only restates
        // that for each text entry.
        profileText.setClickable(true);
        profileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Activity activity = AddHotSettingPanelActivity.this;
                // No extras are added. As with the close button, unregister follows the start.
                activity.startActivity(new Intent(AddHotSettingPanelActivity.this, AddAccountPanelActivity.class));
                AppManager.getInstance().unregister(AddHotSettingPanelActivity.this);
            }
        });
        final TextView privacyPolicyText = findViewById(R.id.privacy_policy_text_btn);
        privacyPolicyText.setClickable(true);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // None of these four entries unregisters this activity, so settings stays after
                // openPlayStore returns.
                UiUtils.openPlayStore();
            }
        });
        final TextView tellYourFriendsText = findViewById(R.id.tell_your_friends_text_btn);
        tellYourFriendsText.setClickable(true);
        tellYourFriendsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UiUtils.openPlayStore();
            }
        });
        final TextView aboutText = findViewById(R.id.about_text_btn);
        aboutText.setClickable(true);
        aboutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UiUtils.openPlayStore();
            }
        });
        final TextView rateUsText = findViewById(R.id.rate_us_text_btn);
        rateUsText.setClickable(true);
        rateUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UiUtils.openPlayStore();
            }
        });
        // Runs after every listener has been attached.
        UiUtils.showInterstitialIfRequested(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
