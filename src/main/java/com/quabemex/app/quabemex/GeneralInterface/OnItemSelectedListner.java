/*
 * Callback contract that passes a selected amount, as a double, to the listener.
 */
package com.quabemex.app.quabemex.GeneralInterface;

public interface OnItemSelectedListner {
    public void onItemSelected(double amount);
}
