/*
 * Drives CaptureActivity under Robolectric with a faked back camera. Each test either feeds camera
 * frames that hold a generated QR code or stores ScanResult rows in Realm first, then checks the
 * WebActivity intent, the stored origins and the history list. The @Before method registers the
 * camera and its preview size. open() grants the camera permission, builds the activity and fires
 * the surface callback. scan() pushes frames until an activity starts or a new dialog appears. The
 * history list is read by adapter position, with months starting at position 2. The tall h1600dp
 * qualifier keeps these rows laid out, because findViewHolderForAdapterPosition returns null for
 * rows that are off screen.
 */
package kr.co.beltaro.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kr.co.beltaro.R;
import kr.co.beltaro.app.activity.CaptureActivity;
import kr.co.beltaro.app.activity.WebActivity;
import kr.co.beltaro.contract.UiMessageContract;
import kr.co.beltaro.contract.UiProgressContract;
import kr.co.beltaro.model.ScanResult;
import kr.co.beltaro.util.UnitConverter;
import kr.co.beltaro.util.permission.PermissionRequester;
import kr.co.beltaro.util.permission.PermissionRequesterBuilder;
import kr.co.beltaro.util.permission.PermissionRequesterListener;
import kr.co.beltaro.view.recycler.holder.SectionEmptyViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.util.ReflectionHelpers;

/** Scanning a ticket QR on CaptureActivity and the scan history below it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ScanAndHistoryTest {
    /**
     * W and H are both the preview size registered in camera() and the size of the NV21 frame that
     * scan() builds, so they must match.
     */
    private static final int W = 640, H = 480;
    /**
     * The ticket texts are used as opaque QR contents. assertResultPage checks the part after
     * "v=", and the history tests check the month each one is saved under.
     */
    private static final String LOTTO = "http://qr.example/?v=1000m010203040506q0708091011121234567890";
    private static final String LOTTO_ONE_GAME = "http://qr.example/?v=1001m0102030405061234567890";
    private static final String ANNUITY = "http://qr.example/pd?v=ab0209873s123456";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(). Every helper that reads views goes through it.
     */
    private CaptureActivity activity;

    @Before
    public void camera() {
        // CameraUtils.isSupportCamera reads this feature. Without it the screen takes the
        // unsupported-camera path that unsupportedCameraShowsTheErrorDialog tests.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // The camera is opened only to reach its shadow parameters and add the W×H preview size,
        // and it is then released.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).initSupportedPreviewSizes();
        shadowOf(parameters).addSupportedPreviewSize(W, H);
        camera.release();
    }

    @Test
    public void lottoScanIsSavedOpensItsPageAndReachesTheOpenHistory() throws Exception {
        open();
        scan(LOTTO);

        assertResultPage(LOTTO);
        assertEquals(List.of(LOTTO), savedOrigins());
        // A scan adds its ticket to the history shown on the same screen, so one month row
        // appears.
        assertEquals(1, sectionCount());
    }

    @Test
    public void annuityScanIsSavedAndOpensItsPage() throws Exception {
        open();
        scan(ANNUITY);

        assertResultPage(ANNUITY);
        assertEquals(List.of(ANNUITY), savedOrigins());
    }

    @Test
    public void malformedQrShowsFailedScanAndScanningResumes() throws Exception {
        open();
        // The frame still holds a valid QR code. Only its text is not a ticket.
        scan("not a ticket");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.failed_scan), message.getText().toString());
        assertEquals(List.of(), savedOrigins());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advances the main looper's clock by one second, running any messages due in that time,
        // before the next scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scan(LOTTO);
        assertResultPage(LOTTO);
    }

    @Test
    public void unsupportedCameraShowsTheErrorDialog() {
        // Overrides the feature that the @Before method turned on, and must come before the
        // activity is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        open();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressShowsItsMessageAndAFatalDialogClosesTheScreen() {
        open();
        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment_capture);
        // Both the activity and its capture fragment implement the progress view. Each show must
        // leave a ShadowProgressDialog with the given message as the latest dialog.
        for (UiProgressContract.View screen : List.<UiProgressContract.View>of(activity, fragment)) {
            screen.showProgress("wait");
            ShadowProgressDialog progress = Shadow.extract(ShadowDialog.getLatestDialog());
            assertEquals("wait", progress.getMessage().toString());
            screen.hideProgress();
        }
        // The fragment goes first, so the activity's dialog is the latest one, and its button is
        // clicked below. With true, each dialog is expected not to be cancelable.
        for (UiMessageContract.View screen : List.<UiMessageContract.View>of(fragment, activity)) {
            screen.showDialog("fatal", true);
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyGroupsMonthsAndSwitchesModes() {
        // January gets one ticket and March two. Sections come newest first, so section 0 is month
        // "3" with two cards and section 1 is "1" with one.
        save(LOTTO, at(Calendar.JANUARY, 10));
        save(ANNUITY, at(Calendar.MARCH, 5));
        save(LOTTO_ONE_GAME, at(Calendar.MARCH, 20));
        open();

        assertEquals(2, sectionCount());
        assertEquals("3", monthOf(section(0)));
        assertEquals(2, cards(section(0)).size());
        assertEquals("1", monthOf(section(1)));
        assertEquals(1, cards(section(1)).size());

        View buttons = activity.findViewById(R.id.container_buttons);
        TextView manage = activity.findViewById(R.id.buttonManage);
        // The first click on the header's manage button shows the bottom button bar and relabels
        // the button. The second click reverts both.
        manage.performClick();
        idle();
        assertEquals(View.VISIBLE, buttons.getVisibility());
        assertEquals(app.getString(R.string.view), manage.getText().toString());

        manage.performClick();
        idle();
        assertEquals(View.GONE, buttons.getVisibility());
        assertEquals(app.getString(R.string.manage), manage.getText().toString());
    }

    @Test
    public void deletingAMonthsLastCardRemovesTheMonth() {
        save(LOTTO, at(Calendar.JANUARY, 10));
        save(ANNUITY, at(Calendar.MARCH, 5));
        open();
        activity.findViewById(R.id.buttonManage).performClick();
        idle();

        // section(1) is January, which holds only LOTTO. Removing its one card removes the month,
        // which leaves March as section 0.
        visibleClose(cards(section(1)).get(0)).performClick();
        idle();

        assertEquals(List.of(ANNUITY), savedOrigins());
        assertEquals(1, sectionCount());
        assertEquals("3", monthOf(section(0)));

        // the last month goes too: the empty row and a header without its button
        visibleClose(cards(section(0)).get(0)).performClick();
        idle();
        // With no month left, position 2 holds the empty row and the header at position 1 hides
        // its manage button as INVISIBLE.
        assertTrue(history().findViewHolderForAdapterPosition(2) instanceof SectionEmptyViewHolder);
        assertEquals(View.INVISIBLE, history().findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.buttonManage).getVisibility());
    }

    @Test
    public void deleteSelectedRemovesTheCheckedMonths() {
        save(LOTTO, at(Calendar.JANUARY, 10));
        save(ANNUITY, at(Calendar.MARCH, 5));
        save(LOTTO_ONE_GAME, at(Calendar.MARCH, 20));
        open();
        activity.findViewById(R.id.buttonManage).performClick();
        idle();

        // Checks March's section box. The delete button's click reaches the presenter's
        // deleteSelectedSectors through the history bottom binding, so both March tickets go and
        // only January's remains.
        View check = section(0).findViewById(R.id.checkBox);
        // The view is put in the pressed state a touch would leave before the click.
        check.setPressed(true);
        check.performClick();
        idle();
        activity.findViewById(R.id.buttonDelete).performClick();
        idle();

        assertEquals(List.of(LOTTO), savedOrigins());
        assertEquals(1, sectionCount());
        assertEquals("1", monthOf(section(0)));
    }

    @Test
    public void ticketWithOneGameShowsInTheHistory() {
        save(LOTTO_ONE_GAME, at(Calendar.MARCH, 20));
        open();

        View card = cards(section(0)).get(0);
        // A ticket origin with a single game must still fill a card. The test pins its time text
        // to "1001" and its first number to "01".
        assertEquals("1001", ((TextView) card.findViewById(R.id.textViewTime)).getText().toString());
        assertEquals("01", ((TextView) card.findViewById(R.id.textViewNumber1)).getText().toString());
    }

    @Test
    public void oneRefusalAmongSeveralPermissionsIsReportedAsADenial() {
        List<String> told = new ArrayList<>();
        PermissionRequester requester = new PermissionRequesterBuilder()
                .permissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
                .listener(new PermissionRequesterListener() {
                    @Override public void onGranted() { told.add("granted"); }
                    @Override public void onGrantedResume() { told.add("granted"); }
                    @Override public void onDenied() { told.add("denied"); }
                }).build();
        // CAMERA is granted and location is denied, and both arrive before onResume. The listener
        // must report one denial and no grant. Both grant callbacks log "granted", so either one
        // would show up here.
        requester.onRequestPermissionsResult(PermissionRequester.REQUEST_CODE,
                new String[] {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        requester.onResume();

        assertEquals(List.of("denied"), told);
    }

    @Test
    public void refusedCameraAsksForItThroughTheSettingsDialog() {
        // open() is not used, so the camera permission is never granted here. The denial arrives
        // and then a pause/resume cycle follows, the point at which the previous test's requester
        // reports.
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        controller.get().onRequestPermissionsResult(PermissionRequester.REQUEST_CODE,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("QR 코드를 스캔하려면 카메라 권한이 필요합니다.", message.getText().toString());
    }

    @Test
    public void dpToSpKeepsTheSizeAtTheNormalFontScale() {
        // At the default font scale of 1.0, sp and dp match, so 16 dp converts to 16.
        assertEquals(16, new UnitConverter(app).dpToSp(16));
    }

    // ---- helpers

    private void open() {
        // Granted before the activity is built so the capture screen does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        idle();
        TextureView textureView = activity.findViewById(R.id.textureView);
        // A device calls this once the view's surface exists.
        textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(
                new SurfaceTexture(0), textureView.getWidth(), textureView.getHeight());
        // Runs whatever the surface callback posted to the main looper.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the camera frames holding a QR code of text; waits for the decoder thread. */
    private void scan(String text) throws Exception {
        // QRCodeWriter scales the symbol up to the requested 200×200, so the width and height used
        // below are 200.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 is a full W*H luma plane followed by interleaved chroma of W*H/2 bytes: 640*480*3/2
        // = 460800 bytes.
        byte[] nv21 = new byte[W * H * 3 / 2];
        // Luma 0xFF makes every pixel white. Chroma 0x80 is the neutral value, so the frame
        // carries no colour.
        Arrays.fill(nv21, 0, W * H, (byte) 0xFF);
        Arrays.fill(nv21, W * H, nv21.length, (byte) 0x80);
        // Centres the code: left = (640 - 200) / 2 = 220, top = (480 - 200) / 2 = 140.
        int left = (W - qr.getWidth()) / 2, top = (H - qr.getHeight()) / 2;
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // Each dark module becomes a black luma pixel at row top + y, column left + x.
                if (qr.get(x, y)) nv21[(top + y) * W + left + x] = 0;
            }
        }
        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment_capture);
        // Reads the fragment controller's private field named camera, whose shadow can deliver
        // preview frames.
        Camera camera = ReflectionHelpers.getField(fragment.cameraController, "camera");
        // Kept so the loop stops as soon as any new dialog, such as the failed-scan message,
        // appears.
        Dialog shown = ShadowDialog.getLatestDialog();
        // At most 300 rounds of 10 ms each, with a frame at i = 0, 40, … 280, which is eight
        // frames about 400 ms apart.
        for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null
                && ShadowDialog.getLatestDialog() == shown; i++) {
            // A camera keeps sending frames; the controller takes one every 300 ms of wall time.
            if (i % 40 == 0) shadowOf(camera).invokePreviewCallback(nv21);
            Thread.sleep(10);
            // Lets main-looper work run on each round, such as a result posted back from another
            // thread.
            idle();
        }
    }

    private void assertResultPage(String origin) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // checked only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        Uri page = Uri.parse(intent.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("/mappQr.do", page.getPath());
        assertEquals(origin.substring(origin.indexOf('v') + 2), page.getQueryParameter("v"));
        assertEquals("winQr", page.getQueryParameter("method"));
    }

    private static long at(int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // The month is zero-based: Calendar.MARCH is 2, which the history shows as "3". Noon on
        // the given day is used.
        calendar.set(2024, month, day, 12, 0, 0);
        return calendar.getTimeInMillis();
    }

    private static void save(String origin, long millis) {
        Realm realm = Realm.getDefaultInstance();
        ScanResult result = new ScanResult();
        result.setOrigin(origin);
        result.setScannedTimeMillis(millis);
        realm.beginTransaction();
        // copyToRealmOrUpdate needs a primary key and overwrites a stored object with the same
        // key.
        realm.copyToRealmOrUpdate(result);
        realm.commitTransaction();
        // Each helper opens and closes its own Realm instance.
        realm.close();
    }

    private static List<String> savedOrigins() {
        Realm realm = Realm.getDefaultInstance();
        List<String> origins = new ArrayList<>();
        // Realm's result order is used as it is. Every assertion compares against an empty or
        // one-element list, so the order never decides a result.
        for (ScanResult result : realm.where(ScanResult.class).findAll()) {
            origins.add(result.getOrigin());
        }
        realm.close();
        return origins;
    }

    private RecyclerView history() {
        // The search starts at the history container. Section rows hold their own
        // R.id.recyclerView, and the parent list is reached before those nested ones.
        ViewGroup container = activity.findViewById(R.id.container_fragment_history);
        return container.findViewById(R.id.recyclerView);
    }

    /** Rows between the header (position 1) and the footer. */
    private int sectionCount() {
        RecyclerView history = history();
        // For example, three tickets in two months give 2 + 3 = 5 items, and 5 - 3 = 2.
        return history.getAdapter().getItemCount() - 3;
    }

    private View section(int index) {
        // Returns null, and so throws here, for a position that is not laid out.
        return history().findViewHolderForAdapterPosition(index + 2).itemView;
    }

    private static String monthOf(View section) {
        return ((TextView) section.findViewById(R.id.textViewMonth)).getText().toString();
    }

    private static List<View> cards(View section) {
        // Same id as the history list, but searched from the section row, so it finds that row's
        // own card list.
        RecyclerView list = section.findViewById(R.id.recyclerView);
        List<View> cards = new ArrayList<>();
        // Only children that are currently laid out are returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            cards.add(list.getChildAt(i));
        }
        return cards;
    }

    private static View visibleClose(View card) {
        List<View> found = new ArrayList<>();
        collect(card, found);
        // Throws IndexOutOfBoundsException when the card has no shown close button.
        return found.get(0);
    }

    private static void collect(View view, List<View> found) {
        // isShown requires the view and all its ancestors to be visible, so hidden close buttons
        // are skipped. The search is depth-first.
        if (view.getId() == R.id.imageButtonClose && view.isShown()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
