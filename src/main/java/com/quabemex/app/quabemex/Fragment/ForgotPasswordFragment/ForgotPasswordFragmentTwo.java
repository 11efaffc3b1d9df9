/*
 * Second step of the password reset: the user enters the code received and a new password. Both
 * are sent with the phone number the first step saved through Utils.setOtpPhone. Input and network
 * checks in onClick gate resetPassword. A server code of 20 finishes the whole
 * ForgotPasswordActivity, closing this fragment and the one beneath it. For a 422, the error body
 * is decoded to read its code.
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
import android.widget.Toast;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.ForgotPasswordActivity;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragmentTwo extends Fragment implements View.OnClickListener {


    private EditText otpEt;
    private EditText newPasswordEt;
    private Button resetPasswordBtn;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.forgot_password_fragment_two_layout, container, false);
        ((ForgotPasswordActivity) getActivity()).getSupportActionBar().setTitle("Reset Password");
        otpEt = rootview.findViewById(R.id.otpET);
        newPasswordEt = rootview.findViewById(R.id.newPasswordET);
        resetPasswordBtn = rootview.findViewById(R.id.resetPasswordBtn);
        progressBar = rootview.findViewById(R.id.progressBar);
        resetPasswordBtn.setOnClickListener(this);
        return rootview;
    }

    private void resetPassword() {
        progressBar.setVisibility(View.VISIBLE);
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        // Read from storage rather than from a field; it holds whatever ForgotPasswordFragmentOne
        // saved before it replaced itself with this fragment.
        params.put("phone", Utils.getOtpPhone(getActivity()));
        // Neither the code nor the new password is trimmed before sending.
        params.put("otp", otpEt.getText().toString());
        params.put("new_password", newPasswordEt.getText().toString());
        Call<String> call = apiServices.resetPassword(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if (response.code() == 200) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.getInt("code") == 20) {
                            // Finishing the activity drops both fragments at once, so no
                            // back-stack pop is needed; other codes on a 200 leave the form as it
                            // is.
                            getActivity().finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 422) {
                    try {
                        // Error statuses put their JSON in errorBody, read here as raw bytes; that
                        // read is where the IOException can come from.
                        JSONObject jsonObject = new JSONObject(new String(response.errorBody().bytes()));
                        int errorCode = jsonObject.getInt("code");
                        switch (errorCode) {
                            // Only code 45 produces a message; any other 422 code is ignored, with
                            // the spinner already hidden above.
                            case 45:
                                Toast.makeText(getActivity(), "Invalid Otp !", Toast.LENGTH_SHORT).show();
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.resetPasswordBtn:
                // Checks run left to right and stop at the first failure: the code field, then the
                // password, then connectivity.
                if (ValidationUtils.validateField(otpEt) && ValidationUtils.validatePassword(newPasswordEt, true)
                        && ValidationUtils.isSimpleNetworkAvailable(getActivity())) {
                    resetPassword();
                }
                break;
            default:
                break;

        }
    }
}
