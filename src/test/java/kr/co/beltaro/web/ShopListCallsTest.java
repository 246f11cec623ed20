/*
 * Sends bridge calls 501 and 502 to a WebActivity on the main page and checks the shop ids in each
 * reply. open() builds the activity and keeps its WebView. reply() passes one call to the bridge
 * the WebView holds, waits for the javascript: URL that answers it, unwraps the JSON and checks
 * that exactly one service connection was released for the call. call() then requires a success
 * result and collects the rId of each shop. Call 501 runs against the server StandIn.server()
 * starts (and once against a stopped one), while 502 runs against data an update run stored
 * beforehand.
 */
package kr.co.beltaro.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import kr.co.beltaro.R;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.app.service.ShopListUpdatingService;
import kr.co.beltaro.app.service.ShopListUpdatingServiceTest;
import kr.co.beltaro.testing.StandIn;
import kr.co.beltaro.web.javascript.JavaScriptBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bridge calls 501 (shops of an area, from the server) and 502 (shops of a province, from Realm). */
@RunWith(RobolectricTestRunner.class)
public class ShopListCallsTest {

    private WebView webView;

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, "file:///android_asset/www/html/main.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        webView = activity.findViewById(R.id.webView);
    }

    /** The page's call; returns the one reply it gets. */
    private JSONObject reply(int code, String data) throws Exception {
        // Clears the last loaded URL so that the loop below cannot stop on the javascript: reply
        // left by the previous call.
        webView.loadUrl("about:blank");
        // Baseline count, so the check after the reply measures only the unbinds caused by this
        // one call.
        int unbound = shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size();
        ((JavaScriptBridge) shadowOf(webView).getJavascriptInterface("bridge"))
                .call("{\"code\":" + code + ",\"callback\":\"shops\",\"data\":" + data + "}");
        String url = "";
        // At most 500 turns of a 10 ms sleep plus running what is due on the main looper, about 5
        // s of real time; the answer can arrive after work off the main thread, so idling once is
        // not enough.
        for (int i = 0; i < 500 && !url.startsWith("javascript:"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            url = shadowOf(webView).getLastLoadedUrl();
        }
        String prefix = "javascript:shops('";
        assertEquals(prefix, url.substring(0, prefix.length()));
        // Drops the trailing "');" (3 characters) and unescapes the quotes, e.g.
        // javascript:shops('{\"result\":\"success\"}'); becomes {"result":"success"}.
        String json = url.substring(prefix.length(), url.length() - 3).replace("\\\"", "\"");
        // answered once: one answer, then the service is unbound once
        Thread.sleep(100);
        // The sleep and this second idle let the unbind that follows the answer reach the main
        // looper before the count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unbound + 1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        return new JSONObject(json);
    }

    /** The page's call; returns the ids of the shops in its successful reply. */
    private List<String> call(int code, String data) throws Exception {
        JSONObject reply = reply(code, data);
        // A failed reply stops the test here, so callers of call() only see shop lists.
        assertEquals("success", reply.getString("result"));
        JSONArray shops = reply.getJSONObject("data").getJSONArray("shopList");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < shops.length(); i++) {
            // Ids keep the order of shopList, so the assertions also check the order the reply
            // uses.
            ids.add(shops.getJSONObject(i).getString("rId"));
        }
        return ids;
    }

    @Test
    public void byAreaAnswersOpenShopsWithinDistanceInOrder() throws Exception {
        // Copies the committed data files afresh and starts the server if it is down.
        StandIn.server();
        open();

        // With BY_DISTANCE, 11110002 comes before 11110001, so the nearer shop is listed first.
        assertEquals("[11110002, 11110001]", call(501, "{\"sido\":\"서울\",\"gugun\":\"강남구\",\"latitude\":37.515,"
                + "\"longitude\":127.025,\"selling\":\"LOTTO\",\"order\":\"BY_DISTANCE\",\"distance\":3000}").toString());
        assertEquals("[21110001]", call(501, "{\"sido\":\"부산\",\"gugun\":\"\",\"latitude\":35.1631,"
                + "\"longitude\":129.1636,\"selling\":\"LOTTO\",\"order\":\"NO_ORDER\",\"distance\":2000}").toString());
        assertEquals("[]", call(501, "{\"sido\":\"제주\",\"gugun\":\"제주시\",\"latitude\":33.5,"
                + "\"longitude\":126.5,\"selling\":\"LOTTO\",\"order\":\"BY_NAME\",\"distance\":2000}").toString());
        // Same request as two lines up but without an order key, and it gives the same single
        // shop.
        assertEquals("[21110001]", call(501, "{\"sido\":\"부산\",\"gugun\":\"\",\"latitude\":35.1631,"
                + "\"longitude\":129.1636,\"selling\":\"LOTTO\",\"distance\":2000}").toString());
        // annuity shops: kept within the distance too, nearest first
        assertEquals("[11120001, 11110001]", call(501, "{\"sido\":\"서울\",\"gugun\":\"\",\"latitude\":37.57,"
                + "\"longitude\":126.98,\"selling\":\"PENSION\",\"order\":\"BY_DISTANCE\",\"distance\":20000}").toString());
        // With the distance cut from 20000 to 2000 and BY_NAME, 11110001 drops out of the list.
        assertEquals("[11120001]", call(501, "{\"sido\":\"서울\",\"gugun\":\"\",\"latitude\":37.57,"
                + "\"longitude\":126.98,\"selling\":\"PENSION\",\"order\":\"BY_NAME\",\"distance\":2000}").toString());
    }

    @Test
    public void byAreaRepliesFailedWhenServerRefusesOrIsDown() throws Exception {
        StandIn.server();
        open();
        String data = "{\"sido\":\"\",\"gugun\":\"\",\"latitude\":37.57,\"longitude\":126.98,"
                + "\"selling\":\"LOTTO\",\"order\":\"BY_NAME\",\"distance\":2000}";
        assertEquals("failed", reply(501, data).getString("result"));   // 400: no sido
        // From here the backend is unreachable, so the next request fails even though its sido is
        // filled in.
        StandIn.stop();
        try {
            assertEquals("failed", reply(501, data.replace("LOTTO", "PENSION").replace("\"sido\":\"\"", "\"sido\":\"서울\""))
                    .getString("result"));
        } finally {
            // The server lives in System properties shared by every test of the JVM, so it is
            // started again even when the assertion fails.
            StandIn.server();
        }
    }

    @Test
    public void byProvinceAnswersStoredOpenShopsByName() throws Exception {
        // first run: the shipped CSV and then the server's lists are stored
        ShopListUpdatingServiceTest.runUpdate(new ArrayList<>());
        // Makes the app's bindService to ShopListUpdatingService get the binder of a really
        // created service, so call 502 reads the lists stored by the update run.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ShopListUpdatingService.class),
                Robolectric.buildService(ShopListUpdatingService.class).create().get().onBind(new Intent()));
        open();

        // Four stored open shops of the area, in the order the reply lists them.
        assertEquals("[11110002, 31110002, 31110001, 11110001]",
                call(502, "{\"selling\":\"LOTTO\",\"loc1\":\"서울\",\"loc2\":\"강남구\"}").toString());
        assertEquals("[31110005]", call(502, "{\"selling\":\"LOTTO\",\"loc1\":\"경기\",\"loc2\":\"수원시 장안구\"}").toString());
        assertEquals("[]", call(502, "{\"selling\":\"PENSION\",\"loc1\":\"제주\",\"loc2\":\"제주시\"}").toString());
    }
}
