/*
 * Shows the list of roulette games fetched from the server and sends taps to the betting screen or
 * to one of two history screens. onCreateView inflates the layout, init wires the toolbar and
 * click listeners and starts the fetch, and mutablelivedata subscribes to profile details and the
 * wallet balance. A successful fetch stores the games in the list field, which onClick then
 * indexes using the tapped view's tag. The adapter gets this fragment's onClick as its listener,
 * so row taps and the two history buttons all reach the same method.
 */
package com.talronix.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.BettingRouletteActivity;
import com.talronix.Activity.RouletteTransactionHistoryActivity;
import com.talronix.Activity.RouletteWinnigNumberHistory;
import com.talronix.AdapterClasses.RouttetGameAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Models.RouttetGameModel;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouttetFragment extends Fragment implements View.OnClickListener {
    View view;
    TextView historyRouletteBid,rouletteWinningNumber,toolbarTitle;
    RecyclerView recyclerView;
    LinearLayoutManager llm;
    ProgressBar progressBar;
    RouttetGameAdapter adapter;
    List<RouttetGameModel> list = new ArrayList<>();
    String status;
    View.OnClickListener onClickListener;
    int position;
    DataViewModel mainViewModel;
    private RoomViewModel noteViewModel;
    /**
     * Static, so it is shared by every instance and reassigned on each init call; the wallet
     * observer writes into whichever view it holds last.
     */
    public static TextView wallet_balanceToolbar;
    /**
     * Copied from the tapped game as strings and passed on as extras when betting opens.
     */
    String batOpenTime,batCloseTime,duration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_routtet, container, false);
        // init must run before mutablelivedata, because the observers use noteViewModel and
        // wallet_balanceToolbar, which init assigns.
        init();
        mutablelivedata();
        return view;
    }

    public void init(){
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Roulette Game");
        // Scoped to this fragment, so repeated calls on the same fragment return the same
        // instance.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        // A method reference to this fragment's onClick, handed to the adapter so that row taps
        // arrive with the button clicks.
        onClickListener= this::onClick;
        progressBar = new ProgressBar(getActivity());
        recyclerView = view.findViewById(R.id.routtetRecyclerView);
        historyRouletteBid = view.findViewById(R.id.historyRouletteBid);
        rouletteWinningNumber = view.findViewById(R.id.rouletteWinningNumber);
        historyRouletteBid.setOnClickListener(this);
        rouletteWinningNumber.setOnClickListener(this);

        // Runs on every onCreateView, so recreating the view fetches the list again.
        getGameList();
    }


    private void getGameList() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getRouttetGameList();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The reply can arrive after the fragment has detached; getContext is null then,
                // and the callback returns before touching any view.
                if (getContext() == null) return;
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Only a status equal to "success", in any letter case, fills the list; any
                    // other status shows a toast, and a non-successful HTTP reply shows nothing.
                    if (status.equalsIgnoreCase("success")) {
                        // Replaces the list field, so onClick later indexes into the same list the
                        // new adapter shows.
                        list = response.body().getRouttetGameList();
                        // A new layout manager and adapter are built on each successful reply
                        // rather than reused.
                        llm = new LinearLayoutManager(getContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new RouttetGameAdapter(getContext(), list,onClickListener);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }  else {
                        Toast.makeText(getContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                } 
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.routtetTopLayout) {
            // The tag must be an Integer holding a valid index into list, or the cast or get
            // throws.
            position = (int) v.getTag();
            // String.valueOf turns a null getter result into the text "null" instead of throwing.
            batOpenTime = String.valueOf(list.get(position).getGameOpenTime());
            batCloseTime = String.valueOf(list.get(position).getGameCloseTime());
            duration = String.valueOf(list.get(position).getDuration());
            String gamdid = String.valueOf(list.get(position).getGameid());
            // Active opens betting, Close shows a toast, and Removed or any other status does
            // nothing.
            if (list.get(position).getGameActiveStatus().equalsIgnoreCase("Active")) {
                Intent intent= new Intent(getActivity(), BettingRouletteActivity.class);
                intent.putExtra("batOpenTime",batOpenTime);
                intent.putExtra("batCloseTime",batCloseTime);
                intent.putExtra("duration",duration);
                // Extra keys are spelled as shown, "gamdid" included; the receiving activity must
                // read the same keys.
                intent.putExtra("gamdid",gamdid);
                startActivity(intent);
            } else if (list.get(position).getGameActiveStatus().equalsIgnoreCase("Close")) {
                Toast.makeText(getContext(), "Betting Open Coming Soon Please Wait", Toast.LENGTH_LONG).show();
            }else if (list.get(position).getGameActiveStatus().equalsIgnoreCase("Removed")) {

            }

        }else if (v.getId() == R.id.rouletteWinningNumber){
            Intent intent= new Intent(getActivity(), RouletteWinnigNumberHistory.class);
            startActivity(intent);
        }else if (v.getId() == R.id.historyRouletteBid){
            Intent intent= new Intent(getActivity(), RouletteTransactionHistoryActivity.class);
            startActivity(intent);
        }
    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The view is the lifecycle owner here, so this observer goes with the view that
        // onCreateView made.
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // A null or empty list is skipped; otherwise the whole list is wrapped into one
                // table object and inserted through the Room view model.
                if (profileDetailsModals !=null && profileDetailsModals.size()>0){
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                }
            }
        });

        // Observed with the fragment as owner, not its view, so this subscription lasts until the
        // fragment itself is destroyed.
        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s !=null){
                    // The balance string is shown after the escaped symbol in the literal, e.g.
                    // "250" becomes that symbol followed by 250.
                    wallet_balanceToolbar.setText("\u20b9"+s);
                }

            }
        });
    }


}
