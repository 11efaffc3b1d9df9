// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult, which cannot
// be had here. Written from this app's calls only; not the vendor's code. The stand-in client
// never fails to connect, so none is ever made; the app only names the type.
package com.google.android.gms.common;

public class ConnectionResult {
    private ConnectionResult() {
    }
}
