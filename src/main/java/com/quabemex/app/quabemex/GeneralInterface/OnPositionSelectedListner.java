/*
 * Callback contract that signals a position was selected and carries no data.
 */
package com.quabemex.app.quabemex.GeneralInterface;

public interface OnPositionSelectedListner {
    public void onPositionSelected();
}
