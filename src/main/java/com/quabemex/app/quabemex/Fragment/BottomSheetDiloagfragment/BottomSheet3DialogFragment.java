/*
 * Runs the one-time-code step of sign-in in a bottom sheet. The typed code is checked with the
 * server together with the phone number saved earlier. On success, the login token that comes back
 * is used to fetch the user's vehicles. otpVerification stores the returned user details and then
 * calls findVehicleList, which decides whether MainActivity or CreateManufactureActivity opens.
 * One progress bar is shared by both requests: the first request shows it and whichever step ends
 * the chain hides it. Resend asks the server for a new code for the same saved phone number and
 * leaves the typed code alone.
 */
package com.quabemex.app.quabemex.Fragment.BottomSheetDiloagfragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.CreateManufactureActivity;
import com.quabemex.app.quabemex.MainActivity;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.Model.VehicleModelList;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BottomSheet3DialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private EditText otpEt;
    private TextView cancelTv;
    private Button okbtn;
    private TextView resendTv;
    /**
     * Shared by otpVerification and findVehicleList, so one spinner covers both network calls in
     * turn.
     */
    private ProgressBar progressBar;


    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Views are looked up on contentView itself, so they are found before setContentView
        // attaches it to the dialog.
        View contentView = View.inflate(getContext(), R.layout.otp_dilog_layout, null);
        otpEt = contentView.findViewById(R.id.otpET);
        cancelTv = contentView.findViewById(R.id.cancelTv);
        okbtn = contentView.findViewById(R.id.ok);
        resendTv = contentView.findViewById(R.id.resendotpTv);
        progressBar = contentView.findViewById(R.id.progresbarDilog);
        dialog.setContentView(contentView);

        // All three clickable views share this fragment as listener; onClick tells them apart by
        // view id.
        okbtn.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        resendTv.setOnClickListener(this);
    }

    /**
     * The progress bar shown here is hidden on a 422, a failure or an unexpected 200 in this method;
     * on a 200 with code 20 it stays visible until findVehicleList gets its response.
     */
    private void otpVerification() {
        progressBar.setVisibility(View.VISIBLE);
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        // The code is trimmed so spaces typed around it are not sent; the phone comes from what
        // UserCreadentials saved earlier, not from any field in this sheet.
        params.put("otp", otpEt.getText().toString().trim());
        params.put("phone", UserCreadentials.getPhoneDilog(getActivity()));
        // The response body arrives as a plain String and is parsed by hand with JSONObject below.
        Call<String> call = apiServices.otpverification(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // Credentials are saved before the code is checked, so any 200 body with a
                        // "user" object is stored whatever its code. A missing "user" key throws
                        // JSONException, and then nothing is saved, the vehicle list is not loaded
                        // and the progress bar is hidden.
                        JSONObject jsonObjectUser = jsonObject.getJSONObject("user");
                        UserCreadentials.setUserCredentials(getActivity(), jsonObjectUser.getString("first_name"), jsonObjectUser.getString("last_name"),
                                jsonObjectUser.getString("email"), jsonObjectUser.getString("phone"), jsonObjectUser.getString("remember_digest"));

                        // The user details must be saved before findVehicleList runs, because that
                        // request reads the remember_digest stored just above.
                        if (code == 20) {
                            findVehicleList();
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                    }

                } else if (response.code() == 422) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // A 422 carries its JSON in errorBody rather than body(), so it is read as
                        // raw bytes and parsed separately; that read is where the IOException can
                        // come from.
                        JSONObject jsonObject = new JSONObject(new String(response.errorBody().bytes()));
                        int errorCode = jsonObject.getInt("code");
                        switch (errorCode) {
                            case 41:
                                // Code 41 marks the input field so the user can retype; 43 only
                                // shows a toast, and any other code is ignored, with the spinner
                                // already hidden.
                                otpEt.setError("Wrong otp !");
                                break;
                            case 43:
                                Toast.makeText(getActivity(), "Invalid user !", Toast.LENGTH_SHORT).show();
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
            case R.id.cancelTv:
                // Cancel only dismisses the sheet; no call is cancelled here.
                getDialog().dismiss();
                break;
            case R.id.ok:
                // OK sends whatever is in the field, with no local check that it is filled in.
                otpVerification();
                break;
            case R.id.resendotpTv:
                resendOtp();
            default:
                break;
        }
    }


    /**
     * Server code 20 means the vehicles came back and MainActivity opens; 21 means the user has none
     * yet, so the user is sent to CreateManufactureActivity. Other codes and failures leave the sheet
     * open; a failure says so.
     */
    private void findVehicleList() {
        ApiServices apiservices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> params = new HashMap<>();
        // The request is authorised by the remember_digest that otpVerification stored just before
        // calling this method.
        params.put("remember_digest", UserCreadentials.getRememberDigest(getActivity()));
        Call<VehicleModelList> call = apiservices.vehicleList(params);
        call.enqueue(new Callback<VehicleModelList>() {
            @Override
            public void onResponse(Call<VehicleModelList> call, Response<VehicleModelList> response) {
                // Hidden before any status check, so every response ends the spinner whatever its
                // status or code.
                progressBar.setVisibility(View.GONE);
                // A 2xx other than 200 passes isSuccessful but leads to nothing further.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        if (response.body().getCode() == 20) {
                            getDialog().dismiss();
                            if (Utils.getUserVehicleList(getActivity()) != null) {
                                List<Vehicle> list = new ArrayList<>();
                                // The fetched list becomes the base and the stored vehicles are
                                // appended after it; for example, 2 fetched plus 3 stored saves a
                                // list of 5 with the fetched ones first.
                                list = response.body().getVehicles();
                                list.addAll(Utils.getUserVehicleList(getActivity()));
                                Utils.setUserVehicleList(getActivity(), list);

                            } else {
                                Utils.setUserVehicleList(getActivity(), response.body().getVehicles());
                            }
                            // The flags start MainActivity as a fresh task, so Back cannot return
                            // to the login screens.
                            startActivity(new Intent(getActivity(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } else if (response.body().getCode() == 21) {
                            getDialog().dismiss();
                            // No task flags are set here, so the earlier screens stay on the back
                            // stack beneath CreateManufactureActivity.
                            startActivity(new Intent(getActivity(), CreateManufactureActivity.class));
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<VehicleModelList> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Could not reach the server, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows "OTP SENT" when the server accepted the request and says it was not sent for an error
     * status; a network failure shows nothing.
     */
    private void resendOtp() {
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        // Uses the same saved phone as otpVerification, so both requests name the same number.
        params.put("phone", UserCreadentials.getPhoneDilog(getActivity()));
        Call<String> call = apiServices.resendOtp(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Toast.makeText(getActivity(), response.isSuccessful() ? "OTP SENT" : "OTP not sent, please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
