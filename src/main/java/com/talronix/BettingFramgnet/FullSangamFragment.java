/*
 * Shows a full sangam bet form for one market: the user picks an open pana and a close pana from a
 * searchable dialog, enters points, and the fragment checks them against limits, betting status
 * and wallet balance before posting the bet. The market and game ids arrive through the
 * constructor and are kept in the arguments bundle so onCreate can restore them. onCreateView
 * looks up the views in init, requests the number list, and subscribes in mutablelivedata to the
 * profile, number-list, admin-limit and wallet streams of a DataViewModel. Those observers fill
 * the fields that singleValidation later reads. A successful bet swaps the form for a success card
 * and plays a sound.
 */
package com.talronix.BettingFramgnet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Activity.HomePageActivity;
import com.talronix.AdapterClasses.NumberListAdapterSecond;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameNumberModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;
import com.talronix.RoomDatabase.ProfileDetailListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.talronix.Utility.GameNumberList;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullSangamFragment extends Fragment implements View.OnClickListener {
    View view;
    Button succesBtnFullSangam;
    TextView todayDatefullSnagam;
    CardView successFullSangamBat;
    TextView fullSangamOpenPana;
    RecyclerView searchListRecycler;
    TextView fullSangmaClosePana;
    TextView fullSangamBtn;
    String status;
    String memberId;
    MediaPlayer mediaPlayer;
    ProgressBar progressBar;
    String number1;
    String points1;
    String number2;
    LinearLayout parentHalfSangam;
    EditText fullSangamPoints;
    /**
     * Tells which pana text view the dialog selection fills: 1 for open, 2 for close. It is set
     * just before showDialog opens the list.
     */
    int type;
    ArrayAdapter<String> adapter;

    DataViewModel mainViewModel;
    ImageView titleicon;
    String number = "";
    String edttype = "";
    /**
     * Handed to the dialog's adapter; it is replaced whenever the single-pana observer delivers a
     * non-null list, so it stays empty until then.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    List<GameNumberModel> gameNumberModels2 = new ArrayList<>();
    /**
     * Sent as the bet type argument of sangamBat.
     */
    String bettype = "FullSangamBatType";
    NumberListAdapterSecond numberListAdapter;
    TextView toolbarTitle;
    Dialog dialog;
    private RoomViewModel noteViewModel;
    /**
     * Used both as the toolbar title and as the game name sent with the bet.
     */
    String gameName = "FullSangam";
    /**
     * Both limits start at 0 and change only from admin details; while both are 0, any positive
     * entry fails the maximum check (points 50 > 0), while points 0 passes both.
     */
    private int minimumbettingamount = 0;
    int maximumbettingamount = 0;
    /**
     * Empty until the profile observer fills it, so validation refuses bets until the profile
     * reports "Active".
     */
    String bettingstatus = "";
    ImageView successIconWithdraw;
    public TextView wallet_balanceToolbar;
    /**
     * These ids are restored from the "ids" arguments in onCreate and passed to sangamBat with
     * every bet.
     */
    String marketId;
    String gameId;
    String gameChoiceId;
    String marketName;
    String marketStatus;

    public FullSangamFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * Puts the five values into the arguments bundle in a fixed order that onCreate reads back by
     * index; the direct field assignments alone would be lost when the system recreates the
     * fragment through the empty constructor.
     */
    public FullSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        Bundle arguments = new Bundle();
        arguments.putStringArray("ids", new String[]{marketId, gameId, gameChoiceId, marketName, marketStatus});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The indexes must match the array order built in the five-argument constructor.
        String[] ids = getArguments().getStringArray("ids");
        marketId = ids[0];
        gameId = ids[1];
        gameChoiceId = ids[2];
        marketName = ids[3];
        marketStatus = ids[4];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_full_sangam, container, false);
        // The member id comes from the "CustomerDetails" preferences, or an empty string if none
        // was saved; it identifies the bettor in sangamBat.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // init must run first, because the wallet observer in mutablelivedata and the date line
        // below write into views that it looks up.
        init();
        singleDigite();
        mutablelivedata();
        Calendar calendar = Calendar.getInstance();
        // Formats today's date in the device locale's full style, with weekday, day, month and
        // year.
        String currnetDate = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        todayDatefullSnagam.setText(currnetDate);

        return view;
    }

    public void init() {
        successIconWithdraw = view.findViewById(R.id.successIconWithdraw);
        progressBar = new ProgressBar(getActivity());
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(gameName);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The profile observer uses this Room view model to store the fetched profile.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        parentHalfSangam = view.findViewById(R.id.parentHalfSangam);
        successFullSangamBat = view.findViewById(R.id.successFullSangamBat);
        succesBtnFullSangam = view.findViewById(R.id.succesBtnFullSangam);
        todayDatefullSnagam = view.findViewById(R.id.todayDatefullSnagam);
        fullSangamOpenPana = view.findViewById(R.id.fullSangamOpenPana);
        fullSangmaClosePana = view.findViewById(R.id.fullSangmaClosePana);
        fullSangamBtn = view.findViewById(R.id.fullSangamBtn);
        fullSangamPoints = view.findViewById(R.id.fullSangamPoints);
        successFullSangamBat = view.findViewById(R.id.successFullSangamBat);
        // All four clickable views route to this fragment's onClick, which switches on the view
        // id.
        fullSangamOpenPana.setOnClickListener(this);
        fullSangmaClosePana.setOnClickListener(this);
        fullSangamBtn.setOnClickListener(this);
        succesBtnFullSangam.setOnClickListener(this);
    }

    /**
     * Requests the game number list and stores it in GameNumberList when the status is "success".
     * Any other status shows a toast, and an unsuccessful HTTP response is ignored.
     */
    public void singleDigite() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getGameNumber();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Callbacks can arrive after the fragment has left its activity; returning early
                // avoids building toasts without a context.
                if (getContext() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        GameNumberList.setGameNumberList(response.body().getNumberList());
                    } else {
                        Toast.makeText(getActivity(), "List Can Not Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                Toast.makeText(getActivity(), "Network Conneciton Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Subscribes to four view-model streams tied to the view's lifecycle. Each observer only
     * copies data into fields or views, so validation depends on them having delivered first.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Only the first profile entry is used, for both the balance and the betting
                // status.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                    // The balance string is kept in the static HomePageActivity.wallet_amt, which
                    // singleValidation parses as the available amount, and is also pushed into
                    // FetchDataRepository.walletbalance.
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus();
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);
                }
            }
        });
        mainViewModel.getsinglepana().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                if (gameNumberModels1 != null) {
                    gameNumberModels = gameNumberModels1;
                } //list of single digits and pana
            }
        });
        // This observer and the wallet one are bound to this fragment's view, so they end with
        // it.
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    // A limit that fails to parse as an integer is skipped and the earlier value
                    // stays; if the minimum parses but the maximum does not, only the minimum
                    // changes.
                    try {
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());
                    } catch (Exception e) {

                    }
                }
            }
        });

        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The balance is shown with a rupee sign, so "500" becomes "₹500".
                    wallet_balanceToolbar.setText("₹" + s);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Handles both the form's own views and the row clicks forwarded by the dialog adapter.
        switch (v.getId()) {
            case R.id.fullSangmaClosePana:
                type = 2;
                showDialog();
                break;
            case R.id.fullSangamOpenPana:
                type = 1;
                showDialog();
                break;
            case R.id.fullSangamBtn:
                singleValidation();
                break;
            // A dialog row click: its tag holds a position in the static list held by
            // NumberListAdapterSecond, and the number at that position becomes the selection.
            case R.id.selectLayout:
                int pos = (int) v.getTag();
                String number = NumberListAdapterSecond.list.get(pos).getNumber();
                // type decides which field takes the number; any other value leaves both fields
                // and the dialog as they are.
                if (type == 1) {
                    fullSangamOpenPana.setText(number);
                    dialog.hide();
                } else if (type == 2) {
                    fullSangmaClosePana.setText(number);
                    dialog.hide();
                }
                break;
            // Leaves the screen by finishing the host activity, then stops the success sound
            // started in bettingFullSangam.
            case R.id.succesBtnFullSangam:
                successFullSangamBat.setVisibility(View.GONE);
                getActivity().finish();
                mediaPlayer.stop();
                break;
        }
    }

    /**
     * Builds a new dialog on every open, with a fresh adapter over the current gameNumberModels
     * and this fragment's onClick as the row handler, so a list that arrived after the last
     * opening is shown.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searcable_spinner_row);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        EditText editText = dialog.findViewById(R.id.editSearch);
        searchListRecycler = dialog.findViewById(R.id.searchListRecycler);

        numberListAdapter = new NumberListAdapterSecond(getActivity(), gameNumberModels, this::onClick);
        searchListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        searchListRecycler.setAdapter(numberListAdapter);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit reruns the adapter's filter with the full text typed so far.
                numberListAdapter.getFilter().filter(s);
            }
        });


    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty points, inactive betting,
     * below minimum, above maximum, no open pana, no close pana, then balance. For example, with
     * limits 10 and 5000 and a wallet of "500", points "600" pass the limits and both selections,
     * but 600 > 500 gives the insufficient-amount toast. Points "500" are accepted because the
     * comparison is less than or equal.
     */
    public void singleValidation() {
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);

        number1 = fullSangamOpenPana.getText().toString().trim();
        number2 = fullSangmaClosePana.getText().toString().trim();
        points1 = fullSangamPoints.getText().toString().trim();

        if (points1.isEmpty()) {
            fullSangamPoints.setError("Please enter amount");
        } else if (!bettingstatus.equalsIgnoreCase("Active")) {
            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();
        } else if (Integer.parseInt(points1) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum Betting Amt ₹" + minimumbettingamount, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points1) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (number1.isEmpty()) {
            Toast.makeText(getContext(), "Please select single digit number for betting", Toast.LENGTH_SHORT).show();
        } else if (number2.isEmpty()) {
            Toast.makeText(getContext(), "Please select single pana number for betting", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points1) <= currentAmount) {
            bettingFullSangam();
        } else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-reads the three inputs, shows the progress dialog, and posts the bet with the member,
     * market and game ids.
     */
    private void bettingFullSangam() {
        number1 = fullSangamOpenPana.getText().toString().trim();
        number2 = fullSangmaClosePana.getText().toString().trim();
        points1 = fullSangamPoints.getText().toString().trim();
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.sangamBat(memberId, marketId, marketName, gameName, gameId, gameChoiceId, number1, number2, bettype, points1);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (getContext() == null) return;
                // The progress dialog is hidden before any status check, so it closes on every
                // response that gets past the context check.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Statuses are compared ignoring case. Statuses other than success, Failure
                    // and closed, and HTTP errors, produce no message.
                    if (status.equalsIgnoreCase("success")) {
                        successFullSangamBat.setVisibility(View.VISIBLE);
                        parentHalfSangam.setVisibility(View.GONE);
                        mutablelivedata();
                        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                        mediaPlayer.start();
                    } else if (status.equalsIgnoreCase("Failure")) {
                        // A Failure status shows the server's own message text.
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    } else if (status.equalsIgnoreCase("closed")) {
                        Toast.makeText(getContext(), "you can bet only on open time", Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // On a network failure only the progress dialog closes and a toast appears; the
                // inputs stay as entered for another try.
                if (getContext() == null) return;
                progressBar.hideDiaolg();
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
