/*
 * Holds one cost entry, a cost string and a dealership type that Gson fills from the keys "cost"
 * and "dealership_type", plus a selection flag for the UI. It can travel through a Parcel, but
 * only the two strings are written, so the flag belongs to each instance.
 */
package com.quabemex.app.quabemex.Model.PackageTabModelList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GcsPackageCost implements Parcelable {

    @SerializedName("cost")
    @Expose
    private String cost;
    @SerializedName("dealership_type")
    @Expose

    private String dealershipType;

    /**
     * Not annotated and not parcelled, so it is false after Gson parsing and after recreation from
     * a Parcel.
     */
    private boolean isSelected;

    /**
     * Reads the strings in the order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    protected GcsPackageCost(Parcel in) {
        cost = in.readString();
        dealershipType = in.readString();
    }
    public static final Creator<GcsPackageCost> CREATOR = new Creator<GcsPackageCost>() {
        @Override
        public GcsPackageCost createFromParcel(Parcel in) {
            return new GcsPackageCost(in);
        }

        @Override
        public GcsPackageCost[] newArray(int size) {
            return new GcsPackageCost[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDealershipType() {
        return dealershipType;
    }

    public void setDealershipType(String dealershipType) {
        this.dealershipType = dealershipType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(cost);
        parcel.writeString(dealershipType);
    }
}
