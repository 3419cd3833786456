/*
 * Shows the native_all_layout screen and registers the activity with AppManager in onCreate. Its
 * close button only unregisters it from AppManager, and this class never calls finish.
 */
package com.ralritor.additionvpn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ralritor.additionvpn.R;

import com.vpnapp.core.AppManager;

public class AddHotNativeAllPanelActivity extends Activity {
   public final String TAG = AddHotNativeAllPanelActivity.class.getSimpleName();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.native_all_layout);
      AppManager.getInstance().register(this);

      ImageButton nativeCloseButton = findViewById(R.id.native_close_btn);
      nativeCloseButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            AddHotNativeAllPanelActivity context = AddHotNativeAllPanelActivity.this;
            // Unregistering is the only close action; the onDestroy override adds nothing to the
            // platform's own handling.
            AppManager.getInstance().unregister(context);
         }
      });
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }
}
