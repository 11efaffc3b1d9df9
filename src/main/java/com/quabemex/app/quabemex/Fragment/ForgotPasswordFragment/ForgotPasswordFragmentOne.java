/*
 * Takes the phone number for a password reset, asks the server to send a code to it, and on
 * success hands over to ForgotPasswordFragmentTwo. The number is saved through Utils.setOtpPhone
 * before the swap, because the next fragment reads it back from there rather than receiving it as
 * an argument. onClick runs validation and a network check first, so forgotPassword is reached
 * only with a number ValidationUtils accepts.
 */
package com.quabemex.app.quabemex.Fragment.ForgotPasswordFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.ForgotPasswordActivity;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragmentOne extends Fragment implements View.OnClickListener{

    private EditText phoneEt;
    private Button sendBtn;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.forgot_password_fragment_one_layout, container, false);
        ((ForgotPasswordActivity) getActivity()).getSupportActionBar().setTitle("Forgot Password");
        sendBtn = rootview.findViewById(R.id.sendBtn);
        phoneEt = rootview.findViewById(R.id.phoneEt);
        progressBar = rootview.findViewById(R.id.progressBar);
        sendBtn.setOnClickListener(this);
        return rootview;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendBtn:
                // The && short-circuits, so the network check runs only once the number passes
                // validation.
                if (ValidationUtils.validateMobile(phoneEt, true) && ValidationUtils.isSimpleNetworkAvailable(getActivity())) {
                    forgotPassword();
                }
                break;
        }
    }

    private void forgotPassword() {
        progressBar.setVisibility(View.VISIBLE);
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        // Sent as typed, without trimming, and the same untrimmed text is what gets saved for the
        // next step.
        params.put("phone", phoneEt.getText().toString());
        Call<String> call = apiServices.forgotPassword(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Hidden before the status is checked, so every response ends the spinner.
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.getInt("code") == 20) {
                            // Saved before the fragment swap because ForgotPasswordFragmentTwo
                            // reads this value when it sends the reset.
                            Utils.setOtpPhone(getActivity(),phoneEt.getText().toString());
                            // addToBackStack lets Back return to this phone screen; a 200 with any
                            // code other than 20 leaves the user here with no message.
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                    .replace(R.id.Container, new ForgotPasswordFragmentTwo()).addToBackStack(null).commit();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if(response.code() == 422){
                    // A 422 is reported without reading the error body, so every error code gets
                    // the same message.
                    Utils.showSnackbar(phoneEt,"Check phone Number !");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showSnackbar(phoneEt, "Could not reach the server, please try again");
            }
        });


    }
}
