/*
 * Drives the home screen from Firebase values under Data and shows ads. onCreate loads a banner
 * and hides the four cards and the text view behind progress bars. It then attaches listeners
 * through listen, which keeps one listener per node and swaps out any earlier one. showBanner sets
 * the banner's visibility and showInterstitial loads and shows a full-screen ad. boolValue chooses
 * between a once-a-second random number in textView and the stored value node. getCurrentValues
 * fills the cards and date from today_values and currentTime, the refresh menu item repeats it,
 * and onDestroy detaches every listener in the map and stops the number loop.
 */
package com.user.myanmar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private TextView setNumber1,setNumber2, valueNumber1,valueNumber2,twoDNumber1,twoDNumber2;
    private TextView modernNumber1,modernNumber2;
    private TextView internetNumber1,internetNumber2;
    private TextView updatedDate,textView;
    private DatabaseReference mDatabase;
    private ProgressBar mainProgressBar,lotteryTextProgressBar;
    private CardView card1,card2,card3,card4;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Written only by the boolValue listener; the other listeners declare their own local val.
     */
    private boolean val;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The completion callback is empty, and the banner load below starts without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        setNumber1=findViewById(R.id.setNumber1);
        setNumber2=findViewById(R.id.set2Number);

        valueNumber1=findViewById(R.id.valueNumber1);
        valueNumber2=findViewById(R.id.valueNumber2);
        twoDNumber1=findViewById(R.id.twoDNumber1);

        twoDNumber2=findViewById(R.id.twoD2Value);
        modernNumber1=findViewById(R.id.modernNumber1);
        internetNumber1=findViewById(R.id.internetNumber1);

        modernNumber2=findViewById(R.id.modernNumber2);
        internetNumber2=findViewById(R.id.internetNumber2);
        mainProgressBar=findViewById(R.id.mainProgressBar);
        textView=findViewById(R.id.textView);

        updatedDate=findViewById(R.id.updatedDate);
        lotteryTextProgressBar=findViewById(R.id.lotteryTextProgressBar);

        card1=findViewById(R.id.topCard);
        card2=findViewById(R.id.secondCard);
        card3=findViewById(R.id.thirdCard);
        card4=findViewById(R.id.fourthCard);

        // Cards and number stay hidden until the first data arrives: today_values reveals the
        // cards and boolValue reveals textView.
        mainProgressBar.setVisibility(View.VISIBLE);
        lotteryTextProgressBar.setVisibility(View.VISIBLE);

        card1.setVisibility(View.INVISIBLE);
        card2.setVisibility(View.INVISIBLE);
        card3.setVisibility(View.INVISIBLE);
        card4.setVisibility(View.INVISIBLE);
        textView.setVisibility(View.INVISIBLE);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        mDatabase =  FirebaseDatabase.getInstance().getReference();
        listen("showBanner", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The node must hold a boolean; getValue returns an Object, and a null or
                // non-boolean value makes this cast throw.
                boolean val=(boolean)dataSnapshot.getValue();
                if(val){
                    mAdView.setVisibility(View.VISIBLE);
                }
                else{
                    mAdView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        listen("showInterstitial", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                boolean val=(boolean)dataSnapshot.getValue();
                // Each time showInterstitial reads true, including the first read, a new ad is
                // requested; a false value does nothing.
                if(val){
                    // Reuses the adRequest built for the banner.
                    InterstitialAd.load(MainActivity.this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    // The ad is shown as soon as it loads, with no separate
                                    // trigger.
                                    mInterstitialAd.show(MainActivity.this);
                                    Log.i("Success", "onAdLoaded");
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Handle the error
                                    Log.i("Error", loadAdError.getMessage());
                                    // After a failed load there is no ad to show.
                                    mInterstitialAd = null;
                                }
                            });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        listen("boolValue", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                val=(boolean)dataSnapshot.getValue();
                if(val){
                    // Reached only when val is true, so this sets isRunning to true and lets the
                    // loop below keep ticking.
                    isRunning=val;
                    // A tick still pending from an earlier loop is dropped, so only the new loop
                    // runs.
                    handler.removeCallbacksAndMessages(null);
                     // The thread only posts the first tick to the UI thread, sleeps one second
                     // and ends; the repeating loop lives on the handler, not on this thread.
                     thread = new Thread() {
                        @Override
                        public void run() {
                            Log.i("rrrrrrrr", String.valueOf(isRunning));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(isRunning){
                                        Log.i("pppppppppp", " Running");
                                        // The tick re-posts itself one second ahead before
                                        // updating, so it repeats until a later tick finds
                                        // isRunning false.
                                        handler.postDelayed(this, 1000);
                                        // nextInt(98) gives 0 to 97, so the number shown runs from
                                        // 1 to 98.
                                        textView.setText(String.valueOf(new Random().nextInt(98) + 1));
                                    }
                                }
                            });
                            try {
                                // An interrupt during this sleep, such as the one from the false
                                // branch, is caught and only printed.
                                sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            super.run();
                        }
                    };
                    thread.start();
                }
                else{
                    Log.i("pppppppppp", " rrrrrrrrrrrr");
                    // thread is null only until a true value has been read, so this block runs
                    // only after the loop has started at least once.
                    if(thread!=null){
                        // The pending tick sees false and stops without re-posting.
                        isRunning=false;
                        listen("value", new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                textView.setText(dataSnapshot.getValue().toString());
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                        thread.interrupt();
                    }
                    // Runs on every false read, and because listen swaps out any earlier listener
                    // on value, this one is left attached and puts the stored value in textView.
                    listen("value", new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            textView.setText(dataSnapshot.getValue().toString());
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                }
                // Either branch ends with the number view shown and its spinner hidden.
                lotteryTextProgressBar.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only boolValue reports a cancelled read to the user; the other listeners ignore
                // it.
                Toast.makeText(MainActivity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

        getCurrentValues();
    }

    /**
     * Created during construction on the main thread, so its posted ticks run there and may touch
     * views.
     */
    Handler handler=new Handler();
    /**
     * Holds the last thread started by the boolValue listener; null before the first true read.
     */
    Thread thread;
    /**
     * isRunning starts as true and changes only when boolValue is read or the activity is destroyed.
     */
    private boolean isRunning=true;
    /**
     * The listener attached to each node under Data. A node keeps only its latest listener, and
     * onDestroy removes them all.
     */
    private final HashMap<String, ValueEventListener> listeners=new HashMap<>();

    /**
     * Keyed by node name under Data, so calling this twice for one node leaves only the second
     * listener attached. Example: listen("value", a) then listen("value", b) removes a before
     * adding b.
     */
    private void listen(String node, ValueEventListener listener) {
        if(listeners.containsKey(node)){
            mDatabase.child("Data").child(node).removeEventListener(listeners.get(node));
        }
        listeners.put(node, listener);
        mDatabase.child("Data").child(node).addValueEventListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every node ever passed to listen is in the map, so no listener stays attached after the
        // activity ends.
        for(String node:listeners.keySet()){
            mDatabase.child("Data").child(node).removeEventListener(listeners.get(node));
        }
        // The ticking loop stops at its next tick.
        isRunning=false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.appbar_menu_items, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the past results screen.
            case R.id.action_calender:
                Intent intent=new Intent(this,PreviousResultActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_refresh:
                // Refreshes the cards on this screen without starting another activity.
                updateData();
                return true;
            case R.id.action_chat:
                // Opens the chat screen.
                Intent intent1=new Intent(this, ChatActivity.class);
                startActivity(intent1);
                return true;
            default:
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                return super.onOptionsItemSelected(item);

        }
    }
    /**
     * Attaches listeners for currentTime and today_values, in place of earlier ones. They stay
     * attached and refresh the views on every change.
     */
    private void getCurrentValues() {
        listen("currentTime", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // currentTime must exist, since toString is called on its value directly.
                updatedDate.setText(dataSnapshot.getValue().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        listen("today_values", new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // While today_values is missing, the cards stay hidden and the progress bar keeps
                // spinning.
                if(dataSnapshot.exists()){
                    mainProgressBar.setVisibility(View.GONE);

                    card1.setVisibility(View.VISIBLE);
                    card2.setVisibility(View.VISIBLE);
                    card3.setVisibility(View.VISIBLE);
                    card4.setVisibility(View.VISIBLE);

                    // Each child path below must hold a value, since toString is called on each
                    // result with no null check.
                    setNumber1.setText(dataSnapshot.child("firstCard").child("setNumber1").getValue().toString());
                    valueNumber1.setText(dataSnapshot.child("firstCard").child("valueNumber1").getValue().toString());
                    twoDNumber1.setText(dataSnapshot.child("firstCard").child("twoDNumber1").getValue().toString());

                    setNumber2.setText(dataSnapshot.child("secondCard").child("setNumber2").getValue().toString());
                    valueNumber2.setText(dataSnapshot.child("secondCard").child("valueNumber2").getValue().toString());
                    twoDNumber2.setText(dataSnapshot.child("secondCard").child("twoDNumber2").getValue().toString());

                    internetNumber1.setText(dataSnapshot.child("thirdCard").child("internetNumber1").getValue().toString());
                    modernNumber1.setText(dataSnapshot.child("thirdCard").child("modernNumber1").getValue().toString());

                    internetNumber2.setText(dataSnapshot.child("fourthCard").child("internetNumber2").getValue().toString());
                    modernNumber2.setText(dataSnapshot.child("fourthCard").child("modernNumber2").getValue().toString());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }
    /**
     * Hides the cards and attaches new listeners in place of the old ones. Each new listener is
     * called with the node's current value, which brings the cards back.
     */
    void updateData(){
        mainProgressBar.setVisibility(View.VISIBLE);

        card1.setVisibility(View.INVISIBLE);
        card2.setVisibility(View.INVISIBLE);
        card3.setVisibility(View.INVISIBLE);
        card4.setVisibility(View.INVISIBLE);
        // currentTime is attached again too, so updatedDate is rewritten along with the cards.
        getCurrentValues();

    }

}
