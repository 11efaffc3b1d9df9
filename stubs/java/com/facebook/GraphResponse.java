// Stand-in for the Facebook SDK's com.facebook.GraphResponse, which cannot be had here.
// Written from this app's calls only; not the vendor's code. The app reads nothing from it.
package com.facebook;

public class GraphResponse {
    GraphResponse() {
    }
}
