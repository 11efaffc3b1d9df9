/*
 * Collects sign-up details, checks them on the device and passes them to a SignUpPresenter, which
 * reports back through the SignUpView callbacks this activity implements. When launched with
 * "name" and "email" extras it prefills the name and email fields. showProgress and hideProgress
 * switch the spinner and the submit button together, and a result code of 20 opens a bottom sheet
 * while any other code shows the message in a snackbar.
 */
package com.quabemex.app.quabemex;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quabemex.app.quabemex.Fragment.BottomSheetDiloagfragment.BottomSheet3DialogFragment;
import com.quabemex.app.quabemex.SignUp.SignUpPresenter;
import com.quabemex.app.quabemex.SignUp.SignUpPresenterImp;
import com.quabemex.app.quabemex.SignUp.SignUpView;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.ValidationUtils;

public class SingnUpActivity extends AppCompatActivity implements SignUpView,View.OnClickListener {
    private EditText emailET,phoneEt,fNameET,lNameET,passwordET;
    private Button signup;
    private SignUpPresenter presenter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singn_up);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("You're almost there...");

        // The presenter gets this activity as its view, so its callbacks land in the methods
        // below.
        presenter=new SignUpPresenterImp(this);
        emailET=findViewById(R.id.email);
        phoneEt=findViewById(R.id.phone);
        fNameET=findViewById(R.id.fname);
        lNameET=findViewById(R.id.lname);
        passwordET=findViewById(R.id.password);
        signup=findViewById(R.id.signup);
        progressBar=findViewById(R.id.progressBar);

        signup.setOnClickListener(this);


        if (getIntent().getStringExtra("name")!=null){
            // Splits on single spaces: only the first word becomes the first name and the second
            // word the last name, and any later words are dropped. The email is prefilled only
            // when a name extra is present.
            String []name=getIntent().getStringExtra("name").split(" ");
            fNameET.setText(name[0]);
            if (name.length>1){
                lNameET.setText(name[1]);
            }
            emailET.setText(getIntent().getStringExtra("email"));

        }

    }




    /**
     * Each of these error callbacks marks its own field with empty error text.
     */
    @Override
    public void setEmailError() {
        emailET.setError("");
    }

    @Override
    public void setPhoneError() {
        phoneEt.setError("");

    }

    @Override
    public void setfNameError() {
        fNameET.setError("");
    }

    @Override
    public void setlNameError() {
        lNameET.setError("");
    }

    @Override
    public void setpasswordError() {
        passwordET.setError("");
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // The button is disabled while a request is running, which blocks a second submit;
        // hideProgress enables it again.
        signup.setEnabled(false);
    }


    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        signup.setEnabled(true);
    }

    @Override
    public void snackBarShow(String msg, int code) {

        // On code 20 the message is ignored and the bottom sheet opens; every other code, listed
        // or not, shows the message in a snackbar anchored to the phone field.
        switch (code){
            case 20:

                BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheet3DialogFragment();
                bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

                break;
            case 40:
                Snackbar.make(phoneEt,msg,Snackbar.LENGTH_SHORT).show();
                break;
            case 41:
                Snackbar.make(phoneEt,msg,Snackbar.LENGTH_SHORT).show();
                break;
            case 42:
                Snackbar.make(phoneEt,msg,Snackbar.LENGTH_SHORT).show();
                break;
            case 43:
            default:
                Snackbar.make(phoneEt,msg,Snackbar.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void setfinish() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.signup:
                // The && chain stops at the first check that fails, so later fields are not
                // checked and the network check runs only after every field passes.
                if (ValidationUtils.validateField(fNameET)&&
                        ValidationUtils.validateField(lNameET)&&
                        ValidationUtils.isValidMail(emailET.getText().toString(),emailET,this)&&
                        ValidationUtils.validateMobile(phoneEt,true)&&ValidationUtils.validatePassword(passwordET,true)&&
                        ValidationUtils.isSimpleNetworkAvailable(this)){

                    // The trimmed phone number is stored before the presenter is called.
                    UserCreadentials.setPhoneDilog(this,phoneEt.getText().toString().trim());

                    // Email, phone and first name are trimmed, but the last name and password are
                    // passed as typed.
                    presenter.validateCredentials(this,
                            emailET.getText().toString().trim(),phoneEt.getText().toString().trim(),fNameET.getText().toString().trim(),
                            lNameET.getText().toString(),
                            passwordET.getText().toString()

                            );

                }

                break;

            default:
                break;
        }
    }

    /**
     * Builds a bottom-aligned, full-width OTP dialog that cannot be cancelled with back or an
     * outside touch, so only the cancel text dismisses it. The window settings are applied after
     * show(), and the dim-behind flag is cleared so the screen behind is not darkened.
     */
    private void otpVerification(int animationSource) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.otp_dilog_layout);
        dialog.setCancelable(false);


        EditText edOtp = dialog.findViewById(R.id.otpET);
        Button btnDone = dialog.findViewById(R.id.ok);
        TextView cancelTV=dialog.findViewById(R.id.cancelTv);
        ProgressBar progressBardilog = dialog.findViewById(R.id.progresbarDilog);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = animationSource;

    }




}
