/*
 * Drives MainActivity under Robolectric through the shared check helper in Start, which types a
 * domain, clicks the query button and returns the result line once it shows. The tests cover the
 * screen as it opens, empty input, no network, a lookup page that cannot be reached or gives no
 * answer, and registered against available domains. The lookup tests run a local HTTP server on
 * port 8089 and always stop it in finally, so the port is free for the next test.
 */
package com.prineria.domainchecker;

import static com.prineria.domainchecker.Start.check;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import lookup.LookupServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own freshly created
     * and resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void opensWithHiddenResultAndBanner() {
        assertEquals("Check", activity.domainQueryButton.getText().toString());
        assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());
        assertEquals(View.INVISIBLE, activity.resultTV.getVisibility());
        // The banner sits as the first child of the ads layout.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adsLayout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void emptyNameIsInvalid() throws Exception {
        assertEquals("Invalid domain name!!!", check(activity, ""));
        // The result line and the toast are asserted with different texts: three exclamation marks
        // on the result and two on the toast.
        assertEquals("Invalid domain name!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkIsReported() throws Exception {
        // With no active network on the Robolectric shadow, the activity reports no connection
        // both on the result line and in a toast.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        String line = "No Internet Connection...Please Open Internet";
        assertEquals(line, check(activity, "example.com"));
        assertEquals(line, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableLookupPageIsServerError() throws Exception {
        // No server is started here, and the other tests stop theirs, so the lookup on port 8089
        // finds nothing listening and ends in the server-error text.
        assertEquals("Server Error,Please after try again!", check(activity, "example.com"));
    }

    @Test
    public void lookupPageTellsRegisteredFromAvailable() throws Exception {
        HttpServer server = LookupServer.start(8089, List.of("taken.com"));
        try {
            assertEquals("The domain has already been registered!", check(activity, "taken.com"));
            // The colours are opaque ARGB values: 0xffff0000 is pure red for a registered domain,
            // and 0xff00bf00 is green for an available one.
            assertEquals(0xffff0000, activity.resultTV.getCurrentTextColor());
            assertEquals("The domain is still available!", check(activity, "free.org"));
            assertEquals(0xff00bf00, activity.resultTV.getCurrentTextColor());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void lookupPageWithoutAnswerIsServerError() throws Exception {
        // A one-element array lets the handler lambda, which can only capture effectively final
        // variables, see the page text replaced later in the test.
        String[] page = {"<center><table><tr><td><p>Busy"};
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            // A length of 0 sends the body without a fixed length, so the body ends when the
            // exchange closes.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(page[0].getBytes());
            exchange.close();
        });
        server.start();
        try {
            String error = "Server Error,Please after try again!";
            assertEquals(error, check(activity, "a.com"));
            page[0] = "";
            assertEquals(error, check(activity, "a.com"));
            // After an error the loading bar is hidden again.
            assertEquals(View.INVISIBLE, activity.loadingBar.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void domainNameRules() {
        // A label may not begin or end with a hyphen, a name needs a dot, a seven-letter last
        // label is refused, and names with several labels pass.
        assertFalse(activity.isValidDomainName("-a.com"));
        assertFalse(activity.isValidDomainName("a-.com"));
        assertFalse(activity.isValidDomainName("no_dot"));
        assertFalse(activity.isValidDomainName("example.abcdefg"));
        assertTrue(activity.isValidDomainName("sub.example.co.uk"));
    }
}
