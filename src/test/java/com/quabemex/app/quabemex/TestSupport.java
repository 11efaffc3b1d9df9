package com.quabemex.app.quabemex;

import android.content.Context;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.UserCreadentials;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the backend stand-in in this process (call {@link #startBackend()} before
 * any app class reads Urls.BASE_URL), a bounded wait that idles the main looper until Retrofit's
 * callback has arrived, and a verified user made through the app's own ApiServices.
 */
public final class TestSupport {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private TestSupport() {
    }

    public static void startBackend() throws IOException {
        BackendServer.start();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /**
     * While failing, every request fails as with no network: it is sent to a proxy on a closed
     * port. Retrofit's clients pick this up when they are built, on each call.
     */
    public static void failRequests(boolean failing) {
        failRequestsAfter(failing ? 0 : Integer.MAX_VALUE);
    }

    /** Lets the next requests through, as many as allowed, then fails every later one (see failRequests). */
    public static void failRequestsAfter(int allowed) {
        AtomicInteger left = new AtomicInteger(allowed);
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                boolean through = !uri.getScheme().startsWith("http") || left.getAndDecrement() > 0;
                return Collections.singletonList(through ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** A 10-digit phone number no other test has used in this run. */
    public static String newPhone() {
        return "9" + String.format("%09d", PHONES.incrementAndGet() % 1000000000);
    }

    /**
     * Signs up and verifies a user with the OTP the backend sent, and stores the user as the app
     * does after a login. Returns the user's phone.
     */
    public static String loggedInUser(Context context) throws Exception {
        String phone = newPhone();
        ApiServices api = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> signUp = new HashMap<>();
        signUp.put("phone", phone);
        signUp.put("email", phone + "@example.com");
        signUp.put("first_name", "Asha");
        signUp.put("last_name", "Rao");
        signUp.put("password", "secret1");
        api.signUp(signUp).execute();
        Map<String, String> verify = new HashMap<>();
        verify.put("phone", phone);
        verify.put("otp", BackendServer.lastOtp(phone));
        JSONObject user = new JSONObject(api.otpverification(verify).execute().body()).getJSONObject("user");
        UserCreadentials.setUserCredentials(context, user.getString("first_name"), user.getString("last_name"),
                user.getString("email"), user.getString("phone"), user.getString("remember_digest"));
        return phone;
    }
}
