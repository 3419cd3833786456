/*
 * Click handler that hides the dialog it was built with; the activity argument is not stored, so
 * only the dialog is touched.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

import com.ralritor.additionvpn.ui.AddHotMainPanelActivity;

public class HideDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public HideDialogListener(AddHotMainPanelActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hide();
    }
}
