/*
 * Shows one service package: its name and price from the intent, and its details in
 * ServicePackDetailsFragment. The jobs, costs, description and id also come from intent extras and
 * are held in public fields. The floating button opens a popup built by Utils with the cost list.
 * The popup reports a choice back through the adapter's static callback, which this activity
 * registers. onSuccess then saves the package in LocalDB under "gcs" and closes the screen.
 */
package com.quabemex.app.quabemex;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Adapter.GcsPackagePopupAdapter;
import com.quabemex.app.quabemex.Fragment.ServicePackDetailsFragment;
import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackageCost;
import com.quabemex.app.quabemex.Model.PackageTabModelList.Job;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends AppCompatActivity implements GcsPackagePopupAdapter.SuccessResponse, View.OnClickListener {

    private TextView pkgName;
    private TextView pkgPrice;
    public String price;
    public String desc;
    public String id;
    public List<GcsPackageCost> costList;
    public List<Job> jobList;
    private FloatingActionButton fab;
    private ImageView backbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        pkgName = findViewById(R.id.packageName);
        pkgPrice = findViewById(R.id.price);
        backbtn = findViewById(R.id.backbtn);
        jobList = new ArrayList<>();
        costList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // These replace the empty lists created above with the parcelable lists from the "jobList"
        // and "costList" extras.
        jobList = bundle.getParcelableArrayList("jobList");
        costList = bundle.getParcelableArrayList("costList");
        price = getIntent().getStringExtra("price");
        desc = getIntent().getStringExtra("desc");
        id = getIntent().getStringExtra("id");
        pkgName.setText(getIntent().getStringExtra("name"));
        pkgPrice.setText(price);
        // Registers this activity with a static setter, so the popup's success reaches onSuccess.
        // This must happen before the floating button can be pressed.
        GcsPackagePopupAdapter.setInterface(this);
        backbtn.setOnClickListener(this);
        // Replace rather than add, so the container holds a single details fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, new ServicePackDetailsFragment()).commit();
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.GcsPackagePopup(DetailsActivity.this, getIntent().getStringExtra("name"),
                        price, desc, costList, id);
            }
        });
    }

    @Override
    public void onSuccess(String price, Dialog dialog, String name, String type, String id) {
        dialog.dismiss();
        fab.setImageResource(R.drawable.ic_check_white);
        // Stored in the "gcs" package slot with the popup's name, type, price and id.
        LocalDB.PackageLocalDB.setPackagedetails(this, "gcs", name, type, price, id, true);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
        }
    }
}
