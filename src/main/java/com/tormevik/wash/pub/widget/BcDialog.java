/*
 * Builds a confirm-style dialog. The nested Builder collects button labels, click listeners and a
 * message, then create() inflates the dialog_with_style layout into a CustomDialog themed with
 * R.style.Dialog. Each button's view click is forwarded to the caller's DialogInterface listener,
 * along with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, so the caller decides whether to
 * dismiss. A label left null hides its button, and the finished dialog cannot be cancelled by the
 * back key or an outside touch. BcDialog itself only passes its constructors through, and create()
 * returns a CustomDialog, not a BcDialog.
 */
package com.tormevik.wash.pub.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tormevik.wash.pub.R;

public class BcDialog extends Dialog {

    public BcDialog(Context context) {
        super(context);
    }

    public BcDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private String strMessage;
        /**
         * Title TextView from the inflated layout; create() looks it up on first use and then
         * writes the message into it.
         */
        private TextView textMessage;
        /**
         * Each listener receives the dialog and a button constant. When one is null, its button
         * still shows its label but clicks do nothing.
         */
        private DialogInterface.OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the positive button text and its listener
         */
        public Builder setPositiveButton(String positiveButtonText,
                DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and its listener
         */
        public Builder setNegativeButton(String negativeButtonText,
                DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Unlike the button setters this returns void, so it cannot sit in a call chain and must
         * be called on the Builder separately before create().
         */
        public void setMessage(String strMessage) {
            this.strMessage = strMessage;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_with_style, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null label takes the button out of the layout. A label without a listener leaves a
            // visible button that ignores clicks.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.btnOk))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnOk))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    // The dialog captured here is the final local from create(),
                                    // so the listener can dismiss exactly the dialog it belongs
                                    // to.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.btnCancle))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btnCancle))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button hide it together with the divider line
                layout.findViewById(R.id.btnCancle).setVisibility(View.GONE);
                layout.findViewById(R.id.vLine).setVisibility(View.GONE);
            }
            // set the message text
            if (strMessage != null && !strMessage.isEmpty()) {
                if(textMessage==null){
                    textMessage = (TextView) layout.findViewById(R.id.textTitle);
                }
                textMessage.setText(strMessage);
            } else {
                if(textMessage==null){
                    textMessage = (TextView) layout.findViewById(R.id.textTitle);
                }
                textMessage.setText(strMessage);
            }
            dialog.setContentView(layout);
            // Together with the next line, this leaves the buttons' listeners, or code calling
            // dismiss(), as the only way to close the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

    }
}
