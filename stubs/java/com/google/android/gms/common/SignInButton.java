// Stand-in for Google Play services' com.google.android.gms.common.SignInButton, which cannot be
// had here. Written from this app's calls only; not the vendor's code. A plain button whose label
// follows its size; clicks go to the listener the app sets.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SignInButton extends Button {

    public static final int SIZE_WIDE = 1;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Sign in");
    }

    public void setSize(int size) {
        setText(size == SIZE_WIDE ? "Sign in with Google" : "Sign in");
    }

    /** The scopes asked for only change the real button's look; the plain button shows none. */
    public void setScopes(String[] scopes) {
    }
}
