/*
 * Splash screen that plays a bounce animation and records a referral member id from an incoming
 * Firebase Dynamic Link. After four seconds it opens HomePageActivity when CustomerDetails already
 * holds a CustomerId, or LoginActivity otherwise. The referral lookup is asynchronous and runs
 * alongside the delay, so its result is written to preferences independently of which screen opens
 * next.
 */
package com.talronix.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.talronix.R;

public class MainActivity extends Activity {

    ImageView splash_img;
    /**
     * Delay in milliseconds before leaving the splash; the bounce animation below takes 2000 of
     * it.
     */
    private final int SPLASH_DISPLAY_LENGTH = 4000;
    RelativeLayout layout_root;

    public static String offerCode,offerAmount;
    public MainActivity context;
    String referid;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        readReferralLink();

        // Read once here, so the route is decided by the value saved before this launch;
        // LoginActivity writes this key after a successful login.
        final String memberId = getSharedPreferences("CustomerDetails", MODE_PRIVATE).getString("CustomerId", "");
        Typeface typeface = ResourcesCompat.getFont(MainActivity.this, R.font.blacklist);

        splash_img=findViewById(R.id.splash_img);

        YoYo.with(Techniques.BounceInUp).duration(2000).playOn(findViewById(R.id.splash_img));

        // Both branches finish the splash, so the back key on the next screen does not come back
        // to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (!memberId.isEmpty())
                {
                    startActivity(new Intent(MainActivity.this, HomePageActivity.class));
                    finish();
                }
                else {
                    Intent mainIntent=new Intent(MainActivity.this,LoginActivity.class);
                    MainActivity.this.startActivity(mainIntent);
                    MainActivity.this.finish();
                }

            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    public void readReferralLink() {
        // Reference so the link listeners can reach preferences.
        context = this;
        Log.i("refer1", "Start");
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        // A referral id is recorded only when a link was received and the stored
                        // id is empty or the DNF marker; this listener never overwrites any other
                        // stored id.
                        SharedPreferences sharedPreferences = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
                        referid=sharedPreferences.getString("referid","");

                        if ((referid.equalsIgnoreCase("DNF")|| referid==null || referid.equalsIgnoreCase("")) && pendingDynamicLinkData!=null) {
                            String referlink = pendingDynamicLinkData.getLink().toString();
                            Log.i("pendingDynamicLinkData", referlink);

                            try {
                                // The member id is the text after the last asterisk: a link ending
                                // in *M42 stores M42. A link without an asterisk makes lastIndexOf
                                // return -1, so the whole link is stored.
                                String memberid = referlink.substring(referlink.lastIndexOf("*") + 1);

                                SharedPreferences sharedPreferences1 = context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences1.edit();
                                editor.putString("referid", memberid);
                                editor.putBoolean("isReferal", true);
                                editor.apply();

                                Log.i("pendingDynamicLinkData", memberid);
                            } catch (Exception e) {

                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // On failure the cleared referral values go to the ReferAppData
                        // preferences, not CustomerDetails, so the id read by the success path is
                        // left as it was.
                        SharedPreferences sharedPreferences1 = context.getSharedPreferences("ReferAppData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences1.edit();
                        editor.putString("referid", "");
                        editor.putBoolean("isReferal", false);
                        editor.apply();

                    }
                });
    }

}
