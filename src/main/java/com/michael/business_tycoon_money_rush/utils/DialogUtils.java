/*
 * Static helpers that reshape a Dialog's window: a transparent background, a size given as
 * fractions of the visible screen area with a chosen gravity, or a fixed pixel size centred with
 * no dimming behind.
 */
package com.michael.business_tycoon_money_rush.utils;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

    public static void setTransperentDialog(Dialog dialog){
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
    /**
     * Width and height are fractions of the visible display frame, cast down to int: a 1080 by
     * 1920 frame with ratios 0.8 and 0.5 gives 864 by 960 pixels.
     */
    public static void setDialogLocationAndSize(Dialog dialog,float widthRatio,float heightRatio,int location){

        Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = location;

        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        window.setLayout((int)(displayRectangle.width() * widthRatio),
                (int)(displayRectangle.height() * heightRatio));

        // Writes the params back so the gravity set above takes effect.
        window.setAttributes(wlp);
    }

    public static void setDialogCommonBehaviour(Dialog dialog,int width,int height){
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        setTransperentDialog(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Width and height here are absolute pixel sizes or layout constants, not ratios.
        window.setLayout(width, height);
        window.setAttributes(wlp);
    }
}
