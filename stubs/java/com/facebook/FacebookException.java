// Stand-in for the Facebook SDK's com.facebook.FacebookException, which cannot be had here.
// Written from this app's calls only; not the vendor's code. The stand-in login never fails
// with an error (no result token means cancel), so nothing throws it.
package com.facebook;

public class FacebookException extends RuntimeException {
}
