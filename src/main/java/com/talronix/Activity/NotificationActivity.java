/*
 * Lists notifications for the logged-in member page by page. Each request sends the member id from
 * CustomerDetails and the last seen id to the notification API, and each returned page is appended
 * to the adapter's list. A trailing "load" placeholder row marks that more rows remain; when the
 * scroll listener sees it fully visible, it requests the next page. isLoading, lastid and
 * remainingrows are shared by the scroll listener, the Retrofit callback and loadMore, and
 * together they prevent duplicate requests.
 */
package com.talronix.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.talronix.AdapterClasses.NotificationListAdapter;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.NotificationListModel;
import com.talronix.Models.ProfileDetailsModal;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView list_notification;
    NotificationListAdapter notificationListAdapter;
    /**
     * Backing list for the adapter; while pages remain, its last element is the load placeholder,
     * not a real notification.
     */
    List<NotificationListModel> notificationListModels = new ArrayList<>();
    RelativeLayout layout_default;
    public static List<ProfileDetailsModal> list;
    TextView toolbarTitle;

    public static  TextView mobile_number,username;
    public static TextView wallet_amount;
    public static TextView wallet_balanceToolbar;

    public static String name="",mobile="",wallet_amt="",upi_id="",adminName="",marchant_code = "",appUrl="";
    public static String member_status="";

    static String memberId;
    LinearLayoutManager layoutManager;
    /**
     * Paging cursor from the server: lastid starts at 0 for the first page, and remainingrows is
     * parsed as an int to decide whether another page exists.
     */
    String lastid = "0",remainingrows = "0";
    Handler handler = new Handler();
    /**
     * True from the moment a page request is sent until its result is merged or the request fails,
     * so scrolling cannot start a second request.
     */
    boolean isLoading = false;

    ImageView notification_icon;
    public static boolean isHomeFragment = true;

    RelativeLayout  wallet;
    public static HomePageActivity context;
    static NavigationView navigationView;
    static ProgressBar progressBar;
    static TextView headerMemberMobileNumber;
    static TextView walletAmountHeader;
    static TextView userNameHeader;
    private static AppBarConfiguration mAppBarConfiguration;
    static DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        init();
    }

    public void init()
    {
        finds();
        setToolbar();

        // Read before the first request, which sends it as the member id; it is an empty string if
        // LoginActivity never stored one.
        memberId = getSharedPreferences("CustomerDetails", MODE_PRIVATE).getString("CustomerId", "");

        setRecyclerview();

        addScrollerListener();

        getNotificationList();
    }

    public void finds()
    {
        list_notification = findViewById(R.id.list_notification);
        layout_default = findViewById(R.id.layout_default);
        progressBar=new ProgressBar(this);
    }

    public void setToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        wallet=toolbar.findViewById(R.id.wallet);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.notification));
        wallet.setVisibility(View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void setRecyclerview() {

        notificationListAdapter = new NotificationListAdapter(this, this::onClick);
        // The layout manager is kept in a field because the scroll listener asks it for the last
        // fully visible position.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        list_notification.setLayoutManager(layoutManager);
        list_notification.setAdapter(notificationListAdapter);

    }

    private void addScrollerListener() {
        list_notification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoading) {
                    // The next page is requested only when the last fully visible row is the last
                    // list element, which is the placeholder while rows remain. Example: 10
                    // notifications plus the placeholder give size 11, so reaching position 10
                    // with remainingrows 5 fires a request. A non-numeric remainingrows throws,
                    // the exception is ignored, and no request is made.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == notificationListModels.size() - 1) {
                            try {
                                if (Integer.parseInt(remainingrows) > 0) {
                                    getNotificationList();
                                    // Setting the flag after enqueue still blocks later scroll
                                    // events, since Retrofit delivers its callbacks later on the
                                    // main thread.
                                    isLoading = true;
                                }
                            } catch (Exception e) { }
                    }
                }
            }
        });
    }

    public void getNotificationList() {

        // The blocking dialog is shown only for the first page; later pages rely on the
        // placeholder row instead.
        if (notificationListModels.size() <= 0)
            progressBar.showDialog();

        final ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);

        Call<DataResponse> call = apiConfig.getNotificationList(memberId,lastid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                try{
                    progressBar.hideDiaolg();
                }catch (Exception e)
                {

                }

                if (response.isSuccessful()) {

                    if (response.body().getStatus().equalsIgnoreCase("success")) {

                        layout_default.setVisibility(View.GONE);
                        list_notification.setVisibility(View.VISIBLE);

                        // This local holds only the new page and shadows the field; loadMore
                        // merges it into the field list.
                        List<NotificationListModel> notificationListModels = response.body().getNotificationListModels();

                        // The cursor is updated before the merge, so loadMore sees the new
                        // remainingrows when deciding whether to add a placeholder.
                        lastid = response.body().getLastId();
                        remainingrows = response.body().getTotalRemainingrows();

                        loadMore(notificationListModels);

                    } else {
                        progressBar.hideDiaolg();
                        isLoading = false;

                        // A non-success status with nothing loaded yet shows the empty-state
                        // layout; if rows are already shown, the list stays as it is.
                        if (notificationListModels.size() <= 0)
                        {
                            layout_default.setVisibility(View.VISIBLE);
                            list_notification.setVisibility(View.GONE);
                        }
                    }
                } else {
                    isLoading = false;
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

                progressBar.hideDiaolg();
                isLoading = false;

                Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void loadMore(List<NotificationListModel> tempnotificationListModels) {

        // The merge runs after a 2500 ms delay on the main-thread handler, and isLoading stays
        // true during that time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops the last element, which is the placeholder added by the previous merge,
                // before appending the new page; on the first page the list is empty and nothing
                // is removed.
                if (notificationListModels.size() > 0) {
                    notificationListModels.remove(notificationListModels.size() - 1);
                }
                for (NotificationListModel objnotificationListModels: tempnotificationListModels) {
                    notificationListModels.add(objnotificationListModels);
                }

                notificationListAdapter.setData(notificationListModels);

                try {
                    // A placeholder is appended only while rows remain: remainingrows 12 adds one,
                    // 0 adds none, and an unparsable value is treated as none.
                    if (Integer.parseInt(remainingrows) > 0) {
                        notificationListModels.add(new NotificationListModel("load"));
                    }
                } catch (Exception e) { }

                // Cleared here once the merge is done, or when a request brings no page, so the
                // next page can be requested.
                isLoading = false;

                progressBar.hideDiaolg();
            }
        }, 2500);
    }

    @Override
    public void onClick(View v) {

    }

}
