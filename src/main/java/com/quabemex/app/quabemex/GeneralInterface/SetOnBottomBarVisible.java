/*
 * Callback contract with a single no-argument method, visible(), for implementers to handle.
 */
package com.quabemex.app.quabemex.GeneralInterface;

public interface SetOnBottomBarVisible {
    public void visible();
}
