/*
 * Shows a modal loading box built in code, a translucent dark panel with a spinner above a line of
 * text. The Dialog and its views are made on the first showDialog and reused after that, so later
 * calls only change the text and show the box again if it is hidden. dismiss only hides the
 * dialog, which stays ready for the next showDialog.
 */
package bang.lib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal loading dialog: a spinner and a message, which the user cannot close. The layout that
 * callers pass is their own screen's, and the dialog does not use it. dismiss() does nothing when
 * nothing shows.
 */
public class DialogPop {

    private Context context;
    /**
     * Null until the first showDialog, then kept for the life of this object.
     */
    private Dialog dialog;
    private TextView tvMessage;

    public DialogPop(Context context) {
        this.context = context;
    }

    public void showDialog(int layoutRes) {
        showDialog(layoutRes, "加载中...");
    }

    public void showDialog(int layoutRes, String message) {
        // The call is skipped for a finishing activity, because a dialog needs a live window to
        // show on.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 24dp in pixels; at density 2.0 this gives 48px of padding and a 24px gap above the
            // text.
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.setBackgroundColor(Color.parseColor("#CC000000"));
            layout.addView(new ProgressBar(context));
            tvMessage = new TextView(context);
            tvMessage.setTextColor(Color.WHITE);
            tvMessage.setGravity(Gravity.CENTER);
            tvMessage.setPadding(0, padding / 2, 0, 0);
            layout.addView(tvMessage);

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // The window's own background is cleared, so only the dark panel shows and not the
            // default dialog frame.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Set on every call, so a second showDialog with a new message updates a dialog that is
        // already on screen.
        tvMessage.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
