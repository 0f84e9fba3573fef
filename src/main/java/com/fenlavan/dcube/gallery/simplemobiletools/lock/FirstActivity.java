/*
 * Runs a numeric keypad screen that works like a calculator display and also acts as a four-digit
 * PIN lock. Each key press rewrites the EditText, and the TextWatcher on it drives the logic. On
 * first use it takes a PIN, asks for it again and saves it under Prefs key "password"; after that,
 * each four-digit entry is compared with the saved PIN. calculate() parses the field into
 * firstOperand, and both the raw text and its DecimalFormat form are compared with the PIN. A
 * match creates a directory and shows an ad with an AdCallback; a mismatch shows the number in
 * infoText and resets the operands.
 */
package com.fenlavan.dcube.gallery.simplemobiletools.lock;

import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ui.input.KeypadHelper;
import app.ads.ui.AdManager;
import app.base.ThemeActivity;
import app.locker.gallery.vault.core.callbacks.AdCallback;
import app.locker.gallery.vault.core.callbacks.BackPressCallback;
import app.settings.store.Prefs;
import app.settings.store.ThemeColors;

import com.fenlavan.dcube.gallery.simplemobiletools.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.text.DecimalFormat;

public class FirstActivity extends ThemeActivity {

    /**
     * NaN means no number is held: calculate() parses the field into this only while it is NaN,
     * and otherwise treats the field as the second operand. Resets write NaN back.
     */
    public double firstOperand = Double.NaN;
    public double secondOperand;
    /**
     * Arithmetic runs only for '+', '-', '*' or '/'. The resets store '0', which, like the default
     * char, makes calculate() leave firstOperand unchanged.
     */
    public char operator;
    public LinearLayout passcodeLayout;
    public EditText passwordInput;
    public TextView infoText, titleText;
    public ImageView dotButton, clearIcon;
    public TextView zeroButton, doubleZeroButton, oneButton, twoButton, threeButton, fourButton, fiveButton, sixButton, sevenButton, eightButton, nineButton, equalsButton, clearButton;
    public DecimalFormat decimalFormat;
    /**
     * Static, so every instance shares it. It is set when a correct PIN starts the unlock path and
     * cleared in onResume, so folder creation and the ad run once per resume even though the
     * watcher fires again.
     */
    public static boolean hiddenFolderReady;
    /**
     * Null until the first four digits are typed during setup. It then holds that PIN until the
     * confirmation entry is compared with it, and goes back to null on a mismatch.
     */
    public String firstEntry;

    /**
     * Shows a non-cancelable DialogPlus with the given message; only its OK button dismisses it.
     */
    public void showAlert(String str)
    {
        final DialogPlusBuilder builder = DialogPlus.newDialog(FirstActivity.this);
        builder.setContentHolder(new ViewHolder(R.layout.password_set_alert_layout));
        builder.setCancelable(false);
        final DialogPlus dialog = builder.create();
        dialog.show();

        final TextView tvTitle=(TextView) dialog.findViewById(R.id.tvMsg);
        tvTitle.setText(str);
        final Button btnOK=(Button) dialog.findViewById(R.id.btnOkay);
        btnOK.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Works in two modes keyed on firstOperand. While it is NaN, the field text becomes the first
     * number; a parse failure leaves it NaN. Once it holds a number, the field is read as
     * secondOperand and combined using the pending operator.
     */
    public void calculate() {
        // Set the firstOperand on first number entry
        if (Double.isNaN(firstOperand)) {
            try {
                firstOperand = Double.parseDouble(passwordInput.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On all other entries, apply the pending operation
        } else {
            double result = 0d;

            if (secondOperand == 0) {
                String str = "0.0";
                secondOperand = Double.parseDouble(str);
            }
            try {
                // Clearing the field with setText(null) re-enters the text watcher with empty text
                // before the operator is checked.
                secondOperand = Double.parseDouble(passwordInput.getText().toString());
                passwordInput.setText(null);

            } catch (NumberFormatException np) {
                // An empty or non-numeric field counts as 0.
                secondOperand = 0d;
            }
            if (operator == '+') {
                result = firstOperand + secondOperand;
            } else if (operator == '-') {
                result = firstOperand - secondOperand;
            } else if (operator == '*') {
                result = firstOperand * secondOperand;
            } else if (operator == '/') {
                // Dividing by 0 gives Infinity or NaN under double arithmetic instead of throwing.
                result = firstOperand / secondOperand;
            } else {
                // For any other operator, including the '0' stored by the resets, firstOperand
                // keeps its value.
                return;
            }

            firstOperand = result;

        }
    }

    @Override
    public void onBackPressed()
    {
        // Back presses go to AdManager.controller.showIconAd with a BackPressCallback for this
        // activity, not to the default finish.
        AdManager.controller.showIconAd(this,new BackPressCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Up to ten fraction digits with no trailing zeros, so a parsed 1234.0 formats as "1234"
        // and can be compared directly with a stored PIN string.
        decimalFormat = new DecimalFormat("#.##########");
        setContentView(R.layout.activity_lock);
        AdManager.controller.showBanner(this, (FrameLayout) findViewById(R.id.layoutAds));

        if (Prefs.getString(this, "password").equals("")) {
        }
        passcodeLayout = findViewById(R.id.lout_main_passcode);
        passwordInput = findViewById(R.id.editText);
        infoText = findViewById(R.id.infoTextView);

        dotButton = findViewById(R.id.tv_Dot);
        zeroButton = findViewById(R.id.tv_Zero);
        doubleZeroButton = findViewById(R.id.tv_Doublezero);
        oneButton = findViewById(R.id.tv_One);
        twoButton = findViewById(R.id.tv_Two);
        threeButton = findViewById(R.id.tv_Three);
        fourButton = findViewById(R.id.tv_Foure);
        fiveButton = findViewById(R.id.tv_Five);
        sixButton = findViewById(R.id.tv_Six);
        sevenButton = findViewById(R.id.tv_Seven);
        eightButton = findViewById(R.id.tv_Eight);
        nineButton = findViewById(R.id.tv_Nine);
        clearIcon = findViewById(R.id.iv_clear);
        equalsButton = findViewById(R.id.iv_Equal);
        clearButton = findViewById(R.id.tv_Clear);
        titleText = findViewById(R.id.title);
        getIntent().getStringExtra("screen");
        passcodeLayout.setBackgroundColor(ThemeColors.getBackgroundColor(FirstActivity.this));


        // Each key builds new text through KeypadHelper.appendText into a fresh StringBuilder and
        // writes it back with setText, so every press also runs the TextWatcher below.
        dotButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, ".");
            passwordInput.setText(sb.toString());
        });
        zeroButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "0");
            passwordInput.setText(sb.toString());
        });
        doubleZeroButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "00");
            passwordInput.setText(sb.toString());
        });
        oneButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "1");
            passwordInput.setText(sb.toString());
        });

        twoButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "2");
            passwordInput.setText(sb.toString());
        });
        threeButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "3");
            passwordInput.setText(sb.toString());
        });

        fourButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "4");
            passwordInput.setText(sb.toString());
        });
        fiveButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "5");
            passwordInput.setText(sb.toString());
        });

        sixButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "6");
            passwordInput.setText(sb.toString());
        });
        sevenButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "7");
            passwordInput.setText(sb.toString());
        });

        eightButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "8");
            passwordInput.setText(sb.toString());
        });
        nineButton.setOnClickListener(v -> {
            StringBuilder sb = new StringBuilder();
            KeypadHelper.appendText(passwordInput, sb, "9");
            passwordInput.setText(sb.toString());
        });



        // Same PIN check as the watcher, but triggered by '='; typed stays null unless a PIN is
        // saved and four characters are entered.
        equalsButton.setOnClickListener(v -> {
            String typed = null;
            // A wrong length is rejected, and the field is cleared, before any PIN comparison.
            if (passwordInput.length() != 4) {
                showAlert("Password length must be 4");
                passwordInput.setText("");
            } else if (Prefs.getString(FirstActivity.this, "password").equals("")) {
                final DialogPlusBuilder builder = DialogPlus.newDialog(FirstActivity.this);
                builder.setContentHolder(new ViewHolder(R.layout.password_set_alert_layout));
                builder.setCancelable(false);
                final DialogPlus dialog = builder.create();
                dialog.show();

                final TextView title=(TextView) dialog.findViewById(R.id.tvMsg);
                title.setText("Enter your password again and press '=' to confirm and Enter into Locker.");
                final Button btnOK=(Button) dialog.findViewById(R.id.btnOkay);
                // Saves whatever the field holds when OK is pressed, not the text at the moment
                // '=' was tapped.
                btnOK.setOnClickListener(view -> {
                    Prefs.putString(FirstActivity.this, "password", FirstActivity.this.passwordInput.getText().toString());
                    FirstActivity.this.passwordInput.setText("");
                    FirstActivity.this.infoText.setText("");
                    dialog.dismiss();
                });
            } else {
                typed = passwordInput.getText().toString();
                calculate();
                // Two forms are compared because parsing drops leading zeros. For example, a
                // stored "0123" parses to 123 and formats as "123", so only the raw text can match
                // it.
                if (!Prefs.getString(FirstActivity.this, "password").equals(passwordInput.getText().toString()) && !Prefs.getString(FirstActivity.this, "password").equals((decimalFormat.format(firstOperand)))) {
                    showAlert("Password does not match try again!");
                }
            }
            calculate();
            // equals(null) is false, so when typed is null only the formatted number can match. A
            // mismatch shows the number and starts a fresh calculation.
            if (!Prefs.getString(FirstActivity.this, "password").equals((decimalFormat.format(firstOperand))) && !Prefs.getString(FirstActivity.this, "password").equals(typed)) {
                infoText.setText(Double.isNaN(firstOperand) ? "" : decimalFormat.format(firstOperand));

                firstOperand = Double.NaN;
                operator = '0';
            } else if (Prefs.getString(this, "SecurityAnswer").equals("")) {
            }

        });
        // Deletes one character; on an already empty field it instead clears both operands and the
        // info text.
        clearButton.setOnClickListener(v -> {
            if (passwordInput.getText().length() > 0) {
                Editable ediText = passwordInput.getText();
                passwordInput.setText(ediText.subSequence(0, ediText.length() - 1));
            } else {
                firstOperand = Double.NaN;
                secondOperand = Double.NaN;
                passwordInput.setText("");
                infoText.setText("");
            }
        });

        // Only deletes the last character; unlike the clear button, it never resets the operands.
        clearIcon.setOnClickListener(v -> {
            if (passwordInput.getText().length() > 0) {
                Editable ediText = passwordInput.getText();
                passwordInput.setText(ediText.subSequence(0, ediText.length() - 1));
            }
        });

        ((EditText) findViewById(R.id.editText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed PIN as text, once a PIN is saved: the number drops a leading 0
                String typed = null;
                // Input longer than four characters is rejected. The setText("") re-enters this
                // watcher with an empty field.
                if (passwordInput.length() > 4) {
                    showAlert("Password length must be 4");
                    passwordInput.setText("");
                } else if (passwordInput.length() == 4) {
                    // First pass of setup: the first PIN is taken and the field is cleared for the
                    // confirmation entry.
                    if (Prefs.getString(FirstActivity.this, "password").equals("") && firstEntry == null) {
                        // The first PIN is kept until it is typed again
                        firstEntry = FirstActivity.this.passwordInput.getText().toString();
                        FirstActivity.this.passwordInput.setText("");
                        FirstActivity.this.infoText.setText("");
                        FirstActivity.this.titleText.setText("Confirm Password");
                    } else if (Prefs.getString(FirstActivity.this, "password").equals("")) {
                        typed = passwordInput.getText().toString();
                        // The PIN is saved only when the confirmation equals firstEntry; a
                        // mismatch restarts setup from the first entry.
                        if (firstEntry.equals(typed)) {
                            Prefs.putString(FirstActivity.this, "password", typed);
                        } else {
                            showAlert("Password does not match try again!");
                            firstEntry = null;
                            FirstActivity.this.titleText.setText(R.string.enter_password);
                        }
                    } else {
                        // A PIN is saved: this calculate() fills firstOperand from the four
                        // digits, which is usually NaN here because the previous keystroke's reset
                        // left it so.
                        typed = passwordInput.getText().toString();
                        calculate();
                        if (!Prefs.getString(FirstActivity.this, "password").equals(passwordInput.getText().toString()) && !Prefs.getString(FirstActivity.this, "password").equals((decimalFormat.format(firstOperand)))) {
                            showAlert("Password does not match try again!");
                        }
                    }
                }
                // Runs on every change. With firstOperand still NaN, it parses the field, so the
                // number shows in infoText after each digit. With firstOperand already set, it
                // reads the field as the second operand and clears it.
                calculate();

                // typed is non-null only for a four-digit entry, so shorter input can match only
                // through the formatted number.
                if (!Prefs.getString(FirstActivity.this, "password").equals((decimalFormat.format(firstOperand))) && !Prefs.getString(FirstActivity.this, "password").equals(typed)) {
                    infoText.setText(Double.isNaN(firstOperand) ? "" : decimalFormat.format(firstOperand));
                    firstOperand = Double.NaN;
                    operator = '0';
                } else if (!hiddenFolderReady) {
                    // Correct password: prepare the hidden folder once, then continue after the ad
                    hiddenFolderReady = true;
                    // mkdirs also creates any missing parent directories; an existing directory is
                    // left as it is.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + ".VideoHidden");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // Continuing after a correct PIN is left to the ad controller through an
                    // AdCallback for this activity.
                    AdManager.controller.showIconAd(FirstActivity.this, new AdCallback(FirstActivity.this));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets a correct PIN run the folder and ad path again each time the
        // screen returns to the foreground.
        hiddenFolderReady = false;
    }


}
