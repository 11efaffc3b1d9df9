/*
 * Shows bookings, each row with reference code, pickup date, cost, vehicle model name and the
 * model image loaded by Picasso. Taps go to two static listeners. The pay button sends cost and
 * reference code, and a tap on the card sends the booking's reference, date, cost, vehicle name,
 * image and id.
 */
package com.quabemex.app.quabemex.Adapter.MyBookingAdapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.MyBookingModel.Booking;
import com.quabemex.app.quabemex.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyBookingAdapter extends RecyclerView.Adapter<MyBookingAdapter.ViewHolder> {
    /**
     * Both listeners are static, so every instance shares them and the setter called last wins.
     * The click handlers call them without a null check, so both must be set before a row is
     * tapped.
     */
    static OnItemClickListner listner;
    static OnPayClickListner onPayClickListner;
    private Context context;
    private List<Booking> list;

    public MyBookingAdapter(Context context, List<Booking> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_booking_fragment_adapter_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Booking item = list.get(position);
        // Picasso shows the placeholder until the image loads and cancels any earlier load into
        // this recycled ImageView, so a late image from a previous booking does not overwrite it.
        Picasso.with(context).load(item.getVehicle().getVehicleModelImage()).placeholder(R.drawable.car_placeholder).into(holder.imageView);
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPayClickListner.onClick(item.getCost(),item.getRefCode());
            }
        });
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends six strings; the numeric id is turned into text with String.valueOf.
                listner.onItemClick(item.getRefCode(), item.getPickUpDate(), item.getCost(), item.getVehicle().getVehicleModelName(), item.getVehicle().getVehicleModelImage(), String.valueOf(item.getId()));
            }
        });
        holder.refno.setText(item.getRefCode());
        holder.dob.setText(item.getPickUpDate());
        holder.price.setText(item.getCost());
        holder.viclemodel.setText(item.getVehicle().getVehicleModelName());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callers must keep this argument order: reference code, pickup date, cost, model name, image,
     * then id.
     */
    public interface OnItemClickListner {
        void onItemClick(String refCode, String date, String price, String name, String image, String id);
    }

    /**
     * Receives cost first, then reference code, the reverse of the row's display order.
     */
    public interface OnPayClickListner{
        void onClick(String cost,String refno);
    }

    public static void setInterface(OnItemClickListner onItemClickList) {
        listner = onItemClickList;
    }
    public static void setPayInterface(OnPayClickListner listner) {
    onPayClickListner=listner;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView refno;
        private TextView dob;
        private TextView viclemodel;
        private ImageView imageView;
        private CardView cardView;
        private Button pay;
        private TextView price;


        public ViewHolder(View itemView) {
            super(itemView);
            refno = itemView.findViewById(R.id.referenceno);
            dob = itemView.findViewById(R.id.dateofbooking);
            viclemodel = itemView.findViewById(R.id.vehiclemodel);
            imageView = itemView.findViewById(R.id.image);
            cardView = itemView.findViewById(R.id.cardview);
            pay = itemView.findViewById(R.id.pay);
            price = itemView.findViewById(R.id.price);

        }


    }
}
