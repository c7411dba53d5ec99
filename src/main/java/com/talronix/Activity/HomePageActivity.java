/*
 * Runs the main screen after login. onCreate reads the saved member id, starts a Play in-app
 * update check, fetches a messaging token and sends it with the id to the server, wires the
 * toolbar and drawer, starts the repository loads and then subscribes to view-model data. Admin
 * details fill shared static strings and open the welcome dialog once per process. Profile details
 * fill the drawer header and balance, pick the approved or pending drawer menu and place the home
 * fragment in the nav host. The static methods reach the activity only through context, drawer and
 * navigationView, so onCreate must set these before any of them runs.
 */
package com.talronix.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.AdminDetaisModel;
import com.talronix.Models.DataResponse;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.Mvvm.DataViewModel;
import com.talronix.Mvvm.FetchDataRepository;
import com.talronix.NavigationPackage.HomeFragment;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for the notification icon and both wallet views, which
 * register this activity in onCreate.
 */
public class HomePageActivity extends AppCompatActivity implements View.OnClickListener{

  public  static TextView wallet_amount;
    public static TextView mobile_number;
    public static TextView username;
    /**
     * Profile values copied from the first profile record each time profiles arrive; they start as
     * empty strings until then.
     */
    public static  String name="";
    public static  String mobile="";
    public static String wallet_amt = "";
    /**
     * Admin values copied from the first admin record. appContent starts null, so a share made
     * before admin data arrives puts the text "null" before the link.
     */
    public static String upi_id = "";
    public static String adminName = "";
    public static  String marchant_code = "";
   public static String appUrl = "";
    public static String appContent;
    public static String member_status = "";
    public static TextView wallet_balanceToolbar;
    public static RelativeLayout layoutWallettt;

    /**
     * Tells onBackPressed whether the home fragment is showing. This class only ever sets it to
     * true, each time it places the home fragment.
     */
    public static boolean isHomeFragment = true;

    /**
     * Latest non-empty profile list from the view model; only its first entry is read.
     */
    public static  List<ProfileDetailsModal> list;
    public static Dialog dialog;
    /**
     * Starts as an empty list and is replaced by each non-empty admin list the observer receives;
     * the list is kept as received.
     */
    public static List<AdminDetaisModel> adminDetaisModels = new ArrayList<>();
    /**
     * Rebuilt each time the drawer menu is switched and read by onSupportNavigateUp. It stays null
     * until the profile observer has chosen a menu.
     */
    private static AppBarConfiguration mAppBarConfiguration;

    static DrawerLayout drawer;
    /**
     * The running activity, set in onCreate before mutablelivedata. The static methods use it for
     * dialogs, preferences, the view-model owner and the navigation controller.
     */
    public static HomePageActivity context;
    RelativeLayout wallet;
    TextView toolbarTitle;
    static NavigationView navigationView;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Request code passed to both update flows. onActivityResult does nothing with it beyond the
     * superclass call.
     */
    private static final int RC_APP_UPDATE = 100;
    ImageView notification_icon;
    static ProgressBar progressBar;
    static TextView headerMemberMobileNumber;
    static  TextView userNameHeader;
    static TextView walletAmountHeader;
   public static com.talronix.Mvvm.DataViewModel mainViewModel;
    /**
     * Customer id stored under CustomerDetails at login. It is an empty string when none is
     * stored, and it is sent as is with the token.
     */
    static String memberId;
    TextView titleMarquee,txtWalletBalance;
    ImageView chat_icon;
    String referstatus;
    /**
     * Taken from the first profile record each time profiles arrive.
     */
    public static String transferstatus = "";
    String referid,token;
    /**
     * Both welcome strings are HTML, which showDialog parses with Html.fromHtml.
     */
    public static String str_weldesc ="";
    public static String  str_weltitle ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect; the
        // bar is then painted black.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#000000"));

        // Logout clears this same preference file, so after a logout the id read here is empty.
        SharedPreferences prefs = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = prefs.getString("CustomerId", "");

        progressBar = new ProgressBar(HomePageActivity.this);
        // Also registers the install listener, which onDestroy unregisters, so this call must run
        // before the activity can be destroyed.
        checkForUpdate();

    // The token arrives later. Its callback and insertToken use memberId, read above, and the
    // activity itself rather than the static context.
    generateToken();
        // Must be set before mutablelivedata below, because the view-model lookup, both observers
        // and the static navigation methods all go through it.
        context = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each drawer icon's own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        titleMarquee = findViewById(R.id.titleMarquee);
        notification_icon =  findViewById(R.id.notification_icon);
        notification_icon.setOnClickListener(this);
        wallet_balanceToolbar = findViewById(R.id.wallet_balanceToolbar);
        wallet_balanceToolbar.setOnClickListener(this);
        layoutWallettt =  findViewById(R.id.layoutWallettt);
        layoutWallettt.setOnClickListener(this);
        // A marquee only scrolls while its TextView is selected, so setSelected is needed together
        // with the MARQUEE ellipsize.
        titleMarquee.setSelected(true);
        titleMarquee.setEllipsize(TextUtils.TruncateAt.MARQUEE);


        // These loads are started before mutablelivedata attaches the observers below.
        FetchDataRepository.getStarLineMarket();
        FetchDataRepository.getDelhiMarket();
        FetchDataRepository.getMessages(this);

        // The profile observer attached here later chooses the drawer menu and places the home
        // fragment.
        mutablelivedata();

    }

    /**
     * Requests the Firebase Cloud Messaging registration token asynchronously. If the task fails
     * nothing more happens; on success the token is stored in the field and sent to the server.
     */
    private void generateToken()
    {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()){
                    return;
                }
                // insertToken reads the token from this field, so it has to be stored before that
                // call.
                token = task.getResult();
              insertToken();

            }
        });
    }

    /**
     * Posts memberId and token through the Retrofit API. The reply's status and message are read,
     * but nothing follows from a success. Only a transport failure in onFailure shows a toast.
     */
    private void insertToken()
    {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call =apiConfig.sendNotificationDetails(memberId,token);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    String status = response.body().getStatus();
                    String msg = response.body().getMessage();
                    if (status.equalsIgnoreCase("success")) {

                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(HomePageActivity.this, "Network Connection Failure",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The welcome text comes from the admin details: the admin observer sets both strings before it
     * calls this. The window size and background are set after show() on the same dialog.
     */
    public static void showDialog()
    {
        // Each call builds a new dialog and stores it in the static field, and the close button
        // dismisses that field.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.offer_information);
        dialog.show();
        TextView txt_Desc = dialog.findViewById(R.id.txt_Desc);
        TextView txt_weltitle = dialog.findViewById(R.id.txt_weltitle);
        txt_Desc.setText(Html.fromHtml(str_weldesc));
        txt_weltitle.setText(Html.fromHtml(str_weltitle));
        ImageView btn_close = dialog.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Switches the drawer to the full approved-member menu and rebinds navigation. The menu is
     * cleared first because inflateMenu adds items to the ones already there, so repeated profile
     * deliveries would otherwise duplicate them.
     */
    public   static void setApprovedmembernavigation()
    {
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer);

// Passing each menu ID as a set of Ids because each
// menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,R.id.nav_manageBank,R.id.nav_managePayment,
                R.id.nav_addFunds,R.id.nav_wallet_history,
                R.id.nav_transferFunds, R.id.nav_withdrawFunds,R.id.nav_changePassword,
                R.id.nav_bidHistory,R.id.nav_gameRate, R.id.nav_howToPlay,
                R.id.nav_contactUs,R.id.nav_share, R.id.nav_RateApp,R.id.nav_logout,
                R.id.nav_winning_history,R.id.nav_Refer)
                .setDrawerLayout(drawer)
                .build();

        // The controller comes from the nav host on every call. The action bar and drawer are
        // rebound to it, so the top-level set above decides where the drawer toggle shows instead
        // of an up arrow.
        NavController navController = Navigation.findNavController(context, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(context, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Called after setupWithNavController, so this listener replaces the one NavigationUI
        // installed and adds the logout and share cases on top of graph navigation.
        setNavigationItemListener(navController);
       // These three items are looked up in the approved menu and restyled through setTitle.
       Menu menu = navigationView.getMenu();
        MenuItem tools= menu.findItem(R.id.nav_wallet);
        MenuItem nav_bank= menu.findItem(R.id.nav_bankaccount);
        MenuItem nav_more= menu.findItem(R.id.nav_more);
        setTitle(tools);
        setTitle(nav_bank);
        setTitle(nav_more);
    }
    /**
     * Wraps the item title in a SpannableString and covers its whole length, from 0 to length,
     * with the TextAppearance44 style and a fixed background colour. Span flag 0 is passed.
     */
    public static void setTitle(MenuItem tools) {
        SpannableString s = new SpannableString(tools.getTitle());
        s.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance44), 0, s.length(), 0);
        s.setSpan(new BackgroundColorSpan(Color.parseColor("#180a57")), 0, s.length(), 0);
        tools.setTitle(s);

    }
    /**
     * Does the same rebinding as the approved version, but with the pending menu and a smaller
     * top-level set, and it leaves the menu titles unstyled.
     */
    public  static void setpendingmembernavigation()
    {
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.activity_main_drawer_pending);
// Passing each menu ID as a set of Ids because each
// menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home,
                R.id.nav_changePassword,
               R.id.nav_gameRate, R.id.nav_howToPlay,
                R.id.nav_contactUs,R.id.nav_share,
                R.id.nav_RateApp,R.id.nav_logout)
                .setDrawerLayout(drawer)
                .build();

        NavController navController = Navigation.findNavController(context, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(context, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        setNavigationItemListener(navController);


    }

    /**
     * The drawer's items open their destinations through the navigation graph; nav_logout and
     * nav_share, which have none, log out and share the app's text and link.
     */
    static void setNavigationItemListener(final NavController navController) {
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes first for every item, including logout and share.
                drawer.closeDrawers();
                if (item.getItemId() == R.id.nav_logout) {
                    context.logout();
                    // Returning false keeps logout and share from being shown as the checked item.
                    return false;
                } else if (item.getItemId() == R.id.nav_share) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, appContent + "\n" + appUrl);
                    context.startActivity(Intent.createChooser(share, "Share via"));
                    return false;
                }
                // Other items navigate through the graph; the value returned here also decides
                // whether the item is shown as checked.
                return NavigationUI.onNavDestinationSelected(item, navController);
            }
        });
    }

    /**
     * Gets the activity-scoped DataViewModel and attaches two observers with context as lifecycle
     * owner. They receive data only while the activity is at least started, and they are removed
     * when it is destroyed. Each call attaches another pair.
     */
    public static  void mutablelivedata()
    {
        mainViewModel = ViewModelProviders.of(context).get(DataViewModel.class);


            mainViewModel.fetchadmindetailmodel().observe(context, new Observer<List<AdminDetaisModel>>() {
                @Override
                public void onChanged(List<AdminDetaisModel> adminDetaisModels) {
                    // Null or empty lists are ignored, so the earlier admin values stay in place.
                    if (adminDetaisModels != null && adminDetaisModels.size() > 0) {
                        HomePageActivity.adminDetaisModels = adminDetaisModels;
                        // The mobile and WhatsApp numbers go to two separate files, AppData and
                        // AppData1, so code that reads them must use the matching file name.
                        SharedPreferences pref = context.getSharedPreferences("AppData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("mobileNumber", HomePageActivity.adminDetaisModels.get(0).getMobile());
                        editor.apply();

                        SharedPreferences pref1 = context.getSharedPreferences("AppData1", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = pref1.edit();
                        editor1.putString("whatesappNumber", HomePageActivity.adminDetaisModels.get(0).getWhatsappNumber());
                        editor1.apply();
                        adminName = HomePageActivity.adminDetaisModels.get(0).getName();
                        upi_id = HomePageActivity.adminDetaisModels.get(0).getUpi_id();
                        marchant_code = HomePageActivity.adminDetaisModels.get(0).getMarchant_conde();
                        appUrl = HomePageActivity.adminDetaisModels.get(0).getApp_url();
                        appContent = HomePageActivity.adminDetaisModels.get(0).getApp_content();
                        // Set before showDialog below, which reads both strings.
                        str_weldesc = HomePageActivity.adminDetaisModels.get(0).getWelcome_description();
                        str_weltitle = HomePageActivity.adminDetaisModels.get(0).getWelcome_title();
                        // The flag only ever moves from false to true here, so the welcome dialog
                        // shows for the first admin details of the process.
                        if (PreConstants.isfirstopened == false) {
                            PreConstants.isfirstopened = true;
                            showDialog();
                        }
                    }
                }
            });

        mainViewModel.profileDetails().observe(context, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty lists are ignored. Otherwise each delivery redoes the balance, the
                // header, the menu choice and the home fragment.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0)
                {

                    list = profileDetailsModals;

                    ProfileDetailsModal profileDetailsModal = list.get(0);
                    name = profileDetailsModal.getMember_name();
                    mobile = profileDetailsModal.getMember_mobile();

                    wallet_amt = profileDetailsModal.getMember_wallet_balance();
                    // The balance goes to the repository's walletbalance as well as to the toolbar
                    // text.
                    FetchDataRepository.walletbalance.setValue(wallet_amt);
                    // Concatenating with an empty string turns a null balance into the text
                    // "null".
                    wallet_balanceToolbar.setText(""+wallet_amt);
                        member_status = profileDetailsModal.getMemberStatus();

                        // Header 0 is removed before a fresh one is inflated, so repeated
                        // deliveries do not stack headers. The static fields then point to the
                        // views of the newest header.
                        navigationView.removeHeaderView(navigationView.getHeaderView(0));
                        View headerView = navigationView.inflateHeaderView(R.layout.navigation_view_header);

                    walletAmountHeader = headerView.findViewById(R.id.walletAmountHeader);
                    headerMemberMobileNumber = headerView.findViewById(R.id.headerMemberMobileNumber);
                        userNameHeader = headerView.findViewById(R.id.userNameHeader);
                        SharedPreferences shared = context.getSharedPreferences( "CustomerDetails",MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("CustomerStatus", member_status);
                        // commit writes synchronously, unlike the apply calls used for the AppData
                        // files.
                        editor.commit();
                        // The rupee sign is prefixed to the balance. Both status branches below
                        // hide this header amount.
                        walletAmountHeader.setText("\u20b9 " + wallet_amt);
                        headerMemberMobileNumber.setText(mobile);
                        userNameHeader.setText(name);
                        transferstatus = profileDetailsModals.get(0).getMember_transferstatus();
                        // A null status leaves the drawer and wallet visibility as they were. Any
                        // other value than "Active", in any case, is handled as pending: the
                        // pending drawer is shown and the wallet area is hidden.
                        if (member_status != null) {
                            if (member_status.equalsIgnoreCase("Active")) {
                                setApprovedmembernavigation();
                                navigationView.setVisibility(View.VISIBLE);
                                walletAmountHeader.setVisibility(View.GONE);
                                layoutWallettt.setVisibility(View.VISIBLE);
                            } else {
                                navigationView.setVisibility(View.VISIBLE);
                               layoutWallettt.setVisibility(View.GONE);
                               walletAmountHeader.setVisibility(View.GONE);
                                setpendingmembernavigation();
                            }
                        }
                    // The home fragment replaces whatever the nav host holds and is added to the
                    // back stack under fragBack, with isHomeFragment set to true on both sides of
                    // the transaction.
                    isHomeFragment = true;
                    member_status = profileDetailsModal.getMemberStatus();
                    Fragment someFragment = new HomeFragment();
                    context.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.nav_host_fragment, someFragment)
                            .addToBackStack("fragBack")
                            .commit();
                    isHomeFragment = true;



                }

            }
        });

    }




    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    /**
     * Creates the update manager and registers the install listener before asking for update info,
     * so a flexible download can report DOWNLOADED to showCompeletedUpdate. A flexible flow starts
     * only when an update is available and that type is allowed. A failed info request is ignored.
     */
    public void checkForUpdate()
    {
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.registerListener(installStateUpdatedListener);
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo result) {
                        if (result.updateAvailability()
                                == UpdateAvailability.UPDATE_AVAILABLE) {
                            if (result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                try {
                                    // Start an update.
                                    mAppUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, HomePageActivity.this, RC_APP_UPDATE);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAppUpdateManager is set only in checkForUpdate, which onCreate calls, so this
        // unregisters the listener added there.
        mAppUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    private void showCompeletedUpdate()
    {
        // The indefinite snackbar stays up until its Install action calls completeUpdate, which
        // installs the downloaded flexible update and restarts the app.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "New App is Ready",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   mAppUpdateManager.completeUpdate();
            }
        });
        snackbar.show();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume, if an update flow started by the app is still in progress, it is started
        // again in IMMEDIATE mode with the same request code. No failure listener is attached
        // here.
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>()
                {
                    @Override
                    public void onSuccess(AppUpdateInfo result) {
                        if (result.updateAvailability()
                                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                        {
                            // If an in-app update is already running, resume the update.
                            try {
                                mAppUpdateManager.startUpdateFlowForResult(result, AppUpdateType.IMMEDIATE, HomePageActivity.this, RC_APP_UPDATE);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }   @Override
    public void onClick(View v) {
        // Dispatches by view id. The toolbar balance and the wallet layout share one case, and
        // other ids do nothing.
        switch (v.getId()) {
            case R.id.notification_icon:
                    Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                    startActivity(intent);
                break;
            case R.id.wallet_balanceToolbar:
            case R.id.layoutWallettt:
                // With a pending status the tap only hides the toolbar balance. Any other status,
                // including the initial empty string or none from the profile, opens the wallet
                // screen.
                if ("pending".equalsIgnoreCase(member_status)) {
                    wallet_balanceToolbar.setVisibility(View.GONE);
                } else {
                    Intent intent1 = new Intent(getApplicationContext(), WalletPageActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }


    // define function to set custom toast

    public void showToast(String msg) {

        // create toast and store its reference

        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);

        // get the view of the toast

        View view = toast.getView();

        // change toasts backgroud

        view.setBackgroundColor(Color.WHITE);

        // get text view of toast

        TextView text = view.findViewById(android.R.id.message);

        // change toasts text shadow

        text.setShadowLayer(0, 0, 0, Color.TRANSPARENT);

        // change toasts text color

        text.setTextColor(Color.BLACK);

        // change toasts text size

        text.setTextSize(Integer.valueOf(getResources().getString(R.string.text_size)));

        // show toast on screen

        toast.show();

    }
    /**
     * Asks for confirmation in a dialog that cannot be cancelled by tapping outside. Confirming
     * clears all of CustomerDetails, including the customer id and status, opens LoginActivity and
     * finishes every activity of this affinity, so pressing back cannot return here. "No" only
     * cancels the dialog.
     */
    public void logout() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("Are you sure you want logout in this application");
        alertDialogBuilder.setTitle("Logout");
        alertDialogBuilder.setIcon(R.drawable.logout);
        alertDialogBuilder.setCancelable(false);

        int negativeButtonColor = Color.parseColor("#454545");
        alertDialogBuilder.setPositiveButton("Yas", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences user = getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = user.edit();
                editor.clear();
                editor.apply();
                startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
                finishAffinity();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Create the alert dialog and show it
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    @Override
    public void onBackPressed() {
        if (isHomeFragment == false) {
            isHomeFragment = true;
            Fragment someFragment = new HomeFragment();
            // Each replace here adds another fragBack entry to the back stack, and this override
            // never pops any of them.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, someFragment)
                    .addToBackStack("fragBack")
                    .commit();
        } else {
            AlertDialog.Builder exitAlertBuilder = new AlertDialog.Builder(HomePageActivity.this);
            exitAlertBuilder.setCancelable(false);
            exitAlertBuilder.setMessage("Are you sure you want exist in App");
            exitAlertBuilder.setTitle("Alert");
            exitAlertBuilder.setIcon(R.drawable.warning_icon);
            exitAlertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            exitAlertBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finishAffinity();

                }
            });
            // Create the alert dialog and show it
            AlertDialog exitAlert = exitAlertBuilder.create();
            exitAlert.show();
        }
    }

    /**
     * Called by the update manager as the install state changes. Only DOWNLOADED is acted on, by
     * showing the install snackbar; every other state is ignored.
     */
    private InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state)
        {
            if (state.installStatus() == InstallStatus.DOWNLOADED)
            {
                showCompeletedUpdate();
            }
        }
    };
}
