/*
 * Shows seven game-type images for one market and opens ReplaceActivity for the image tapped. The
 * market id, game id, market name and market status come in through the four-argument constructor,
 * are packed into the arguments Bundle, and are read back in onCreate so they survive recreation
 * through the empty constructor. onCreateView inflates the layout and calls init, which binds the
 * images and then calls find to register this fragment as their click listener. onClick maps each
 * image to a fixed typeId and gameChoiceId pair; loadImage separately fetches the game list over
 * Retrofit behind a progress dialog and stores it in list.
 */
package com.talronix.TabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talronix.Activity.ReplaceActivity;
import com.talronix.Classes.ProgressBar;
import com.talronix.Connection.ApiConfig;
import com.talronix.Connection.AppConfig;
import com.talronix.Models.DataResponse;
import com.talronix.Models.GameListModel;
import com.talronix.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesGameFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view from onCreateView; init and find look up child views through it, so they must run
     * after inflation.
     */
    View view;
    ImageView imgSingleDigit,imgJodiDigit,imgSinglePanna,imgDoublePanna,imgTriplePanna,imgHalfSangam,imgFullSangam;
    List<GameListModel> list ;
    /**
     * Set both by the constructor and again from the arguments in onCreate; only the copy from the
     * arguments exists in a fragment the system recreated.
     */
    String marketId,gameId,marketName,marketStatus;
    String status="market";
    /**
     * Sent as the status extra on every launch from onClick; never reassigned in this class.
     */
    String status1="market";
    ProgressBar progressBar;
    String gameChoiceId;

    public CategoriesGameFragment() {
        // the system recreates a restored fragment through this; onCreate takes its ids back
    }

    public CategoriesGameFragment(String marketId, String gameId, String marketName, String marketStatus) {
        this.marketId=marketId;
        this.gameId=gameId;
        this.marketName=marketName;
        this.marketStatus=marketStatus;
        Bundle arguments = new Bundle();
        // The array order is fixed: onCreate reads index 0 as marketId through index 3 as
        // marketStatus, so both places must change together.
        arguments.putStringArray("ids", new String[]{marketId, gameId, marketName, marketStatus});
        setArguments(arguments);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the ids array stored by the four-argument constructor; a recreated fragment gets
        // the same Bundle back, which is how its fields are restored here.
        String[] ids = getArguments().getStringArray("ids");
        marketId = ids[0];
        gameId = ids[1];
        marketName = ids[2];
        marketStatus = ids[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_categories_game, container, false);
        // init needs view already assigned, since every findViewById call goes through it.
        init();
        return view;
    }
    public void init(){
        // The dialog is built against the host activity here; loadImage is what shows and hides
        // it.
        progressBar=new ProgressBar(getActivity());
        imgSingleDigit=view.findViewById(R.id.imgSingleDigit);
        imgJodiDigit=view.findViewById(R.id.imgJodiDigit);
        imgSinglePanna=view.findViewById(R.id.imgSinglePanna);
        imgDoublePanna=view.findViewById(R.id.imgDoublePanna);
        imgTriplePanna=view.findViewById(R.id.imgTriplePanna);
        imgHalfSangam=view.findViewById(R.id.imgHalfSangam);
        imgFullSangam=view.findViewById(R.id.imgFullSangam);
        find();
    }
    public void find(){
        imgSingleDigit.setOnClickListener(this);
        imgJodiDigit.setOnClickListener(this);
        imgSinglePanna.setOnClickListener(this);
        imgDoublePanna.setOnClickListener(this);
        imgTriplePanna.setOnClickListener(this);
        imgHalfSangam.setOnClickListener(this);
        imgFullSangam.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // typeId and gameChoiceId are sent as Strings, as ReplaceActivity reads them with
        // getStringExtra.
        switch (view.getId()){
            // Each case sends the same market extras and differs only in typeId and gameChoiceId:
            // gameChoiceId runs 1 to 7 in image order, while typeId runs 3 to 7 for the first five
            // images and then 9 and 10, so Half Sangam, for example, sends typeId 9 with
            // gameChoiceId 6.
            case R.id.imgSingleDigit:
                Intent intent=new Intent(getActivity(), ReplaceActivity.class);
                intent.putExtra("typeId","3");
                intent.putExtra("marketId",marketId);
                intent.putExtra("gameId",gameId);
                intent.putExtra("gameChoiceId","1");
                intent.putExtra("gameicon","");
                intent.putExtra("marketName",marketName);
                intent.putExtra("marketStatus",marketStatus);
                intent.putExtra("status",status1);
                startActivity(intent);
                break;
            case R.id.imgJodiDigit:
                Intent intent1=new Intent(getActivity(), ReplaceActivity.class);
                intent1.putExtra("typeId","4");
                intent1.putExtra("marketId",marketId);
                intent1.putExtra("gameId",gameId);
                intent1.putExtra("gameChoiceId","2");
                intent1.putExtra("gameicon","");
                intent1.putExtra("marketName",marketName);
                intent1.putExtra("marketStatus",marketStatus);
                intent1.putExtra("status",status1);
                startActivity(intent1);
                break;
            case R.id.imgSinglePanna:
                Intent intent12=new Intent(getActivity(), ReplaceActivity.class);
                intent12.putExtra("typeId","5");
                intent12.putExtra("marketId",marketId);
                intent12.putExtra("gameId",gameId);
                intent12.putExtra("gameChoiceId","3");
                intent12.putExtra("gameicon","");
                intent12.putExtra("marketName",marketName);
                intent12.putExtra("marketStatus",marketStatus);
                intent12.putExtra("status",status1);
                startActivity(intent12);
                break;
            case R.id.imgDoublePanna:
                Intent intent3=new Intent(getActivity(), ReplaceActivity.class);
                intent3.putExtra("typeId","6");
                intent3.putExtra("marketId",marketId);
                intent3.putExtra("gameId",gameId);
                intent3.putExtra("gameChoiceId","4");
                intent3.putExtra("gameicon","");
                intent3.putExtra("marketName",marketName);
                intent3.putExtra("marketStatus",marketStatus);
                intent3.putExtra("status",status1);
                startActivity(intent3);
                break;
            case R.id.imgTriplePanna:
               Intent intent4=new Intent(getActivity(), ReplaceActivity.class);
                intent4.putExtra("typeId","7");
                intent4.putExtra("marketId",marketId);
                intent4.putExtra("gameId",gameId);
                intent4.putExtra("gameChoiceId","5");
                intent4.putExtra("gameicon","");
                intent4.putExtra("marketName",marketName);
                intent4.putExtra("marketStatus",marketStatus);
                intent4.putExtra("status",status1);
                startActivity(intent4);
                break;
            case R.id.imgHalfSangam:
                Intent intent5=new Intent(getActivity(), ReplaceActivity.class);
                intent5.putExtra("typeId","9");
                intent5.putExtra("marketId",marketId);
                intent5.putExtra("gameId",gameId);
                intent5.putExtra("gameChoiceId","6");
                intent5.putExtra("gameicon","");
                intent5.putExtra("marketName",marketName);
                intent5.putExtra("marketStatus",marketStatus);
                intent5.putExtra("status",status1);
                startActivity(intent5);
                break;
            case R.id.imgFullSangam:
                Intent intent6=new Intent(getActivity(), ReplaceActivity.class);
                intent6.putExtra("typeId","10");
                intent6.putExtra("marketId",marketId);
                intent6.putExtra("gameId",gameId);
                intent6.putExtra("gameChoiceId","7");
                intent6.putExtra("gameicon","");
                intent6.putExtra("marketName",marketName);
                intent6.putExtra("marketStatus",marketStatus);
                intent6.putExtra("status",status1);
                startActivity(intent6);
                break;
        }

    }
    public void loadImage(){
        // The dialog is shown before the request is queued and hidden in both callbacks, including
        // when the HTTP status is not successful.
        progressBar.showDialog();
        ApiConfig apiConfig= AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call=apiConfig.getGameDetails();
        // Retrofit runs the request off the main thread and delivers these callbacks on the main
        // thread later, by which time the fragment may have been detached.
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // Returns early when the fragment is no longer attached, so no Toast is built
                // without a context; the dialog is then left untouched.
                if (getContext() == null) return;
                progressBar.hideDiaolg();
                if(response.isSuccessful()){
                    // The status check ignores case, so both success and SUCCESS store the game
                    // list; any other value shows a Toast and leaves list as it was, and a
                    // non-successful HTTP response does neither.
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        list =response.body().getGameList();
                    }
                    else {
                        Toast.makeText(getActivity(), "Game Not Avialable", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                if (getContext() == null) return;
                // Reached on network errors and on failures to build the request or read the
                // response; the user sees a Toast and the dialog closes.
                Toast.makeText(getActivity(), "Netwrok Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }
}
