/*
 * Lets a signed-in member change their password. The old, new and confirmation fields are checked
 * in that order for being non-empty, and then new and confirmation are compared. The first failing
 * check marks its field or shows a toast and stops. When every check passes, the member id from
 * the "CustomerDetails" preferences and the old and new passwords go to the change-password call.
 * A "success" status opens HomePageActivity; any other status text is shown as it is. Three icons
 * each toggle whether their own field masks its text.
 */
package com.talronix.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talronix.Activity.HomePageActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    View view;
    EditText edt_OldPassword, edt_NewPassword, edt_ConfirmNewPassword;
    /**
     * Despite its name, this view is the submit button of this screen; onClick routes it to
     * changePassword.
     */
    TextView btnAddPoints;
    ProgressBar progressBar;

    /**
     * These values are captured, trimmed, on each submit attempt.
     */
    String oldPasswordString, newPasswordString, conPasswordString, memberId;
    LinearLayout layout;
    ImageView imgnewpass, imgoldpass, imgCnewpass;
    SharedPreferences sharedPreferences;


    public ChangePasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // This is the same preferences file the other screens read. memberId becomes the empty
        // string when no id is stored.
        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        progressBar = new ProgressBar(getActivity());
        init();
        return view;
    }

    private void init() {
        // Sets the static flag shared with HomePageActivity to false each time this view is built.
        HomePageActivity.isHomeFragment = false;
        edt_OldPassword = view.findViewById(R.id.edt_OldPassword);
        edt_NewPassword = view.findViewById(R.id.edt_NewPassword);
        edt_ConfirmNewPassword = view.findViewById(R.id.edt_ConfirmNewPassword);
        btnAddPoints = view.findViewById(R.id.btnAddPoints);
        btnAddPoints.setOnClickListener(this);
        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);

        imgoldpass = view.findViewById(R.id.imgoldpass);
        imgoldpass.setOnClickListener(this);

        imgnewpass = view.findViewById(R.id.imgnewpass);
        imgnewpass.setOnClickListener(this);

        imgCnewpass = view.findViewById(R.id.imgCnewpass);
        imgCnewpass.setOnClickListener(this);
    }


    private void changePassword() {
        // Trimming drops leading and trailing spaces, so " abc " is sent as "abc", and a field of
        // only spaces counts as empty.
        oldPasswordString = edt_OldPassword.getText().toString().trim();
        newPasswordString = edt_NewPassword.getText().toString().trim();
        conPasswordString = edt_ConfirmNewPassword.getText().toString().trim();

        if (oldPasswordString.isEmpty()) {
            edt_OldPassword.setError("Enter old password");
        } else if (newPasswordString.isEmpty()) {
            edt_NewPassword.setError("Enter new password");
        } else if (conPasswordString.isEmpty()) {
            edt_ConfirmNewPassword.setError("Enter confirm password");
        } else if (!newPasswordString.equals(conPasswordString)) {
            Toast.makeText(getContext(), "Both password can't match", Toast.LENGTH_SHORT).show();
        } else {
            progressBar.showDialog();
            ApiConfig config = AppConfig.getRetrofit().create(ApiConfig.class);
            // Only the member id, the old password and the new password go to the server.
            Call<DataResponse> call = config.changePassword(memberId, oldPasswordString, newPasswordString);
            call.enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // If the context is gone, returning here skips the toasts, the navigation and
                    // hiding the dialog.
                    if (getContext() == null) return;
                    progressBar.hideDiaolg();
                    if (response.isSuccessful()) {
                        String status = response.body().getStatus();
                        // Compared ignoring case; any other status is shown to the user word for
                        // word as the error.
                        if (status.equalsIgnoreCase("success")) {
                            Toast.makeText(getContext(), "Password change successfully", Toast.LENGTH_SHORT).show();
                            // This fragment's activity is not finished here, so it stays beneath
                            // the new HomePageActivity.
                            startActivity(new Intent(getActivity(), HomePageActivity.class));
                        } else {
                            Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Password can't change", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    if (getContext() == null) return;
                    // The toast is shown before the dialog is hidden; the entered passwords stay
                    // in their fields for a retry.
                    Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                    progressBar.hideDiaolg();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each tapped view has one id, so at most one branch in this method acts per click.
        if (v.getId() == R.id.btnAddPoints) {
            changePassword();
        } else if (v.getId() == R.id.layout) {

        }

        if (v.getId() == R.id.imgoldpass) {
            // A masked field switches to plain text and the icon to checkedd. Any other state,
            // including the plain text set here, switches back to masked with uncheckedd.
            if (edt_OldPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                imgoldpass.setImageResource(R.drawable.checkedd);
                edt_OldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                imgoldpass.setImageResource(R.drawable.uncheckedd);
                edt_OldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

        if (v.getId() == R.id.imgnewpass) {
            // This is the same toggle as for the old password, applied to the new-password field
            // and its icon.
            if (edt_NewPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                imgnewpass.setImageResource(R.drawable.checkedd);
                edt_NewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                imgnewpass.setImageResource(R.drawable.uncheckedd);
                edt_NewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

        if (v.getId() == R.id.imgCnewpass) {
            // This is the same toggle again, for the confirmation field and its icon.
            if (edt_ConfirmNewPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                imgCnewpass.setImageResource(R.drawable.checkedd);
                edt_ConfirmNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                imgCnewpass.setImageResource(R.drawable.uncheckedd);
                edt_ConfirmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

    }
}
