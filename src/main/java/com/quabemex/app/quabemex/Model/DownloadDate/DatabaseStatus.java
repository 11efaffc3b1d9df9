package com.quabemex.app.quabemex.Model.DownloadDate;

/**
 * When one catalogue set (name) was last changed on the server, as "dd MMM yyyy, hh:mm a".
 */
public class DatabaseStatus {

}
