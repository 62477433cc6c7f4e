/*
 * Builds an AlertDialog with a numeric password field for the pay password. setPositiveButton
 * stores the button label and the callback. create then makes a new EditText, so each dialog
 * starts empty, and the positive button passes whatever was typed to the callback.
 */
package com.tormevik.wash.pub.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

/**
 * Asks for the beans pay password and hands the typed text to the positive button's callback.
 */
public class CustomDialog {

    public static class Builder {
        private final Activity activity;
        private String positiveText;
        /**
         * Set only through setPositiveButton; the positive click calls it, so that must come
         * before create.
         */
        private callBackResult callBack;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setPositiveButton(String text, callBackResult callBack) {
            this.positiveText = text;
            this.callBack = callBack;
            return this;
        }

        public Dialog create() {
            final EditText password = new EditText(activity);
            // The number variation hides the digits and asks for a numeric keypad.
            password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Input stops at StrUtils.passwordLength characters.
            password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(StrUtils.passwordLength)});
            return new AlertDialog.Builder(activity)
                    .setTitle("请输入支付密码")
                    .setView(password)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The text may be empty; no length check is made before the callback.
                            callBack.doResult(password.getText().toString());
                        }
                    })
                    .create();
        }

        public interface callBackResult {
            /**
             * Receives the raw typed text from the password field.
             */
            void doResult(String result);
        }
    }
}
