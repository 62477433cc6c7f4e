/*
 * Builds a two-choice picture dialog. The Builder stores listeners for picking an existing picture
 * and for taking a new one, and create() inflates caramer_dialog into a CustomDialog themed with
 * R.style.Dialog. Each button's click is relayed to its listener with the dialog: selecting a
 * picture is reported as BUTTON_POSITIVE and taking one as BUTTON_NEGATIVE. The dialog can be
 * dismissed by the back key or a tap outside.
 */
package com.tormevik.wash.pub.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tormevik.wash.pub.R;

public class CaramerDialog extends Dialog {

    public CaramerDialog(Context context) {
        super(context);
    }

    public CaramerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        /**
         * Either listener may stay null, in which case create() attaches no click handler and that
         * button does nothing when tapped.
         */
        private DialogInterface.OnClickListener selectPic, takePic;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the listener of the select picture button
         */
        public Builder setSelectPicButton(DialogInterface.OnClickListener listener) {
            this.selectPic = listener;
            return this;
        }

        /**
         * Set the listener of the take picture button
         */
        public Builder setTakePicButton(DialogInterface.OnClickListener listener) {
            this.takePic = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.caramer_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (selectPic != null) {
                ((Button) layout.findViewById(R.id.selectPic))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // Nothing here dismisses the dialog; the listener gets it as its
                                // first argument and must close it itself.
                                selectPic.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            if (takePic != null) {
                ((Button) layout.findViewById(R.id.takePic))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                takePic.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            dialog.setContentView(layout);
            // Unlike BcDialog, cancelling is allowed, so a user can leave without either listener
            // being called.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
