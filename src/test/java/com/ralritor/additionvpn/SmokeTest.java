package com.ralritor.additionvpn;

import android.app.Activity;
import android.widget.TextView;

import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void mainPanel() {
        Activity a = Robolectric.buildActivity(AddHotMainPanelActivity.class).setup().get();
        assertEquals("NoConnect", ((TextView) a.findViewById(R.id.connect_vpn_text)).getText().toString());
    }
}
