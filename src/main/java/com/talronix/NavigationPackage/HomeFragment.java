/*
 * Builds the home screen: a banner slider, the wallet points line, call and chat shortcuts, a
 * market list, and game and fund shortcuts that depend on the member's status. onCreateView reads
 * the customer preferences, binds views in init(), builds the market adapter in serRecycleView(),
 * then registers DataViewModel observers in mutablelivedata() that fill static fields and views. A
 * market list from the server is written to the Room table on a background thread, and the Room
 * observer in init() is what hands a list to the adapter. Taps on the layout and on market rows
 * all go to onClick, which reads HomePageActivity.member_status at tap time to either show the
 * pending message or open the next screen. The order init, serRecycleView, mutablelivedata is
 * required, because the later steps use the views and mainViewModel that init() sets.
 */
package com.talronix.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hanks.htextview.rainbow.RainbowTextView;
import com.talronix.Activity.ChartActivity;
import com.talronix.Activity.GameCategoriesActivity;
import com.talronix.Activity.HomePageActivity;
import com.talronix.Activity.PlayGaliDeshawarActivity;
import com.talronix.Activity.ReplaceActivity;
import com.talronix.Activity.StarLineMarketActivity;
import com.talronix.AdapterClasses.MarketListAdapter;
import com.talronix.AdapterClasses.SliderAdapterExample;
import com.talronix.Chat.ChatActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.BannerModel;
import com.talronix.Models.MarketListModel;
import com.talronix.Models.PaymentDetailsModel;
import com.talronix.Models.ReferDetailModel;
import com.talronix.Models.TabGameList;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.R;
import com.talronix.RoomDatabase.MarketDetailsListTable;
import com.talronix.RoomDatabase.RoomViewModel;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public static RecyclerView marketListRecycler;
    public static View.OnClickListener onClickListener;
    public static MarketListAdapter adapter;
    /**
     * Shared list of markets. Both the Room observer and the server observer replace it, and
     * onClick looks up rows in it by the index stored in each row's tag.
     */
    public static List<MarketListModel> marketList = new ArrayList<>();
    public static int position;
    public static Context context;
    /**
     * Set from the tapped row in onClick just before they are put into the Intent extras.
     */
    public static String marketId, marketName, marketStatus;
    public static List<TabGameList> list = new ArrayList<>();
    /**
     * Read from the "CustomerDetails" preferences, with "" when the key is absent. memberStatus is
     * passed to the adapter, while the shortcut gates read HomePageActivity.member_status.
     */
    public static String memberId, memberStatus;
    public static LinearLayoutManager llm;
    public static TextView userNamee, userMobileNumber, paddingUserTextView;
    public static TextView chatWhatsappNumber, dailNumber;
    public static RelativeLayout linear_layoutWhatsapp, dailPhoneNumberLinearLayout;
    /**
     * Both stay null until the admin-details observer copies them from the first admin entry.
     */
    public static String mobileNum;
    public static String whatsappNumber;
    public static RoomViewModel noteViewModel;
    public static View view;
    public static TextView timer;
    public static int count = 30;
    public static TextView txtWalletBalance;

    public static LinearLayout roulatteGame, startLineLayout, galideshwar, btntransfer;
    LinearLayout btnWithdrawal;
    public static LinearLayout front_market;
    public static ProgressBar progressBar;
    public static RainbowTextView txt_hometitle1;
    public static TextView txt_hometitle2;
    RelativeLayout layout_addpoint;
    LinearLayout btnAddPoint;
    FloatingActionButton fab;

    //slider
    SliderView sliderView;
    SliderAdapterExample sliderAdapterExample;
    DataViewModel mainViewModel;
    public List<BannerModel> imageModelArrayList=new ArrayList<>();
    /**
     * Empty until the admin observer replaces it with a non-empty list. The pending checks in
     * onClick test its size before reading entry 0.
     */
    public List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();
    RelativeLayout btn_dpboss;
    public static String status;
    SwipeRefreshLayout homePageSwipe;

    CardView layoutinfo, backgroundicons;

    /**
     * Copied from the first payment entry by the payment observer. They stay null until a
     * non-empty list arrives, and an empty or null list leaves them unchanged.
     */
    public static String bankNameString, branchAddressString, ifscCodeString, accountNumberString, accountHolderNameString
            , googlePayNumString, paytmNumberString, phonePeNumString;

    public static List<PaymentDetailsModel> list1 = new ArrayList<>();

    public static String titleString, subTitleString;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a static field because init() and the other helpers call
        // findViewById on it, so inflating has to come first.
        view = inflater.inflate(R.layout.fragment_home, container, false);

        // Passed to MarketListAdapter, so taps on market rows arrive in this fragment's onClick
        // along with its own buttons.
        onClickListener = this;

        SharedPreferences prefs = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = prefs.getString("CustomerId", "");
        memberStatus = prefs.getString("CustomerStatus", "");
        // The swipe-refresh handler shows this dialog and the market-list observer hides it.
        progressBar = new ProgressBar(getActivity());

        // The market-row branches of onClick start activities through this stored context.
        context = getActivity();
        init();
        // Starts from the activity's cached amount. The wallet observer overwrites the text once
        // it delivers a non-null value.
        txtWalletBalance.setText("Available Points :" + HomePageActivity.wallet_amt);

        serRecycleView();

        mutablelivedata();

        dail();
        chat();


        // A TextView scrolls a marquee only while it is selected, so selecting it lets the first
        // title scroll.
        txt_hometitle1.setSelected(true);

        // Only an exact case-insensitive "Active" shows the game and withdrawal shortcuts. Every
        // other status, including "pending" or none, hides them. txt_hometitle2 shows in both
        // branches: the admin observer sets its text, the second title or the pending message.
        if ("Active".equalsIgnoreCase(HomePageActivity.member_status)) {


            txt_hometitle2.setVisibility(View.VISIBLE);
            backgroundicons.setVisibility(View.VISIBLE);
            startLineLayout.setVisibility(View.VISIBLE);
            galideshwar.setVisibility(View.VISIBLE);
            btnWithdrawal.setVisibility(View.VISIBLE);
            // btn_dpboss, layout_addpoint and fab are hidden in both branches, although their
            // click listeners stay attached.
            btn_dpboss.setVisibility(View.GONE);
            layout_addpoint.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
            btnAddPoint.setVisibility(View.VISIBLE);

        } else {


            txt_hometitle2.setVisibility(View.VISIBLE);
            backgroundicons.setVisibility(View.GONE);
            startLineLayout.setVisibility(View.GONE);
            btn_dpboss.setVisibility(View.GONE);
            galideshwar.setVisibility(View.GONE);
            layout_addpoint.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);

            btnWithdrawal.setVisibility(View.GONE);
            btnAddPoint.setVisibility(View.GONE);

        }


        return view;
    }

    /**
     * Binds the slider, the views and both ViewModels and attaches click listeners. It must run
     * before serRecycleView and mutablelivedata, which read marketListRecycler and mainViewModel
     * from here.
     */
    public void init() {

        sliderView = view.findViewById(R.id.imageSlider);
        sliderAdapterExample = new SliderAdapterExample(getActivity());
        sliderView.setSliderAdapter(sliderAdapterExample);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(3); //set scroll delay in seconds :
        sliderView.startAutoCycle();
        // Starts the banner request right after the slider is configured. The images appear only
        // when the getsliderimages observer in mutablelivedata receives a non-empty list.
        setSliderimages();
        // Marks the home screen as shown. The transfer branch in onClick sets it back to false.
        HomePageActivity.isHomeFragment = true;
        // Scoped to this fragment, so a fresh RoomViewModel is created for each new fragment
        // instance.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);

        marketListRecycler = view.findViewById(R.id.marketListRecycler);
        roulatteGame = view.findViewById(R.id.roulatteGame);
        startLineLayout = view.findViewById(R.id.startLineLayout);
        btnWithdrawal = view.findViewById(R.id.btnWithdrawal);


        layoutinfo = view.findViewById(R.id.layoutinfo);
        galideshwar = view.findViewById(R.id.galideshwar);
        btntransfer = view.findViewById(R.id.btntransfer);
        layout_addpoint = view.findViewById(R.id.layout_addpoint);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        homePageSwipe = view.findViewById(R.id.homePageSwipe);

        btn_dpboss = view.findViewById(R.id.btn_dpboss);
        backgroundicons = view.findViewById(R.id.backgroundicons);
        startLineLayout.setOnClickListener(this);
        btnWithdrawal.setOnClickListener(this);

        btnAddPoint = view.findViewById(R.id.btnAddPoint);
        btnAddPoint.setOnClickListener(this);

        roulatteGame.setOnClickListener(this);
        btntransfer.setOnClickListener(this);
        btn_dpboss.setOnClickListener(this);
        // The method reference routes to the same onClick as the other buttons.
        galideshwar.setOnClickListener(this::onClick);
        front_market = view.findViewById(R.id.front_market);
        txtWalletBalance = view.findViewById(R.id.txtWalletBalance);
        userNamee = view.findViewById(R.id.userNamee);
        userMobileNumber = view.findViewById(R.id.userMobileNumber);
        paddingUserTextView = view.findViewById(R.id.paddingUserText);
        linear_layoutWhatsapp = view.findViewById(R.id.linear_layoutWhatsapp);
        chatWhatsappNumber = view.findViewById(R.id.chatWhatsappNumber);
        dailPhoneNumberLinearLayout = view.findViewById(R.id.dailPhoneNumberLinearLayout);
        dailNumber = view.findViewById(R.id.dailNumber);
        txt_hometitle1 = view.findViewById(R.id.txt_hometitle1);
        txt_hometitle2 = view.findViewById(R.id.txt_hometitle2);



        // Needs homePageSwipe, which was bound above.
        swaipRefreshMethod();


        userNamee.setText(HomePageActivity.name);
        userMobileNumber.setText(HomePageActivity.mobile);


        // Observers registered here deliver only once the view lifecycle has started, after
        // onCreateView returns, so adapter already exists when this runs. Only the first table row
        // is used. For example, a row holding 5 markets makes the list show those 5, and a null or
        // empty table leaves the list as it was.
        noteViewModel.getmAllMarketList().observe(getViewLifecycleOwner(), new Observer<List<MarketDetailsListTable>>() {
            @Override
            public void onChanged(List<MarketDetailsListTable> marketDetailsListTables) {
                if (marketDetailsListTables != null && marketDetailsListTables.size() > 0) {
                    // Replacing the shared list keeps onClick's position lookups aligned with what
                    // the adapter shows.
                    marketList = marketDetailsListTables.get(0).getMarketListModels();
                    adapter.setData(marketList);
                }
            }
        });

        // Scoped to this fragment. mutablelivedata() observes its LiveData, which is why it is
        // called after init().
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);


        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
            }
        });

        fab = view.findViewById(R.id.fab);

        // The floating button opens ChatActivity, but onCreateView hides it in both status
        // branches.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The adapter starts with whatever marketList holds at that moment, possibly empty. Later
     * lists reach it through setData in the Room observer.
     */
    public void serRecycleView() {
        llm = new LinearLayoutManager(getContext());
        marketListRecycler.setLayoutManager(llm);
        adapter = new MarketListAdapter(getContext(), marketList, onClickListener, memberStatus);
        marketListRecycler.setAdapter(adapter);
        // Turning off nested scrolling means the list does not scroll on its own inside its
        // parent.
        marketListRecycler.setNestedScrollingEnabled(false);

    }

    @Override
    public void onClick(View v) {
        // Market rows carry their adapter index as their default tag. A second tag, keyed by
        // R.integer.game_list_recycler_position, holds the row view used for the shake animation.
        if (v.getId() == R.id.game_list_linear_layout) {

            // The tag must be an Integer, because the cast unboxes it.
            position = (int) v.getTag();
            marketId = String.valueOf(marketList.get(position).getMarketId());
            marketName = String.valueOf(marketList.get(position).getMarketName());

            marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());
            // "active" and "Close" both open GameCategoriesActivity with the same three extras,
            // and the status string lets that screen tell them apart. "Betting" gets the refusal
            // feedback, and any other status does nothing.
            if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")) {
                Intent intent = new Intent(context, GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                context.startActivity(intent);
            } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")) {
                Intent intent = new Intent(context, GameCategoriesActivity.class);
                intent.putExtra("marketStatus", marketStatus);
                intent.putExtra("marketId", marketId);
                intent.putExtra("marketName", marketName);
                context.startActivity(intent);
            } else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")) {
                View rowView = (View) v.getTag(R.integer.game_list_recycler_position);
                rowView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 500 milliseconds along with the shake and the toast.
                vibrator.vibrate(500);
                Toast.makeText(getActivity(), "Batting Closed", Toast.LENGTH_SHORT).show();

            }
        } else if (v.getId() == R.id.roulatteGame) {

            // All the pending checks read the message from the first admin entry. Until admin
            // details have arrived the list is empty, and the refusal shows no message.
            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (adminDetaisModels.size() > 0) Toast.makeText(getActivity(), adminDetaisModels.get(0).getPending_account_message(), Toast.LENGTH_LONG).show();
            } else {

                // ReplaceActivity's type 8 shows the roulette games; galideshwar and btn_dpboss
                // open the Gali Deshawar markets.
                Intent intent = new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId", "8");
                startActivity(intent);
            }


        } else if (v.getId() == R.id.startLineLayout) {


            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (adminDetaisModels.size() > 0) showToast(adminDetaisModels.get(0).getPending_account_message());

            } else {
                Intent intent = new Intent(getActivity(), StarLineMarketActivity.class);
                startActivity(intent);
            }


        } else if (v.getId() == R.id.img_graph) {
            position = (int) v.getTag();
            marketId = String.valueOf(marketList.get(position).getMarketId());
            marketName = String.valueOf(marketList.get(position).getMarketName());
            Intent intent = new Intent(getActivity(), ChartActivity.class);
            intent.putExtra("MarketId", marketId);
            intent.putExtra("marketName", marketName);
            startActivity(intent);
        } else if (v.getId() == R.id.galideshwar) {


            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (adminDetaisModels.size() > 0) showToast(adminDetaisModels.get(0).getPending_account_message());

            } else {
                Intent intent = new Intent(getActivity(), PlayGaliDeshawarActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.btn_dpboss) {

            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (adminDetaisModels.size() > 0) showToast(adminDetaisModels.get(0).getPending_account_message());

            } else {
                Intent intent = new Intent(getActivity(), PlayGaliDeshawarActivity.class);
                startActivity(intent);
            }

        } else if (v.getId() == R.id.btnAddPoint) {

            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (adminDetaisModels.size() > 0) Toast.makeText(getActivity(), adminDetaisModels.get(0).getPending_account_message(), Toast.LENGTH_LONG).show();
            } else {


                // Replacing the nav host content and adding to the back stack lets Back return to
                // this home screen.
                Fragment fragment = new AddFundsFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment, fragment)
                        .addToBackStack("fragBack")
                        .commit();
            }
        } else if (v.getId() == R.id.btnWithdrawal) {


            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (adminDetaisModels.size() > 0) Toast.makeText(getActivity(), adminDetaisModels.get(0).getPending_account_message(), Toast.LENGTH_LONG).show();
            } else {

                Fragment fragment = new WithdrawPointsFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment, fragment)
                        .addToBackStack("fragBack")
                        .commit();
            }

        } else if (v.getId() == R.id.btntransfer) {

            // This is cleared before the status check, so even a refused tap by a pending member
            // clears the flag.
            HomePageActivity.isHomeFragment = false;

            if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                if (adminDetaisModels.size() > 0) Toast.makeText(getActivity(), adminDetaisModels.get(0).getPending_account_message(), Toast.LENGTH_LONG).show();
            } else {
                Fragment fragment = new TransferMoneyFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.nav_host_fragment, fragment)
                        .addToBackStack("fragBack")
                        .commit();
            }
        }

    }

    /**
     * Like chat(), mobileNum is read at click time, so a number set later by the admin-details
     * observer reaches this listener; before it there is no number, and a tap dials nothing.
     */
    public void dail() {
        // Keeps no state of its own. The listener builds the tel: URI from mobileNum each time it
        // is tapped.
        final SharedPreferences preferences = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE);

        dailPhoneNumberLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobileNum == null) return;
                // ACTION_DIAL opens the dialer with the number filled in, and the user still has
                // to start the call.
                final String mobileNumber = "tel:" + mobileNum;
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse(mobileNumber));
                startActivity(phoneIntent);

            }
        });


    }

    /**
     * Like dail(), whatsappNumber is read at click time, so it reflects the latest admin
     * details.
     */
    public void chat() {
        final SharedPreferences preferences = getActivity().getSharedPreferences("AppData1", Context.MODE_PRIVATE);


        linear_layoutWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Prefixes the +91 country code to the stored number. For example, 9876543210
                    // becomes +919876543210 in the phone query parameter.
                    String toNum = "+91" + whatsappNumber;
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + toNum));
                    startActivity(i1);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Uses the same long duration as the inline toasts in onClick.
     */
    public void showToast(String message) {

        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    //Method for mutable live data for get response from server
    public void mutablelivedata() {

        // Keeps the full list in list1 and copies the first entry's payment and bank fields into
        // the static strings for use elsewhere.
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {

                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    list1 = paymentDetailsModels;
                    paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();
                    accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                    accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                    ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                    bankNameString = paymentDetailsModels.get(0).getBankName();
                    branchAddressString = paymentDetailsModels.get(0).getBranchName();

                }
            }
        });


        // The parameter shadows the field with the same name, so HomeFragment.this is needed to
        // store the list in the field.
        mainViewModel.getAdminDetailsall().observe(getViewLifecycleOwner(), new Observer<List<AdminDetaisModel>>() {
            @Override
            public void onChanged(List<AdminDetaisModel> adminDetaisModels) {

                if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                    HomeFragment.this.adminDetaisModels = adminDetaisModels;

                    // Selected for the same marquee reason as the first title.
                    txt_hometitle2.setSelected(true);
                    txt_hometitle1.setText(HomeFragment.this.adminDetaisModels.get(0).getHome_title_message1());
                    mobileNum = adminDetaisModels.get(0).getMobile();
                    whatsappNumber = adminDetaisModels.get(0).getWhatsappNumber();
                    // A status that is neither "pending" nor "Active" leaves the second title's
                    // text unchanged.
                    if ("pending".equalsIgnoreCase(HomePageActivity.member_status)) {
                        txt_hometitle2.setText(HomeFragment.this.adminDetaisModels.get(0).getPending_account_message());
                    } else if ("Active".equalsIgnoreCase(HomePageActivity.member_status))
                        txt_hometitle2.setText(HomeFragment.this.adminDetaisModels.get(0).getHome_title_message2());
                    // Sets marquee truncation after the text, so a long message scrolls instead of
                    // being cut off.
                    txt_hometitle2.setEllipsize(TextUtils.TruncateAt.MARQUEE);

                }
            }
        });

        // Hiding the dialog comes before the empty check, so a null or empty reply still clears
        // the refresh dialog. Any exception from hiding it is ignored so the list handling below
        // still runs.
        mainViewModel.getMarketlistmodel().observe(getViewLifecycleOwner(), new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(List<MarketListModel> marketListModels) {

                try {
                    progressBar.hideDiaolg();
                } catch (Exception e) {
                }

                if (marketListModels != null && marketListModels.size() > 0) {

                    marketList = marketListModels;
                    // marketId is set to the first market's id when a list arrives, and onClick
                    // overwrites it when a row is tapped.
                    marketId = marketList.get(0).getMarketId();
                    // The Room insert runs on AsyncTask's background executor, because Room by
                    // default refuses writes on the main thread. The adapter updates only once the
                    // Room observer sees the new row.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            MarketDetailsListTable detailsListTable = new MarketDetailsListTable(marketListModels);
                            noteViewModel.InsertMarketDetailListTable(detailsListTable);
                        }
                    });

                }

            }
        });


        // A null value is ignored. A value such as "250" shows as "Available Points :250".
        mainViewModel.getwalletbalance().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                if (s != null) {
                    txtWalletBalance.setText("Available Points :" + s);
                }


            }
        });


        /*mutable live data for slider images*/
        mainViewModel.getsliderimages().observe(getViewLifecycleOwner(), new Observer<List<BannerModel>>() {
            @Override
            public void onChanged(List<BannerModel> bannerModels) {

                if (bannerModels != null && bannerModels.size()>0)
                {
                    // A non-empty banner list replaces the slider's items through renewItems, and
                    // a null or empty list keeps the current banners.
                    imageModelArrayList=bannerModels;
                    sliderAdapterExample.renewItems(imageModelArrayList);
                }

            }
        });
    }


    /**
     * The call is made on the repository class itself, with no instance.
     */
    public void setSliderimages() {
        FetchDataRepository.getsliderimages();
    }


    /**
     * Pulling to refresh stops the swipe spinner at once and shows the progress dialog instead. It
     * then starts six repository fetches one after another without waiting for any of them, and
     * the market-list observer closes the dialog when that reply comes back.
     */
    private void swaipRefreshMethod() {
        homePageSwipe.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        progressBar.showDialog();
                        homePageSwipe.setRefreshing(false);

                        FetchDataRepository.getAdminDetails();
                        FetchDataRepository.getAdminDetailsall();
                        FetchDataRepository.getMemberDetail();
                        FetchDataRepository.marketListModel();
                        FetchDataRepository.getsliderimages();
                        FetchDataRepository.profileDetails();


                    }
                }
        );
    }

}
