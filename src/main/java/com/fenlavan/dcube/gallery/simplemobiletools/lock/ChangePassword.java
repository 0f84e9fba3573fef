/*
 * Runs a calculator-style keypad screen that sets a new four-digit lock password in two entries.
 * Digit buttons append to inputField, and a TextWatcher on that field does most of the work. The
 * first four-digit entry is kept in firstPassword and the field is cleared. The second entry is
 * compared with it and, on a match, written to Prefs under "password". After every change,
 * calculate() parses the field into result, and the screen finishes once the stored password
 * equals that number's text or the typed string; the '=' button repeats the same check using
 * dialogs.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.lock;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import app.settings.store.Prefs;
import app.ads.ui.AdManager;
import com.locker.app.core.common.base.BaseActivity;
import com.locker.app.core.common.callback.AdClosedCallback;
import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.fenlavan.dcube.gallery.simplemobiletools.activity.MainActivity;

import java.text.DecimalFormat;

public class ChangePassword extends BaseActivity {
    /**
     * Null until the first four-digit entry is captured; the next four-digit entry is compared
     * against it, and nothing in this class sets it back to null.
     */
    public String firstPassword;
    /**
     * Built in onCreate with "#.##########": at most ten fraction digits and no trailing zeros, so
     * 1234.0 becomes "1234" and result can be compared with a stored PIN string.
     */
    public DecimalFormat decimalFormat;
    public ImageView dotButton, clearButton;
    /**
     * Filled only by a calculate() call made while result already holds a number; a parse failure
     * makes it 0.
     */
    public double operand;
    public EditText inputField;  // Input for change password
    public TextView infoTextView, equalButton, clearTextButton, titleView;
    /**
     * NaN means "nothing parsed yet", which makes the next calculate() read the whole field into
     * result; the watcher resets it to NaN whenever the stored password does not match.
     */
    public double result = Double.NaN;
    /**
     * Only '+', '-', '*' or '/' make calculate() change result; the watcher writes '0', which
     * applies none of them.
     */
    public char operator;
    public TextView zeroButton, zeroZeroButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton; // All Buttons
    public String TAG = "ChangePassword";

    /**
     * Shows a non-cancellable dialog from password_set_alert_layout with subText in tvMsg; its OK
     * button is the only way to close it and does nothing else.
     */
    public void showAlert(String subText) {
        DialogPlusBuilder dialogPlus = DialogPlus.newDialog(this);
        dialogPlus.setContentHolder(new ViewHolder(R.layout.password_set_alert_layout));
        dialogPlus.setCancelable(false);
        final DialogPlus dialog = dialogPlus.create();
        dialog.show();
        Button yesQuit = (Button) dialog.findViewById(R.id.btnOkay);
        yesQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
        tvMsg.setText(subText);
    }

    /**
     * Works in two modes, chosen by result. While result is NaN, the whole field is parsed, e.g.
     * "0123" gives 123.0, and an empty or bad string leaves it NaN. Otherwise the field becomes
     * operand (0 if unparsable), the field is emptied, and operator is applied, e.g. result 12,
     * operator '*', field "3" gives 36.
     */
    public void calculate() {
        if (Double.isNaN(result)) {
            try {
                result = Double.parseDouble(inputField.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (operand == 0.0D)
                operand = Double.parseDouble("0.0");
            try {
                operand = Double.parseDouble(inputField.getText().toString());
                // Emptying the field fires the TextWatcher again, so this call re-enters
                // afterTextChanged with an empty string.
                inputField.setText(null);
            } catch (NumberFormatException e) {
                operand = 0;
            }
            if(operator=='+'){
                result+=operand;

            }else if(operator=='-'){
                result-=operand;

            }else if(operator=='*'){
                result*=operand;

            }else if(operator=='/'){
                result/=operand;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decimalFormat = new DecimalFormat("#.##########");
        setContentView(R.layout.activity_lock);
        // Places a banner ad into the layoutAds container of activity_lock.
        AdManager.controller.showBanner(this, (FrameLayout) findViewById(R.id.layoutAds));

        Prefs.getString(ChangePassword.this, "password");
        // A non-empty stored "password" means one already exists, so the opening message asks for
        // a new one instead of a first one.
        if (!Prefs.getString(ChangePassword.this, "password").equals("")) {
            showAlert("Setup New password");

        } else {
            showAlert("Please set password");
        }
        inputField = (EditText) findViewById(R.id.editText);
        infoTextView = (TextView) findViewById(R.id.infoTextView);
        dotButton = (ImageView) findViewById(R.id.tv_Dot);
        zeroButton = (TextView) findViewById(R.id.tv_Zero);
        zeroZeroButton = (TextView) findViewById(R.id.tv_Doublezero);
        oneButton = (TextView) findViewById(R.id.tv_One);
        twoButton = (TextView) findViewById(R.id.tv_Two);
        threeButton = (TextView) findViewById(R.id.tv_Three);
        fourButton = (TextView) findViewById(R.id.tv_Foure);
        fiveButton = (TextView) findViewById(R.id.tv_Five);
        sixButton = (TextView) findViewById(R.id.tv_Six);
        sevenButton = (TextView) findViewById(R.id.tv_Seven);
        eightButton = (TextView) findViewById(R.id.tv_Eight);
        nineButton = (TextView) findViewById(R.id.tv_Nine);
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        equalButton = (TextView) findViewById(R.id.iv_Equal);
        clearTextButton = (TextView) findViewById(R.id.tv_Clear);
        titleView = (TextView) findViewById(R.id.title);

        // Each keypad listener appends to the field through setText, which triggers the
        // TextWatcher below on every press. "00" adds two digits at once and can jump the length
        // from 3 to 5.
        dotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputField.setText(inputField.getText() + ".");
            }
        });

        zeroButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                inputField.setText(inputField.getText() + "0");
            }
        });

        zeroZeroButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "00");
            }
        });

        oneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "1");
            }
        });

        twoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "2");
            }
        });
        threeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "3");
            }
        });

        fourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "4");
            }
        });

        fiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "5");
            }
        });
        sixButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "6");
            }
        });
        sevenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "7");
            }
        });

        eightButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                inputField.setText(inputField.getText() + "8");
            }
        });

        nineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputField.setText(inputField.getText() + "9");
            }
        });


        // Validates length 4 and runs the same two-step match as the TextWatcher, but with
        // dialogs; on the first round, a dialog's OK button stores firstPassword.
        equalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String typed = null;

                // Any length other than 4 only warns; the stored-password check further down still
                // runs.
                if (inputField.length() != 4) {
                    showAlert("Password length must be 4");
                } else {
                    // firstPassword is taken when OK is tapped, not when '=' is pressed, so the
                    // field's text at that moment is what gets stored.
                    if (firstPassword == null) {
                        DialogPlusBuilder dialogPlus = DialogPlus.newDialog(ChangePassword.this);
                        dialogPlus.setContentHolder(new ViewHolder(R.layout.password_set_alert_layout));
                        dialogPlus.setCancelable(false);
                        final DialogPlus dialog = dialogPlus.create();
                        dialog.show();
                        Button okay = (Button) dialog.findViewById(R.id.btnOkay);
                        okay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                firstPassword = inputField.getText().toString();
                                inputField.setText("");
                                infoTextView.setText("");
                                dialog.dismiss();
                            }
                        });
                        TextView tvMsg = (TextView) dialog.findViewById(R.id.tvMsg);
                        tvMsg.setText(" Enter your password again and press '=' to confirm and Enter into Locker.");
                    } else {
                        // Keeps the raw text before calculate() runs, so a PIN with leading zeros
                        // can still match: "0123" is kept as typed, while the formatted number
                        // reads "123".
                        typed = inputField.getText().toString();
                        calculate();
                        if (firstPassword.equals(inputField.getText().toString()) || firstPassword.equals(decimalFormat.format(result))) {
                            Prefs.putString(ChangePassword.this, "password", inputField.getText().toString());
                            showAlert("Password change");
                        } else {
                            showAlert("Password does not match try again!");
                        }
                    }
                }
                String infoText = "new pass";

                Log.d(TAG, infoText);

                // result may already hold the number parsed above. In that case this call reads
                // the field into operand and empties it instead.
                calculate();
                // The exit depends on Prefs. With a match and no SecurityAnswer, an icon ad is
                // shown and AdClosedCallback receives this activity. With a SecurityAnswer set,
                // the screen simply finishes.
                if (Prefs.getString(ChangePassword.this, "password").equals(decimalFormat.format(result)) || Prefs.getString(ChangePassword.this, "password").equals(typed)) {
                    if (Prefs.getString(ChangePassword.this, "SecurityAnswer").equals("")) {
                        AdManager.controller.showIconAd(ChangePassword.this, new AdClosedCallback(this, ChangePassword.this));
                    } else {
                        finish();
                    }
                } else {
                    // On no match, infoTextView echoes the parsed number (blank for NaN), and
                    // result and operator are reset so the next calculate() parses afresh.
                    infoTextView.setText(Double.isNaN(result) ? "" : decimalFormat.format(result));
                    result = Double.NaN;
                    operator = '0';
                }


            }
        });

        // Deletes the last character. On an already empty field it instead resets result and
        // operand to NaN and clears both text views.
        clearTextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (inputField.getText().length() > 0) {
                    Editable text = inputField.getText();
                    inputField.setText(text.subSequence(0, text.length() - 1));
                } else {
                    result = Double.NaN;
                    operand = Double.NaN;
                    inputField.setText("");
                    infoTextView.setText("");
                }
            }
        });

        // Backspace only; unlike tv_Clear, it never touches result or operand.
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (inputField.getText().length() > 0) {
                    Editable text = inputField.getText();
                    inputField.setText(text.subSequence(0, text.length() - 1));
                }
            }
        });

        ((EditText) findViewById(R.id.editText)).addTextChangedListener(new TextWatcher() {
            // Runs after every change, including the setText calls from the keypad and from this
            // method itself. Clearing the field re-enters it with an empty string, where
            // calculate() finds nothing to parse and leaves result NaN.
            public void afterTextChanged(Editable editable) {
                // The confirmed PIN as text: the number drops a leading 0
                String typed = null;
                // More than four characters, e.g. "00" pressed at length 3, discards the whole
                // entry.
                if (inputField.length() > 4) {
                    showAlert("Password length must be 4");
                    inputField.setText("");
                } else if (inputField.length() == 4) {
                    // The first complete entry is stored silently and the title switches to
                    // confirmation; emptying the field here triggers this watcher again.
                    if (firstPassword == null) {
                        firstPassword = inputField.getText().toString();
                        inputField.setText("");
                        infoTextView.setText("");
                        titleView.setText("Confirm Password");
                    } else {
                        typed = inputField.getText().toString();
                        // On a match the new PIN is saved immediately and a toast, not a dialog,
                        // reports it.
                        if (firstPassword.equals(inputField.getText().toString()) || firstPassword.equals(decimalFormat.format(result))) {
                            Prefs.putString(ChangePassword.this, "password", inputField.getText().toString());
                            Toast.makeText(ChangePassword.this, "Change Password Sucessfully", Toast.LENGTH_SHORT).show();
                        } else {
                            showAlert("Password does not match try again!");
                        }
                    }

                }

                String infoText = "new pass";

                Log.d(TAG, infoText);

                // After a save, Prefs "password" equals typed, so the branch below opens
                // MainActivity when SecurityAnswer is empty and finishes either way.
                calculate();
                if (Prefs.getString(ChangePassword.this, "password").equals(decimalFormat.format(result)) || Prefs.getString(ChangePassword.this, "password").equals(typed)) {
                    if (Prefs.getString(ChangePassword.this, "SecurityAnswer").equals("")) {
                        startActivity(new Intent(ChangePassword.this, MainActivity.class));
                    }
                    finish();
                } else {
                    // On a partial entry, the digits so far appear in infoTextView as a number,
                    // e.g. "007" shows "7".
                    infoTextView.setText(Double.isNaN(result) ? "" : decimalFormat.format(result));
                    result = Double.NaN;
                    operator = '0';
                }


            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives when the app's UI leaves the screen, so the PIN screen
        // closes rather than staying half-filled in the background.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            finish();
        }
    }
}
