/*
 * Shows the VIP purchase panel. onCreate sets the layout, registers the activity with AppManager,
 * and attaches click listeners to the back button and three free-month buttons. Last, it asks
 * UiUtils to show an interstitial if one was requested.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ralritor.additionvpn.R;

import com.vpnapp.core.AppManager;
import vpn.state.UiUtils;

public class AddHotBuyVipPanelActivity extends Activity {
    public final String tag = AddHotBuyVipPanelActivity.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_vip_panel);
        AppManager.getInstance().register(this);
        //初始化控件
        ImageButton backBtn = findViewById(R.id.buy_vip_back_btn);

        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back opens the main panel with isShow set to true, then removes this activity
                // from AppManager's registry.
                Intent intent = new Intent(AddHotBuyVipPanelActivity.this, AddHotMainPanelActivity.class);
                intent.putExtra("isShow", true);
                startActivity(intent);
                AppManager.getInstance().unregister(AddHotBuyVipPanelActivity.this);
            }
        });

        ImageButton freeMonthBtn1 = findViewById(R.id.buy_vip_free_btn1);

        freeMonthBtn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        ImageButton freeMonthBtn2 = findViewById(R.id.buy_vip_free_btn2);

        freeMonthBtn2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        ImageButton freeMonthBtn = findViewById(R.id.buy_vip_free_btn);

        freeMonthBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Runs last in onCreate, after the panel's views and listeners are set up.
        UiUtils.showInterstitialIfRequested(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
