/*
 * Lists past results from Data/previous_values and filters them by a picked date.
 * getPreviousValues attaches one listener that refills two lists with every stored entry on each
 * change. values is the list the adapter shows, and list keeps the full set. Picking a date in the
 * dialog runs updateLabel, which formats the date and copies the matching entries from list into
 * values. onDestroy detaches the stored listener.
 */
package com.user.myanmar;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class PreviousResultActivity extends AppCompatActivity {
    private DatabaseReference mDatabase;
    /**
     * Starts at the current date and keeps the last picked date, so the dialog reopens on it.
     */
    final Calendar myCalendar = Calendar.getInstance();

    private ProgressBar progressBar;
    private ListView listView;
    private MyListAdapter adapter;
    /**
     * Shared with the adapter and holds the rows on screen, so it must be changed in place.
     */
    private ArrayList<Value> values = new ArrayList<>();
    /**
     * The full set of stored entries, which each date search filters from.
     */
    ArrayList<Value> list=new ArrayList<>();
    /**
     * Kept so that onDestroy can detach exactly this listener.
     */
    private ValueEventListener previousValuesListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_result);

        listView=findViewById(R.id.detailListView);
        mDatabase =  FirebaseDatabase.getInstance().getReference();
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        progressBar=findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        toolbar.setTitle("2D results");
        setSupportActionBar(toolbar);
        // Shows the up arrow; the navigation listener below turns a tap on it into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getPreviousValues();
        Log.i("dddddddddd", String.valueOf(values.size()));
        // Must exist before the first data change, since that callback calls notifyDataSetChanged
        // on it.
        adapter = new MyListAdapter(this, values);
        listView.setAdapter(adapter);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu_item, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The dialog opens on myCalendar's date, and its result goes to the date listener
            // below.
            new DatePickerDialog(PreviousResultActivity.this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            // DatePicker months and Calendar.MONTH are both zero-based, so the month is set as
            // given.
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };
    private void updateLabel() {
        String myFormat = "dd/MM/yy";
        // Locale.US keeps the digits and the weekday name in English whatever the device locale,
        // so the text can match the stored dates.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("EEEE", Locale.US);
       String date=sdf.format(myCalendar.getTime());
       // The search key is day, month and two-digit year joined by slashes, then a space and the
       // full weekday name.
       date=date+" "+simpleDateFormat.format(myCalendar.getTime());
        // values is refilled in place rather than reassigned, because the adapter holds this same
        // list object. list holds every past result, so each search starts from all of them.
        values.clear();
        for(int i=0;i<list.size();i++){
            // Only exact string matches are kept, and no match leaves the list empty.
            if(list.get(i).getDate().equals(date)){
                values.add(list.get(i));
            }
        }
        // The filtered rows last until previous_values next changes, when the listener refills
        // values with every entry.
        adapter.notifyDataSetChanged();
    }

    private void getPreviousValues(){
        // addValueEventListener returns the listener it was given, and it is stored for later
        // removal.
        previousValuesListener=mDatabase.child("Data").child("previous_values").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A missing node leaves both lists as they were and the progress bar visible.
                if(dataSnapshot.exists()){
                    // Each child becomes one Value. Both lists are refilled, so each stored entry
                    // shows once after every change.
                    values.clear();
                    list.clear();
                    for(DataSnapshot data:dataSnapshot.getChildren()){
                        // The database client maps each child onto Value's properties.
                        Value value =data.getValue(Value.class);
                        values.add(value);
                        list.add(value);
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(PreviousResultActivity.this, "Something went Wrong",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches by the stored reference, so only this screen's listener is removed.
        mDatabase.child("Data").child("previous_values").removeEventListener(previousValuesListener);
    }
}
