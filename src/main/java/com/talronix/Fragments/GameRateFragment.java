/*
 * Loads the game rate list from the server once, when the view is created, and shows it in a
 * vertical RecyclerView through GameRateAdapter. A progress dialog covers the request. The
 * callbacks do nothing once the fragment has lost its context, and a non-success status only shows
 * a toast.
 */
package com.talronix.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.AdapterClasses.GameRateAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameRateModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameRateFragment extends Fragment {
    RecyclerView recyclerViewRateList;
    LinearLayout layout;
    LinearLayoutManager llm;
    GameRateAdapter adapter;
    View view;
    ProgressBar progressBar;
    String status;
    List<GameRateModel> list = new ArrayList<>();

    public GameRateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_game_rate, container, false);
        init();
        return view;
    }

    private void init() {
        // Clears the static flag on HomePageActivity while this screen is shown.
        HomePageActivity.isHomeFragment = false;
        recyclerViewRateList = view.findViewById(R.id.recyclerViewRateList);
        layout = view.findViewById(R.id.layout);
        // The empty listener makes the root layout clickable, so taps on it are consumed there.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        progressBar = new ProgressBar(getActivity());
        gameRate();
    }

    private void gameRate() {
        progressBar.showDialog();

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getGameRateList();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // After the fragment is detached, the callback returns before touching the list or
                // views, leaving the dialog as it is.
                if (getContext() == null) return;
                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        // Each successful response replaces the list, and a new layout manager and
                        // adapter are built around it.
                        list = response.body().getGameRateList();
                        llm = new LinearLayoutManager(getContext());
                        recyclerViewRateList.setLayoutManager(llm);
                        adapter = new GameRateAdapter(list,getContext());
                        recyclerViewRateList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(getContext(), "No Any List", Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached for both "success" and other statuses, and for non-2xx responses, so the
                // dialog closes whenever the screen is still there.
                progressBar.hideDiaolg();
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

}
