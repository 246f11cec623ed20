/*
 * Tests for ShopListUpdatingService and the CSV helpers it relies on. runUpdate creates the
 * service, binds an update listener, subscribes to its bus for ShopListUpdatedEvent, starts it,
 * and then alternates idling the main looper with short sleeps until the listener fires. The flags
 * in SharedPreferenceManager decide what a run does: whether the CSV import is done, and the dates
 * each list was last updated. ids reads back what Realm stored. The other tests cover CSVMapper,
 * FileUtils.Text.readText, and the status a newly created service reports from the stored dates.
 */
package kr.co.beltaro.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import io.realm.Realm;
import io.realm.RealmModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeSet;

import kr.co.beltaro.content.SharedPreferenceManager;
import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopListUpdateStatus;
import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.model.event.ShopListUpdatedEvent;
import kr.co.beltaro.testing.StandIn;
import kr.co.beltaro.util.FileUtils;
import kr.co.beltaro.util.data.CSV;
import kr.co.beltaro.util.data.CSVMapper;
import kr.co.beltaro.util.data.CSVModel;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop-list update: first-run CSV import, then the lists the server sends. */
@RunWith(RobolectricTestRunner.class)
public class ShopListUpdatingServiceTest {

    /**
     * This manager uses the same application context as the service, so values written here are
     * the ones the service reads.
     */
    private final SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
    /**
     * Collects isSuccess from each ShopListUpdatedEvent seen while runUpdate is subscribed.
     */
    private final List<Boolean> events = new ArrayList<>();

    /** Starts the service as the splash does and waits until it reports the update done. */
    public static ShopListUpdatingService runUpdate(List<Boolean> events) throws Exception {
        StandIn.server();
        ShopListUpdatingService service = Robolectric.buildService(ShopListUpdatingService.class).create().get();
        // A one-element array lets the lambda record the call, because a lambda can only capture
        // effectively final locals.
        boolean[] told = new boolean[1];
        ((ShopListUpdatingService.LocalBinder) service.onBind(new Intent())).setOnUpdatedListener(() -> told[0] = true);
        // Otto delivers events to the @Subscribe methods of whatever object is registered, so this
        // anonymous object copies each result into the list.
        Object subscriber = new Object() {
            @Subscribe
            public void on(ShopListUpdatedEvent event) {
                events.add(event.isSuccess());
            }
        };
        service.bus.register(subscriber);
        service.onStartCommand(new Intent(), 0, 1);
        // Waits for at most 500 rounds of idling plus a 10 ms sleep, and stops as soon as the
        // listener has fired. The sleep gives time to work that runs outside the main looper, and
        // idling runs anything posted back to it.
        for (int i = 0; i < 500 && !told[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Unregistering stops later events from being added to the caller's list.
        service.bus.unregister(subscriber);
        assertTrue("bound listener told", told[0]);
        return service;
    }

    /**
     * Returns every stored id in sorted order, with duplicates dropped. The model must have a
     * public field named "id" holding a String; otherwise getField or the cast throws.
     */
    static <T extends RealmModel> TreeSet<String> ids(Class<T> clazz) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        TreeSet<String> ids = new TreeSet<>();
        for (T shop : realm.where(clazz).findAll()) {
            ids.add((String) clazz.getField("id").get(shop));
        }
        realm.close();
        return ids;
    }

    @Test
    public void firstRunImportsBothShippedCsvLists() throws Exception {
        runUpdate(events);

        assertTrue(prefs.isInitializedFromCSV());
        // every CSV row, also those whose last field is empty
        assertEquals(6, ids(ShopLotto.class).subSet("3111", "3112").size());
        assertEquals(4, ids(ShopAnnuity.class).subSet("3222", "3223").size());
    }

    @Test
    public void updateStoresWhatTheServerSendsAndStampsTheDates() throws Exception {
        // With the CSV import marked as done, the run skips the import and stores only what the
        // server sends.
        prefs.putInitializedFromCSV();

        ShopListUpdatingService service = runUpdate(events);

        // The annuity list has no 21120001, so the two tables hold different sets of ids.
        assertEquals("[11110001, 11110002, 11110003, 11120001, 21110001, 21120001]", ids(ShopLotto.class).toString());
        assertEquals("[11110001, 11110002, 11110003, 11120001, 21110001]", ids(ShopAnnuity.class).toString());
        Realm realm = Realm.getDefaultInstance();
        ShopLotto shop = realm.where(ShopLotto.class).equalTo("id", "21110001").findFirst();
        assertEquals("해운대복권", shop.getName());
        assertEquals("35.1631", shop.getLatitude());
        // A shop that is marked closed is still stored, with its closed flag set.
        assertTrue(realm.where(ShopLotto.class).equalTo("id", "11110003").findFirst().isClosed());
        realm.close();
        // Exactly one event was posted during the run, and it reported success.
        assertEquals("[true]", events.toString());
        assertEquals(ShopListUpdateStatus.UPDATED, service.getStatus());
        assertTrue(prefs.getDateShopListUpdatedLotto() > SharedPreferenceManager.DEF_VALUE);
        assertTrue(prefs.getDateShopListUpdatedAnnuity() > SharedPreferenceManager.DEF_VALUE);
        // updated today: a new instance finds nothing due
        assertEquals(ShopListUpdateStatus.UPDATED,
                Robolectric.buildService(ShopListUpdatingService.class).create().get().getStatus());
    }

    /**
     * A two-column model for CSVMapper, with a boxed Boolean so mapping into a non-primitive field
     * is exercised.
     */
    @CSVModel
    public static class Row {
        @CSV(name = "ID") public String id;
        @CSV(name = "OPEN") public Boolean open;
    }

    @Test
    public void csvMapperFillsBoxedBooleansAndReportsABadRow() throws Exception {
        CSVMapper mapper = new CSVMapper(',');
        assertEquals(Boolean.TRUE, mapper.map(new Buffer().writeUtf8("ID,OPEN\n1,true\n"), Row.class).get(0).open);
        // A data row with three fields under a two-field header must fail with IOException rather
        // than be silently cut or padded.
        assertThrows(IOException.class, () -> mapper.map(new Buffer().writeUtf8("ID,OPEN\n1,true,2\n"), Row.class));
    }

    @Test
    public void readTextClosesTheStream() throws Exception {
        boolean[] closed = new boolean[1];
        // Overriding close records whether readText closed the stream it was given.
        ByteArrayInputStream in = new ByteArrayInputStream("ID,OPEN".getBytes()) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        assertEquals("ID,OPEN", FileUtils.Text.readText(in));
        assertTrue(closed[0]);
    }

    @Test
    public void listsUpdatedYesterdayMorningAreNotDueAgainThisAfternoon() {
        TimeZone zone = TimeZone.getDefault();
        // a zone in which it is 15:00 now
        int utcMinuteOfDay = (int) (System.currentTimeMillis() / 60_000 % 1440);
        TimeZone.setDefault(new SimpleTimeZone((15 * 60 - utcMinuteOfDay) * 60_000, "afternoon"));
        try {
            // Only the hour is set. Because it is 15:00 locally, the minute field is already 0, so
            // the stored moment is yesterday at about 09:00.
            Calendar yesterdayMorning = Calendar.getInstance();
            yesterdayMorning.add(Calendar.DAY_OF_YEAR, -1);
            yesterdayMorning.set(Calendar.HOUR_OF_DAY, 9);
            prefs.putDateShopListUpdatedLotto(yesterdayMorning.getTimeInMillis());
            prefs.putDateShopListUpdatedAnnuity(yesterdayMorning.getTimeInMillis());

            assertEquals(ShopListUpdateStatus.UPDATED,
                    Robolectric.buildService(ShopListUpdatingService.class).create().get().getStatus());
        } finally {
            // Restoring the zone in finally keeps the changed default from reaching later tests in
            // the same JVM, even if the assertion fails.
            TimeZone.setDefault(zone);
        }
    }
}
