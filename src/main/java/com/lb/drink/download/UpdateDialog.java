/*
 * AlertDialog with a custom layout showing a title and message; it cannot be cancelled by back or
 * by touching outside. Its width is set to 90% of the screen from the owning activity's display
 * metrics, and tapping the content area dismisses it through a DismissClickListener unless a
 * confirm listener was already set.
 */
package com.lb.drink.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.csj.eyesee.R;

public final class UpdateDialog extends AlertDialog {

    private String title;
    private String message;

    private TextView titleView;
    private RelativeLayout contentLayout;
    private TextView messageView;

    private View.OnClickListener upgradeListener;
    private View.OnClickListener confirmListener;

	/**
	 * The activity is kept to read display metrics, which a plain context does not expose through
	 * getWindowManager.
	 */
	private Activity activity;
    
    public UpdateDialog(Activity context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;
        activity = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.activity_update_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // 90% of screen width, e.g. 1080 pixels gives 972.
        p.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(p);
        titleView = (TextView) findViewById(R.id.activity_update_tv1);
        // Appending an empty string shows the text null rather than failing when the title is
        // null.
        titleView.setText(title + "");
        messageView = (TextView) findViewById(R.id.activity_update_tv2);
        contentLayout = (RelativeLayout) findViewById(R.id.activity_update_rl);
        messageView.setText(message + "");

        if(upgradeListener == null) {
            this.upgradeListener = new CancelClickListener(this);
        }

        if(confirmListener == null) {
            this.confirmListener = new DismissClickListener(this);
        }
        // Only the content layout gets a click handler, so tapping there is the way the dialog
        // closes.
        contentLayout.setOnClickListener(confirmListener);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
