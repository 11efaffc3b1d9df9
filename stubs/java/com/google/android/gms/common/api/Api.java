// Stand-in for Google Play services' com.google.android.gms.common.api.Api, which cannot be had
// here. Written from this app's calls only; not the vendor's code. Names an API a client is
// built with; O is the type of its options.
package com.google.android.gms.common.api;

public final class Api<O> {
}
