/*
 * Collects a six-digit payment password through six one-digit boxes, checks it against the value
 * passed in the "numString" extra, and on a match asks the server to verify it. Text watchers move
 * focus forward as each box fills. Key listeners handle Delete by clearing the current box, or the
 * previous one if the current box is already empty, and they set the matching delN flag so that
 * box's watcher keeps focus there. Enter on the sixth box joins the boxes and calls getJsonData.
 * getJsonData posts a Base64-encoded request, closes the screen on the success code and routes to
 * login on the relogin code.
 */
package com.tormevik.wash.pub.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormevik.wash.pub.R;
import com.tormevik.wash.pub.base.BaseActivity;
import com.tormevik.wash.pub.base.ExpressApplication;
import com.tormevik.wash.pub.base.StrUtils;
import com.tormevik.wash.pub.bean.BeanAalance;
import com.tormevik.wash.pub.tools.YbdBase64;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PayCodeConfrimActivity extends BaseActivity {
    private TextView title;
    private ImageView leftBack;
    private EditText    num1, num2, num3, num4, num5, num6;
    private int number1, number2, number3, number4, number5, number6;
    /**
     * Comes from the launching intent's "numString" extra. It stays "" only when there is no
     * intent; getStringExtra gives null when the extra is absent, and then the comparison on Enter
     * can never match.
     */
    String mForceNumber = "";

    /**
     * Built on Enter from the six boxes as shown and sent to the server as the password.
     */
    String mCurrentNumber = "";

    /**
     * Box N's flag is set by a key listener just before that listener clears box N. Box N's
     * watcher reads the flag, keeps focus on box N instead of treating the change as new input,
     * and resets the flag.
     */
    private boolean del1 = false, del2 = false, del3 = false, del4 = false, del5 = false, del6 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code_confrim);
        // The extra is read before initView, so mForceNumber is set before any listener can
        // compare against it.
        if (getIntent() != null) {
            mForceNumber = getIntent().getStringExtra("numString");
        }
        initView();
    }

    @Override
    protected void initView() {
        title = (TextView) findViewById(R.id.textTitleName);
        title.setText("Y豆支付密码");
        leftBack = (ImageView) findViewById(R.id.imgBack);
        num1 = (EditText) findViewById(R.id.et_num1_2);
        num2 = (EditText) findViewById(R.id.et_num2_2);
        num3 = (EditText) findViewById(R.id.et_num3_2);
        num4 = (EditText) findViewById(R.id.et_num4_2);
        num5 = (EditText) findViewById(R.id.et_num5_2);
        num6 = (EditText) findViewById(R.id.et_num6_2);

        // Cursors are hidden and num1 takes focus first, so input always starts at the leftmost
        // box.
        num1.setCursorVisible(false);
        num2.setCursorVisible(false);
        num3.setCursorVisible(false);
        num4.setCursorVisible(false);
        num5.setCursorVisible(false);
        num6.setCursorVisible(false);
        num1.setFocusable(true);
        num1.setFocusableInTouchMode(true);
        num1.requestFocus();
        // Shows the soft keyboard for num1 about 998 ms after setup. The call runs on the Timer's
        // own thread, not the UI thread, and the timer is never cancelled here.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) num1.getContext()
                        .getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(num1, 0);
            }
        }, 998);

        // Must run after all six findViewById calls, because every listener refers to num1 through
        // num6.
        setListener();

    }

    private void setListener() {
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        num1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // number1 is updated only when the box has text, so emptying the box leaves the
                // last digit in number1.
                if (!"".equals(num1.getText().toString())) {
                    number1 = Integer.parseInt(num1.getText().toString());
                }
                // Unlike boxes 2 to 6, num1's watcher moves focus to num2 whenever del1 is not
                // set, even if the box has just become empty.
                if (del1) {
                    num1.setFocusable(true);
                    num1.setFocusableInTouchMode(true);
                    num1.requestFocus();
                    del1 = false;
                } else {
                    num1.clearFocus();
                    num2.setFocusable(true);
                    num2.setFocusableInTouchMode(true);
                    num2.requestFocus();
                }
            }
        });
        num2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Boxes 2 to 5 follow one pattern: when the box fills, store the digit and jump to
                // the next box; when it empties, keep focus here and clear the delete flag if it
                // was set. Example: typing 7 into num2 sets number2 to 7 and moves focus to num3.
                if (!TextUtils.isEmpty(num2.getText().toString())) {
                    int tempNum2 = Integer.parseInt(num2.getText().toString());
                    num2.clearFocus();
                    num3.setFocusable(true);
                    num3.setFocusableInTouchMode(true);
                    num3.requestFocus();
                    if (!"".equals(num2.getText().toString())) {
                        number2 = tempNum2;
                    }
                } else if (del2) {
                    num2.setFocusable(true);
                    num2.setFocusableInTouchMode(true);
                    num2.requestFocus();
                    del2 = false;
                } else {
                    num2.setFocusable(true);
                    num2.setFocusableInTouchMode(true);
                    num2.requestFocus();
                }
            }
        });
        num3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same forward step as num2, landing on num4.
                if (!TextUtils.isEmpty(num3.getText().toString())) {
                    int tempNum3 = Integer.parseInt(num3.getText().toString());
                    num3.clearFocus();
                    num4.setFocusable(true);
                    num4.setFocusableInTouchMode(true);
                    num4.requestFocus();
                    if (!"".equals(num3.getText().toString())) {
                        number3 = tempNum3;
                    }
                } else if (del3) {
                    del3 = false;
                    num3.setFocusable(true);
                    num3.setFocusableInTouchMode(true);
                    num3.requestFocus();
                } else {
                    num3.setFocusable(true);
                    num3.setFocusableInTouchMode(true);
                    num3.requestFocus();
                }
            }
        });
        num4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same forward step as num2, landing on num5.
                if (!TextUtils.isEmpty(num4.getText().toString())) {
                    int tempNum4 = Integer.parseInt(num4.getText().toString());
                    num4.clearFocus();
                    num5.setFocusable(true);
                    num5.setFocusableInTouchMode(true);
                    num5.requestFocus();
                    if (!"".equals(num4.getText().toString())) {
                        number4 = tempNum4;
                    }
                } else if (del4) {
                    del4 = false;
                    num4.setFocusable(true);
                    num4.setFocusableInTouchMode(true);
                    num4.requestFocus();
                } else {
                    num4.setFocusable(true);
                    num4.setFocusableInTouchMode(true);
                    num4.requestFocus();
                }
            }
        });
        num5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same forward step as num2, landing on num6.
                if (!TextUtils.isEmpty(num5.getText().toString())) {
                    int tempNum5 = Integer.parseInt(num5.getText().toString());
                    num5.clearFocus();
                    num6.setFocusable(true);
                    num6.setFocusableInTouchMode(true);
                    num6.requestFocus();
                    if (!"".equals(num5.getText().toString())) {
                        number5 = tempNum5;
                    }
                } else if (del5) {
                    num5.setFocusable(true);
                    num5.setFocusableInTouchMode(true);
                    num5.requestFocus();
                    del5 = false;
                } else {
                    num5.setFocusable(true);
                    num5.setFocusableInTouchMode(true);
                    num5.requestFocus();
                }
            }
        });
        num6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // num6 has no box after it, so filling it keeps focus on num6, where the Enter key
                // is handled.
                if (!TextUtils.isEmpty(num6.getText().toString())) {
                    int tempNum6 = Integer.parseInt(num6.getText().toString());
                    num6.setFocusable(true);
                    num6.setFocusableInTouchMode(true);
                    num6.requestFocus();
                    if (!"".equals(num6.getText().toString())) {
                        number6 = tempNum6;
                    }
                } else if (del6) {
                    num6.setFocusable(true);
                    num6.setFocusableInTouchMode(true);
                    num6.requestFocus();
                    del6 = false;
                } else {
                    num6.setFocusable(true);
                    num6.setFocusableInTouchMode(true);
                    num6.requestFocus();
                }
            }
        });

        // Every key listener returns false, so the key event is not consumed and still reaches the
        // EditText's own handling. On num1 there is no previous box, so Delete on an empty num1
        // only refocuses it.
        num1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ("".equals(num1.getText().toString())) {
                        num1.setFocusable(true);
                        num1.setFocusableInTouchMode(true);
                        num1.requestFocus();
                    } else {
                        // The flag is set before setText so that num1's watcher, which fires
                        // during setText, sees it and keeps focus on num1.
                        del1 = true;
                        num1.setText("");
                    }

                }
                return false;
            }
        });

        // From box 2 onward, Delete on an empty box clears the previous box instead. Example: num1
        // and num2 are filled and focus sits on an empty num3. Delete sets del2 and clears num2,
        // and num2's watcher then keeps focus on num2.
        num2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ("".equals(num2.getText().toString())) {
                        // Setting del1 makes num1's watcher keep focus on num1 rather than sending
                        // it back to num2.
                        del1 = true;
                        num1.setText("");
                    } else {
                        del2 = true;
                        num2.setText("");
                    }
                }
                return false;
            }
        });

        num3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ("".equals(num3.getText().toString())) {
                        del2 = true;
                        num2.setText("");
                    } else {
                        del3 = true;
                        num3.setText("");
                    }
                }
                return false;
            }
        });
        num4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ("".equals(num4.getText().toString())) {
                        del3 = true;
                        num3.setText("");
                    } else {
                        del4 = true;
                        num4.setText("");
                    }
                }
                return false;
            }
        });
        num5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ("".equals(num5.getText().toString())) {
                        del4 = true;
                        num4.setText("");
                    } else {
                        del5 = true;
                        num5.setText("");
                    }
                }
                return false;
            }
        });
        num6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Delete on an empty num6 steps back into num5, matching the other boxes.
                    if ("".equals(num6.getText().toString())) {
                        del5 = true;
                        num5.setText("");
                    } else {
                        del6 = true;
                        num6.setText("");
                    }
                }
                // Enter is checked separately from Delete, so only Enter on num6 submits; Enter on
                // the other boxes does nothing here.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The boxes are read as shown, so a cleared box adds nothing.
                    mCurrentNumber = "" + num1.getText() + num2.getText() + num3.getText() + num4.getText() + num5.getText() + num6.getText();
                    // Example: the boxes hold 1, 2, 3, 4, 5, 6, giving "123456". If "numString"
                    // was "123456", getJsonData runs; any other value shows the mismatch toast and
                    // the boxes stay as they are.
                    if (mCurrentNumber.equals(mForceNumber)) {
                        getJsonData();
                    } else {
                        Toast.makeText(PayCodeConfrimActivity.this, "两次输入不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void getJsonData() {
        if (NetIsOK(this)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("_task", "P_isYdouPassword");
            map.put("password", mCurrentNumber);
            map.put("login_id", getLOGIN_ID());
            // The map is turned into JSON text and then Base64-encoded by YbdBase64 before it goes
            // to isYdouPassword.
            JSONObject jsonObjectGet = new JSONObject(map);
            Call<String> call = ExpressApplication.getApiService().isYdouPassword(YbdBase64.encode
                    (jsonObjectGet.toString()));
            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // A reply counts only if it is successful, has no error body, has a non-null
                    // body and its HTTP code equals StrUtils.reponseCode. Any other reply gets the
                    // same failure toast as a network error.
                    if (response.isSuccessful() && response.errorBody() == null && response.body() != null && response
                            .code() == StrUtils.reponseCode) {
                        // The body is Base64-decoded and parsed with Gson into BeanAalance, and
                        // only its RESP_CODE is read.
                        String respStr = YbdBase64.decode(response.body());
                        Gson gson = new Gson();
                        BeanAalance balance = gson.fromJson(respStr, BeanAalance.class);
                        if (balance.getRESP_CODE().equals(StrUtils.RESP_CODE)) {
                            // On success the screen just finishes, without setting a result for
                            // the caller.
                            PayCodeConfrimActivity.this.finish();
                        } else if (balance.getRESP_CODE().equals(StrUtils.NeedReLoginCODE)) {
                            // On the relogin code this opens LoginActivity with the login-needed
                            // state and closes this screen.
                            goToActivity(StrUtils.LOGINSTATE, StrUtils.LOGINNEED, LoginActivity.class);
                            PayCodeConfrimActivity.this.finish();
                        } else {
                            toastMessageError("检验失败");
                        }
                    } else {
                        toastMessageError("检验失败");
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures show the same message as rejected replies, so the user
                    // cannot tell the two apart.
                    toastMessageError("检验失败");
                }

            });
        }
    }
}
