/*
 * Displays the VIP offer layout and registers itself with AppManager on creation. Only the back
 * button does anything: it opens AddHotMainPanelActivity with the isShow extra set to true, then
 * passes this activity to AppManager.unregister.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ralritor.additionvpn.R;

import com.vpnapp.core.AppManager;

public class AddHotOpenVipPanelActivity extends Activity {
    public final String tag = AddHotOpenVipPanelActivity.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_vip_layout);
        AppManager.getInstance().register(this);
        final ImageButton backBtn = findViewById(R.id.open_vip_back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Activity activity = AddHotOpenVipPanelActivity.this;
                // isShow goes as an intent extra to the main panel. The server, disconnect and VIP
                // screens send true, while the settings close button sends false.
                final Intent intent = new Intent(AddHotOpenVipPanelActivity.this, AddHotMainPanelActivity.class);
                intent.putExtra("isShow", true);
                activity.startActivity(intent);
                // Unregistering comes after startActivity, so the main panel is already requested
                // when this activity is handed back to AppManager.
                AppManager.getInstance().unregister(AddHotOpenVipPanelActivity.this);
            }
        });
        findViewById(R.id.open_vip_free_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
            }
        });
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
