/*
 * A fragment that takes one half-sangam bet for a single market. The user picks a digit and a pana
 * from searchable list dialogs, enters points and submits. The market and game ids pass from the
 * constructor into the arguments Bundle and are read back in onCreate. onCreateView wires the
 * views in init, then mutablelivedata subscribes to DataViewModel LiveData that supplies the
 * number lists, the betting status, the wallet balance and the bet limits. onClick sends field
 * taps to showDialog and submit taps to singleValidation, which runs betting only when every check
 * passes; a successful reply swaps the form for a success card.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.talronix.AdapterClasses.OpenGameListAdapter;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves the pick fields, both submit buttons, the success button and the list rows,
 * because showDialog hands this::onClick to the adapter.
 */
public class HalfSangamFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds "Open" or "Close" and is sent to the server as the bet type; only the radio listener
     * changes it.
     */
    String bettype = "Open";
    int edttype;
    MediaPlayer mediaPlayer;
    DataViewModel mainViewModel;
    TextView toolbarTitle;
    RecyclerView searchListRecycler;
    NumberListAdapterSecond numberListAdapter;
    OpenGameListAdapter openGameAdapter;
    View view;
    TextView HalfSangamOpenDigite;
    TextView HalfSangmaClosePana;
    ImageView titleicon;
    /**
     * Holds the points text of the form validated last; betting sends this value.
     */
    String points1 = "";
    /**
     * number1 and number2 hold the digit and the pana of the form validated last, and betting
     * sends them in that order.
     */
    String number1;
    String number2;
    String number3;
    String number4;
    String points2;
    TextView halfSangamOpenBtn;
    RadioButton open;
    RadioButton close;
    RadioGroup radioGroupHalfSangam;
    String number = "";
    String gameName = "Half Sangam";
    TextView todayDateHalfSangam;
    RelativeLayout halfSangamOpenLayout;
    RelativeLayout halfSangamCloseLayout;
    CardView successHalfSangamBat;
    Button succesBtnHalfSangam;
    ImageView successIconWithdraw;
    TextView HalfSangamCloseDigite;
    TextView HalfSangmaOpenPana;
    TextView halfCloseSangamBtn;
    LinearLayout parentHalfSangam;
    // EditTexts for the open and close bet points

    EditText halfSangamOpenPoints;
    EditText halfSangamClosePoints;


    private RoomViewModel noteViewModel;
    Dialog dialog;
    /**
     * Stays 0 until the admin details arrive. If parsing fails, the earlier value is kept.
     */
    private int minimumbettingamount = 0;
    /**
     * The digit list from getsingledigit, shown by dialogs of type 1 and 3. It stays empty until
     * the LiveData delivers, so a dialog opened before then lists no rows.
     */
    List<GameNumberModel> gameNumberModels = new ArrayList<>();
    /**
     * The pana list from getsinglepana, shown by dialogs of type 2 and 4.
     */
    List<GameNumberModel> gameNumberModels2 = new ArrayList<>();
    List<Integer> numberarrray = new ArrayList<>();
    /**
     * Which field opened the dialog (1 open digit, 2 close pana, 3 close digit, 4 open pana), so a
     * picked row can be written back to that field.
     */
    int type;
    String status;

    ProgressBar progressBar;
    String memberId;

    public TextView wallet_balanceToolbar;
    /**
     * Stays 0 until the admin details arrive, so any positive points fail the maximum check until
     * then; for example, points 10 against a maximum of 0 shows the maximum toast.
     */
    int maximumbettingamount = 0;

    /**
     * Empty until the profile arrives, and singleValidation rejects any bet whose status is not
     * "Active", so early submits get the deactivated message.
     */
    String bettingstatus = "";

    String marketId;
    String gameId;
    String gameChoiceId;
    String marketName;
    String marketStatus;

    public HalfSangamFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    /**
     * Keeps the ids in fields and also in the arguments, so that an instance recreated through the
     * no-argument constructor gets them back in onCreate.
     */
    public HalfSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.gameChoiceId = gameChoiceId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        Bundle arguments = new Bundle();
        // The array order here must match the indexes onCreate reads: market id, game id, game
        // choice id, market name, market status.
        arguments.putStringArray("ids", new String[]{marketId, gameId, gameChoiceId, marketName, marketStatus});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by the five-argument constructor; without them getArguments
        // returns null.
        String[] ids = getArguments().getStringArray("ids");
        marketId = ids[0];
        gameId = ids[1];
        gameChoiceId = ids[2];
        marketName = ids[3];
        marketStatus = ids[4];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_half_sangam, container, false);
        // memberId becomes an empty string when no CustomerId has been stored.
        memberId = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).getString("CustomerId", "");
        // init must run before mutablelivedata, because the observers write to
        // wallet_balanceToolbar and noteViewModel, which init assigns.
        init();
        mutablelivedata();
        // gettig device date
        Calendar calendar = Calendar.getInstance();
        String currnetDate = DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
        todayDateHalfSangam.setText(currnetDate);
        return view;
    }

    public void init() {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The wallet balance view sits inside the toolbar layout, so it is looked up from the
        // toolbar.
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

        parentHalfSangam = view.findViewById(R.id.parentHalfSangam);
        successIconWithdraw = view.findViewById(R.id.successIconWithdraw);

        progressBar = new ProgressBar(getActivity());

        // A RoomViewModel scoped to this fragment; the profile observer stores each profile list
        // through it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        // radio buttons switch between the open and the close bet layout

        radioGroupHalfSangam = view.findViewById(R.id.radioGroupHalfSangam);
        open = view.findViewById(R.id.radioBtnOpnHalfSangam);
        close = view.findViewById(R.id.radioBtnCloseHalfSangam);

        todayDateHalfSangam = view.findViewById(R.id.todayDateHalfSangam);
        successHalfSangamBat = view.findViewById(R.id.successHalfSangamBat);
        succesBtnHalfSangam = view.findViewById(R.id.succesBtnHalfSangam);


        halfSangamOpenLayout = view.findViewById(R.id.halfSangamOpenLayout);
        halfSangamCloseLayout = view.findViewById(R.id.halfSangamCloseLayout);

        HalfSangamOpenDigite = view.findViewById(R.id.HalfSangamOpenDigite);
        HalfSangmaClosePana = view.findViewById(R.id.HalfSangmaClosePana);
        halfSangamOpenBtn = view.findViewById(R.id.halfSangamOpenBtn);
        halfSangamOpenPoints = view.findViewById(R.id.halfSangamOpenPoints);

        HalfSangamCloseDigite = view.findViewById(R.id.HalfSangamCloseDigite);
        HalfSangmaOpenPana = view.findViewById(R.id.HalfSangmaOpenPana);
        halfCloseSangamBtn = view.findViewById(R.id.halfCloseSangamBtn);
        halfSangamClosePoints = view.findViewById(R.id.halfSangamClosePoints);


        HalfSangamOpenDigite.setOnClickListener(this);
        HalfSangmaClosePana.setOnClickListener(this);
        halfSangamOpenBtn.setOnClickListener(this);

        HalfSangamCloseDigite.setOnClickListener(this);
        HalfSangmaOpenPana.setOnClickListener(this);
        halfCloseSangamBtn.setOnClickListener(this);
        radioGroupHalfSangam.setSelected(true);
        succesBtnHalfSangam.setOnClickListener(this);
        // bettype starts as "Open", the form shown first with its button checked, and is changed
        // by this listener; betting() sends whatever it holds at that moment.
        radioGroupHalfSangam.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than the checkedId argument; both name the
                // same button here.
                if (group.getCheckedRadioButtonId() == R.id.radioBtnOpnHalfSangam) {
                    bettype = "Open";

                    halfSangamOpenLayout.setVisibility(View.VISIBLE);
                    halfSangamCloseLayout.setVisibility(View.GONE);
                } else {
                    bettype = "Close";
                    halfSangamOpenLayout.setVisibility(View.GONE);
                    halfSangamCloseLayout.setVisibility(View.VISIBLE);

                }
            }
        });


    }


    /**
     * Each call registers a new set of observers against the view lifecycle owner. It runs from
     * onCreateView and again after each successful bet.
     */
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.profileDetails().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // An empty or null list changes nothing; otherwise the first entry is treated as
                // the member's profile.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    ProfileDetailListTable profileDetailListTable = new ProfileDetailListTable(profileDetailsModals);
                    noteViewModel.InsertProfileDetailList(profileDetailListTable);
                    // wallet_amt is static and shared with HomePageActivity; singleValidation
                    // parses it as an int.
                    HomePageActivity.wallet_amt = profileDetailListTable.getProfileDetailsModals().get(0).getMember_wallet_balance();
                    bettingstatus = profileDetailListTable.getProfileDetailsModals().get(0).getMember_bettingstatus(); // getting betting status

                    // Publishes the balance through the repository's static walletbalance
                    // LiveData.
                    FetchDataRepository.walletbalance.setValue(HomePageActivity.wallet_amt);


                }
            }
        });


        mainViewModel.getsingledigit().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                // A null delivery keeps the list already held.
                if (gameNumberModels1 != null) {
                    gameNumberModels = gameNumberModels1;
                }
            }
        });

        mainViewModel.getsinglepana().observe(getViewLifecycleOwner(), new Observer<List<GameNumberModel>>() {
            @Override
            public void onChanged(List<GameNumberModel> gameNumberModels1) {
                if (gameNumberModels1 != null) {
                    gameNumberModels2 = gameNumberModels1;
                }
            }
        });
        // set wallet amount to toolbar
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // The balance is shown with a rupee sign in front.
                    wallet_balanceToolbar.setText("₹" + s);
                }
            }
        });
        mainViewModel.fetchadmindetailmodel().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    // Both limits are parsed in turn, and a failure is swallowed. If the minimum
                    // parses and the maximum text is not numeric, the minimum is updated while the
                    // maximum keeps its earlier value.
                    try {
                        minimumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMin_betting_rate());
                        maximumbettingamount = Integer.parseInt(adminDetaisModels.get(0).getMaximum_bid_amount());

                    } catch (Exception e) {

                    }


                }

            }
        });


    }

    /**
     * Reads the profile list cached in Room and shows the first member's balance in the toolbar,
     * with no rupee sign.
     */
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(getViewLifecycleOwner(), new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetailListTables) {
                if (profileDetailListTables != null && profileDetailListTables.size() > 0) {
                    // Also overwrites the shared static wallet_amt with the cached balance.
                    HomePageActivity.wallet_amt = profileDetailListTables.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();
                    wallet_balanceToolbar.setText(HomePageActivity.wallet_amt);

                }
            }
        });
    }

    /**
     * Checks run in a fixed order: points present, betting active, minimum, maximum, digit picked,
     * pana picked, wallet enough. The first failing check shows its message and stops. Example:
     * minimum 10, maximum 5000, wallet "200", points "250" passes the first six checks and then
     * gets "Insufficient Amount Wallet".
     */
    public void singleValidation(String type) {

        points1 = halfSangamOpenPoints.getText().toString().trim(); // Getting the open points for further checking and betting
        points1 = halfSangamClosePoints.getText().toString().trim(); // getting the close points for  further checking and betting
        // The comparison ignores case, so the "Open" and "Close" sent by onClick match.
        if (type.equalsIgnoreCase("open")) {
            number1 = HalfSangamOpenDigite.getText().toString().trim();   // open digit
            number2 = HalfSangmaClosePana.getText().toString().trim(); // close pana
            points1 = halfSangamOpenPoints.getText().toString().trim();
        } else if (type.equalsIgnoreCase("close")) {
            number1 = HalfSangamCloseDigite.getText().toString().trim(); // close digit
            number2 = HalfSangmaOpenPana.getText().toString().trim(); // open pana
            points1 = halfSangamClosePoints.getText().toString().trim();
        }
        // wallet_amt must hold an integer string, because it is parsed before any check runs.
        int currentAmount = Integer.parseInt(HomePageActivity.wallet_amt);
        if (points1.isEmpty()) {
            if (type.equalsIgnoreCase("close")) {
                halfSangamClosePoints.setError("Please enter amount");
            } else {
                halfSangamOpenPoints.setError("Please enter amount");
            }

        } else if(!bettingstatus.equalsIgnoreCase("Active")){

            Toast.makeText(getActivity(), "You Betting has been deactivated.Please Contact Admin to reactivate your Betting", Toast.LENGTH_LONG).show();

        }else if (Integer.parseInt(points1) < minimumbettingamount) {
            Toast.makeText(getContext(), "Minimum betting amount is " + String.valueOf(minimumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points1) > maximumbettingamount) {
            Toast.makeText(getContext(), "maximum betting amount is " + String.valueOf(maximumbettingamount), Toast.LENGTH_SHORT).show();
        } else if (number1.isEmpty()) {
            Toast.makeText(getContext(), "Please select single digit number for betting", Toast.LENGTH_SHORT).show();
        } else if (number2.isEmpty()) {
            Toast.makeText(getContext(), "Please select single pana number for betting", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(points1) <= currentAmount) {
            betting("open");

        } else {
            Toast.makeText(getContext(), "Insufficient Amount Wallet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call builds a new Dialog. Types 1 and 3 list digits and types 2 and 4 list panas. Row
     * taps come back to onClick as selectLayout, with the row position as the tag.
     */
    public void showDialog(int type) {
        dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.searcable_spinner_row);
        // The dialog fills the screen width, wraps its content height and sits centered on a
        // transparent window background.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        EditText editText = dialog.findViewById(R.id.editSearch);
        searchListRecycler = dialog.findViewById(R.id.searchListRecycler);

        if (type == 1) {
            // The adapter takes the list object itself, so it shows whatever the observer last
            // assigned.
            numberListAdapter = new NumberListAdapterSecond(getActivity(), gameNumberModels, this::onClick);
            searchListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            searchListRecycler.setAdapter(numberListAdapter);
        } else if (type == 2) {
            numberListAdapter = new NumberListAdapterSecond(getActivity(), gameNumberModels2, this::onClick);
            searchListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            searchListRecycler.setAdapter(numberListAdapter);
        } else if (type == 3) {
            numberListAdapter = new NumberListAdapterSecond(getActivity(), gameNumberModels, this::onClick);
            searchListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            searchListRecycler.setAdapter(numberListAdapter);
        } else if (type == 4) {
            numberListAdapter = new NumberListAdapterSecond(getActivity(), gameNumberModels2, this::onClick);
            searchListRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            searchListRecycler.setAdapter(numberListAdapter);
        }


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters the current adapter with the full search text.
                numberListAdapter.getFilter().filter(s);
            }
        });

    }

    /**
     * Shows the progress dialog, then enqueues the sangamBat call; Retrofit on Android delivers
     * the callbacks on the main thread.
     */
    private void betting(String type) {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // number1, number2 and points1 come from the latest singleValidation run, and bettype
        // from the form shown (Open at the start, then the radio listener).
        Call<DataResponse> call = apiConfig.sangamBat(memberId,  marketId, marketName, gameName, gameId, gameChoiceId, number1, number2, bettype, points1);

        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Returns early once the fragment is detached, because the Toasts and view changes
                // need a context.
                if (getContext() == null) return;
                progressBar.hideDiaolg();
                // A reply that is not successful only hides the progress dialog.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    String message = response.body().getMessage();
                    // Status is matched ignoring case. On success the form is hidden, the success
                    // card shown, the observers registered again and a sound played.
                    if (status.equalsIgnoreCase("success")) {
                        successHalfSangamBat.setVisibility(View.VISIBLE);
                        parentHalfSangam.setVisibility(View.GONE);
                        mutablelivedata();
                        // The player is kept in a field so that the success button can stop it.
                        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.succes_sound);
                        mediaPlayer.start();

                    } else if (status.equalsIgnoreCase("Failure")) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    } else if (status.equalsIgnoreCase("Failure")) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    } else if (status.equalsIgnoreCase("Removed")) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    } else if (status.equalsIgnoreCase("closed")) {
                        Toast.makeText(getContext(), "you can bet only on open time", Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A network or parsing failure takes this path and shows a generic message.
                if (getContext() == null) return;
                progressBar.hideDiaolg();
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.HalfSangamOpenDigite:
                // type is set before the dialog opens, so the later row tap knows which field to
                // fill.
                type = 1;
                showDialog(1);
                break;

            case R.id.HalfSangmaClosePana:
                type = 2;
                showDialog(2);
                break;

            case R.id.halfSangamOpenBtn:
                // Both submit buttons go through the same validation; only the form fields that
                // are read differ.
                singleValidation("Open");
                break;


            case R.id.HalfSangamCloseDigite:
                type = 3;
                showDialog(3);
                break;


            case R.id.HalfSangmaOpenPana:
                type = 4;
                showDialog(4);
                break;


            case R.id.halfCloseSangamBtn:
                singleValidation("Close");
                break;

            case R.id.succesBtnHalfSangam:
                successHalfSangamBat.setVisibility(View.GONE);
                // Ends the host activity, not just this fragment.
                getActivity().finish();
                mediaPlayer.stop();
                break;

            // Sent by a list row through the adapter callback.
            case R.id.selectLayout:

                // a row of the number list was picked; put it into the field that opened the dialog
                int pos = (int) v.getTag();
                // The tag must be a position in the adapter's static list, because that list is
                // indexed directly.
                String number = NumberListAdapterSecond.list.get(pos).getNumber();

                if (type == 1) {
                    HalfSangamOpenDigite.setText(number);
                    // hide keeps the Dialog object; the next showDialog still builds a new one.
                    dialog.hide();
                } else if (type == 2) {
                    HalfSangmaClosePana.setText(number);
                    dialog.hide();
                } else if (type == 3) {
                    HalfSangamCloseDigite.setText(number);
                    dialog.hide();
                } else if (type == 4) {
                    HalfSangmaOpenPana.setText(number);
                    dialog.hide();
                }

                break;


        }

    }


}
