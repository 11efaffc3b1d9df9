/*
 * Callback contract with a single no-argument onClick() method that carries no data.
 */
package com.quabemex.app.quabemex.GeneralInterface;

public interface SetOnOkClickListner {
    public void onClick();
}
