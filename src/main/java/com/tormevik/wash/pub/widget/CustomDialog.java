/*
 * Builds the dialog in code: a white, rounded, vertical panel with the message on top and a
 * horizontal row of buttons below. The negative button is added before the positive one, so it
 * sits on the left. A button whose label was never set is left out. A button without a listener
 * just dismisses the dialog. Each create call builds a new dialog from the stored settings, so one
 * Builder can produce several.
 */
package com.tormevik.wash.pub.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormevik.wash.pub.R;

/**
 * The app's styled dialog. BcDialog and CaramerDialog fill it with their own layouts; the Builder
 * makes a message with up to two buttons (negative left, positive right).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Sizes are given in dp and scaled by density. At density 2.0 the padding is 32px, the
            // minimum width 560px and the corner radius 16px.
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setMinimumWidth((int) (280 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(8 * density);
            root.setBackground(bg);
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.DKGRAY);
            // The message gets 1.5 times the side padding above and below. At density 2.0 that is
            // 48px top and bottom and 32px at the sides.
            text.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
            root.addView(text);
            LinearLayout buttons = new LinearLayout(context);
            // The row is added even when both labels are null, in which case it stays empty.
            root.addView(buttons);
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CustomDialog dialog, LinearLayout buttons, String label,
                               final DialogInterface.OnClickListener listener, final int which) {
            // With no label there is no button, so setting a listener alone shows nothing.
            if (label == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(label);
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setTextColor(Color.parseColor("#44C390"));
            // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so one listener can serve both buttons.
            // A supplied listener must dismiss the dialog itself, because dismissal is automatic
            // only when the listener is null.
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly: two buttons take half each, and a lone
            // button fills the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
