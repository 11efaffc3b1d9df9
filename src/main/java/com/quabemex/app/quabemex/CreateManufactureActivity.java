/*
 * onCreate settles the "type" value once, then fills the list from SQLite a single time. The inner
 * adapter is non-static, so every click reads the activity's type field and forwards it along with
 * the chosen manufacturer.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quabemex.app.quabemex.Model.Manufacturer.Manufacturer;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UserCreadentials;

import java.util.List;

/**
 * Lists the manufacturers stored in SQLite; a pick opens CreateVehicleListActivity for that
 * manufacturer's models. The "type" extra is passed on: "select" (from the vehicle list) adds the
 * vehicle to the stored list only. Without it, a logged-in user's vehicle is created on the server
 * ("create") and a skipped sign-in's is kept on this device.
 */
public class CreateManufactureActivity extends AppCompatActivity {

    /**
     * May stay null: with no extra and no stored login, null is passed to the next screen.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_manufacture);
        getSupportActionBar().setTitle("Select Manufacturer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An explicit extra such as "select" is kept whatever the login state.
        type = getIntent().getStringExtra("type");
        // Only a missing extra is filled in, and only when a remember digest is stored. For
        // example, no extra with a stored digest gives "create", while no extra and no digest
        // leaves null.
        if (type == null && !UserCreadentials.getRememberDigest(this).isEmpty()) {
            type = "create";
        }
        RecyclerView recyclerView = findViewById(R.id.manufactureRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list is read once here, so the rows don't change while this screen stays open.
        recyclerView.setAdapter(new ManufactureAdapter(SQliteMethod.getAllManufacturer(this)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the back key, returning to whatever screen started
                // this one.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, not static, so it can read type and use this activity for Glide and intents.
     */
    private class ManufactureAdapter extends RecyclerView.Adapter<ManufactureAdapter.ViewHolder> {
        private List<Manufacturer> list;

        ManufactureAdapter(List<Manufacturer> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.create_manufacture_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Declared final so the click listener below can capture this row's manufacturer.
            final Manufacturer item = list.get(position);
            holder.name.setText(item.getName());
            // Glide.with on the activity ties the load to the activity's lifecycle.
            Glide.with(CreateManufactureActivity.this).load(item.getImage()).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The vehicle models are stored under the manufacturer's name.
                    Intent intent = new Intent(CreateManufactureActivity.this, CreateVehicleListActivity.class);
                    intent.putExtra("manufact", item.getName());
                    intent.putExtra("image", item.getImage());
                    // Forwards the value settled in onCreate, which may be null.
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.manufactureIv);
                name = itemView.findViewById(R.id.manufactureTv);
            }
        }
    }
}
