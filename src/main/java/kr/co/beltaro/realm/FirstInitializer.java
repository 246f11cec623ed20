/*
 * Fills Realm from the two bundled pipe-separated CSV assets on a background AsyncTask. The task
 * counts the lines of both files, then reads the ShopLotto file and the ShopAnnuity file in turn
 * and inserts each full row, all inside one Realm transaction. Each parsed row publishes progress,
 * which OnCountListener receives on the main thread. After the task ends, OnInitializedListener is
 * called whether or not the import succeeded.
 */
package kr.co.beltaro.realm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

import kr.co.beltaro.model.ShopAnnuity;
import kr.co.beltaro.model.ShopLotto;
import kr.co.beltaro.util.FileUtils;
import kr.co.beltaro.util.data.CSVFileReader;

import okio.BufferedSource;
import okio.Okio;

/**
 * 처음 앱을 실행시킬 때, CSV 파일을 기반으로 데이터베이스를 구성하는 작업을 해 주는 클래스.
 */
public class FirstInitializer {
    private static final String TAG = "FirstInitializer";
    public static final String CSV_LOTTO = "csv/shop_lotto.csv";
    public static final String CSV_ANNUITY = "csv/shop_annuity.csv";
    public static final char TOKEN = '|';

    private final OnInitializedListener onInitializedListener;
    private final OnCountListener onCountListener;
    private final Context context;

    public FirstInitializer(Context context, OnInitializedListener onInitializedListener, OnCountListener onCountListener) {
        this.context = context;
        this.onInitializedListener = onInitializedListener;
        this.onCountListener = onCountListener;
    }

    public void init() {
        // The thread pool executor lets this import run alongside other AsyncTasks instead of
        // waiting behind them in the serial queue.
        new CsvImportTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class CsvImportTask extends AsyncTask<Void, Long, Void> {
        /**
         * The total for both files and the running count of parsed rows; both are read in the
         * listener lambdas.
         */
        private long lineCount;
        private long readCount;

        @Override
        protected Void doInBackground(Void... voids) {
            // Realm instances are bound to their thread, so this one is opened on the worker
            // thread and closed in finally.
            Realm realm = Realm.getDefaultInstance();
            // One transaction covers both files, so either both imports commit together or none of
            // the rows are saved.
            realm.beginTransaction();

            try {
                InputStream inputStreamLotto = context.getAssets().open(CSV_LOTTO);
                BufferedSource sourceLotto = Okio.buffer(Okio.source(inputStreamLotto));
                InputStream inputStreamAnnuity = context.getAssets().open(CSV_ANNUITY);
                BufferedSource sourceAnnuity = Okio.buffer(Okio.source(inputStreamAnnuity));

                // Counting consumes these sources, so they are closed; the readers below open the
                // assets again by path.
                lineCount += FileUtils.Text.computeLineCount(sourceLotto);
                lineCount += FileUtils.Text.computeLineCount(sourceAnnuity) - 2;
                sourceLotto.close();
                sourceAnnuity.close();
                // Sends an initial zero-progress update so the listener learns the total before
                // any row is read.
                publishProgress(0L, lineCount);

                MyLottoCSVFileReader lottoReader = new MyLottoCSVFileReader(realm, TOKEN);
                // readCount is a field that both readers share, so the annuity rows keep counting
                // on from where the lotto rows stopped.
                lottoReader.setOnRecordParsedListener(
                        () -> publishProgress(++readCount, lineCount));
                lottoReader.read(context.getAssets(), CSV_LOTTO);

                MyAnnuityCSVFileReader annuityReader = new MyAnnuityCSVFileReader(realm, TOKEN);
                annuityReader.setOnRecordParsedListener(
                        () -> publishProgress(++readCount, lineCount));
                annuityReader.read(context.getAssets(), CSV_ANNUITY);

                realm.commitTransaction();
            } catch (IOException e) {
                Log.e(TAG, "IOException: " + e.getMessage());
                // An IOException from either asset rolls back every row inserted so far, including
                // rows from the lotto file.
                realm.cancelTransaction();
            } finally {
                realm.close();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (onInitializedListener != null) {
                onInitializedListener.onInitialized();
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);

            long current = values[0];
            long total = values[1];
            // onCountListener is used without a null check, so it must be given to the
            // constructor.
            onCountListener.onCount(current, total);
        }
    }

    private class MyLottoCSVFileReader extends CSVFileReader {
        /**
         * A single ShopLotto object is refilled for every row and handed to insert.
         */
        private ShopLotto shop;
        private Realm realm;
        private OnRecordParsedListener onRecordParsedListener;

        public MyLottoCSVFileReader(Realm realm, char token) {
            super(token);
            this.realm = realm;
            this.shop = new ShopLotto();
        }

        @Override
        protected void onColumnNameInitialized(String[] names) {
            Log.d(TAG, "onColumnNameInitialized: ");
        }

        @Override
        protected void onEOF() {

        }

        @Override
        protected void onRecordParsed(String[] record) {
            // Progress is counted before the column check, so rows that are skipped still move the
            // counter forward.
            onRecordParsedListener.onParsed();

            // Rows that do not have exactly 23 columns are dropped without an error.
            if (record.length != 23) {
                return;
            }

            // Column positions are fixed: for example, a second column of "Y" sets closed to true,
            // and any other value sets it to false.
            shop.setTagA(record[0]);
            shop.setClosed("Y".equals(record[1]));
            shop.setAddressDetail(record[2]);
            shop.setTagL(record[3]);
            shop.setLatitude(record[4]);
            shop.setCity(record[5]);
            shop.setProvince(record[6]);
            shop.setAddressUnit1(record[7]);
            shop.setAddressUnit2(record[8]);
            shop.setLongitude(record[9]);
            shop.setName(record[10]);
            shop.setId(record[11]);
            shop.setRsts(record[12]);
            shop.setTagS(record[13]);
            shop.setSellerType(record[14]);
            shop.setSid(record[15]);
            shop.setTel(record[16]);
            shop.setTotalCount(record[17]);
            shop.setUpdatedDate(record[18]);
            shop.setWinCountPlace1(record[19]);
            shop.setWinCountPlace2(record[20]);
            shop.setWinCountSum(record[21]);
            shop.setZip(record[22]);

            // Runs inside the transaction that doInBackground opened; it becomes permanent only at
            // commitTransaction.
            realm.insert(shop);
        }

        @Override
        protected void onStopCauseException() {

        }

        @Override
        protected void onTotalLineComputed(long total) {

        }

        public void setOnRecordParsedListener(OnRecordParsedListener onRecordParsedListener) {
            this.onRecordParsedListener = onRecordParsedListener;
        }
    }

    private class MyAnnuityCSVFileReader extends CSVFileReader {
        /**
         * Uses the same 23-column layout and index mapping as the lotto reader, but fills a
         * ShopAnnuity.
         */
        private ShopAnnuity shop;
        private Realm realm;
        private OnRecordParsedListener onRecordParsedListener;

        public MyAnnuityCSVFileReader(Realm realm, char token) {
            super(token);
            this.realm = realm;
            this.shop = new ShopAnnuity();
        }

        @Override
        protected void onColumnNameInitialized(String[] names) {
            Log.d(TAG, "onColumnNameInitialized: ");
        }

        @Override
        protected void onEOF() {

        }

        @Override
        protected void onRecordParsed(String[] record) {
            onRecordParsedListener.onParsed();

            if (record.length != 23) {
                return;
            }

            shop.setTagA(record[0]);
            shop.setClosed("Y".equals(record[1]));
            shop.setAddressDetail(record[2]);
            shop.setTagL(record[3]);
            shop.setLatitude(record[4]);
            shop.setCity(record[5]);
            shop.setProvince(record[6]);
            shop.setAddressUnit1(record[7]);
            shop.setAddressUnit2(record[8]);
            shop.setLongitude(record[9]);
            shop.setName(record[10]);
            shop.setId(record[11]);
            shop.setRsts(record[12]);
            shop.setTagS(record[13]);
            shop.setSellerType(record[14]);
            shop.setSid(record[15]);
            shop.setTel(record[16]);
            shop.setTotalCount(record[17]);
            shop.setUpdatedDate(record[18]);
            shop.setWinCountPlace1(record[19]);
            shop.setWinCountPlace2(record[20]);
            shop.setWinCountSum(record[21]);
            shop.setZip(record[22]);

            realm.insert(shop);
        }

        @Override
        protected void onStopCauseException() {

        }

        @Override
        protected void onTotalLineComputed(long total) {

        }

        public void setOnRecordParsedListener(OnRecordParsedListener onRecordParsedListener) {
            this.onRecordParsedListener = onRecordParsedListener;
        }
    }

    private interface OnRecordParsedListener {
        void onParsed();
    }

    public interface OnCountListener {
        void onCount(long current, long total);
    }

    public interface OnInitializedListener {
        void onInitialized();
    }
}
