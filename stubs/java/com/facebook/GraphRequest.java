// Stand-in for the Facebook SDK's com.facebook.GraphRequest, which cannot be had here.
// Written from this app's calls only; not the vendor's code. No network: the "me" answer is
// built from the access token, which here is the account's e-mail address, and delivered
// later on the main thread, as the real request's callback is.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    /** The fields asked for ("fields" parameter, all when absent) of the token's user; null without a token. */
    private JSONObject me() {
        if (accessToken == null || accessToken.getToken() == null) {
            return null;
        }
        String email = accessToken.getToken();
        String fields = parameters == null ? null : parameters.getString("fields");
        List<String> asked = fields == null ? Arrays.asList("name", "email") : Arrays.asList(fields.split("\\s*,\\s*"));
        JSONObject me = new JSONObject();
        try {
            if (asked.contains("name")) {
                me.put("name", nameOf(email));
            }
            if (asked.contains("email")) {
                me.put("email", email);
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }

    /** "jane.doe@example.com" gives "Jane Doe". */
    private static String nameOf(String email) {
        int at = email.indexOf('@');
        String local = at < 0 ? email : email.substring(0, at);
        StringBuilder name = new StringBuilder();
        for (String word : local.split("[._+\\-]+")) {
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
