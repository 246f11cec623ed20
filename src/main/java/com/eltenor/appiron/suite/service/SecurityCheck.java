/*
 * Runs the suite's detection inside an Android service. onCreate must run first: it fetches the
 * AppIronSuite singleton, keeps its SuiteFile in a static field shared by every instance and
 * subclass, and loads a bundled asset as configuration text. detect resets the suite modules from
 * that text before each detection. A start intent feeds its string extra to detect, while
 * uploadResult posts a result on a new thread without waiting for it.
 */
package com.eltenor.appiron.suite.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.update.FileTextReader;
import com.ai.suite.update.HttpSendTask;
import com.ai.suite.update.SuiteConstants;
import com.eltenor.appiron.suite.AppIronSuite;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class SecurityCheck extends Service {

	public final String fallbackText = "";

	private static SuiteFile suiteFile;
	public AppIronSuite appIronSuite;
	private String suiteConfig;

	/**
	 * Works before any service instance exists, since it reaches the SuiteFile singleton through
	 * the given context rather than the static field set in onCreate.
	 */
	public static void initSuite(Context context, String config)
			throws SuiteServiceException {
		SuiteFile.getInstance(context).initSuiteModules(config);

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means this class hands out no binder; SuiteService overrides this.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			appIronSuite = AppIronSuite.getInstance(getApplicationContext());
		} catch (SuiteServiceException e) {
			// A missing suite is fatal: the checked exception becomes a RuntimeException, so
			// creation fails instead of leaving appIronSuite null.
			throw new RuntimeException(
					SuiteConstants.xorDecode(""), e);
		}
		suiteFile = AppIronSuite.getInstance().getSuiteFile();
		try {
			// Suite configuration is bundled as an asset
			InputStream inStm = getAssets().open(
					FileTextReader.xorDecode(""));
			suiteConfig = readStream(inStm);
		} catch (IOException e) {
			throw new RuntimeException(
					SuiteConstants.xorDecode(""), e);
		}
	}

	/**
	 * Every line gets a '\n' appended, so "a\nb" becomes "a\nb\n"; an empty stream yields "".
	 */
	private String readStream(InputStream inStream) throws IOException {
		StringBuilder text = new StringBuilder();
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inStream, StandardCharsets.UTF_8));
		String line;
		while ((line = bufferedReader.readLine()) != null) {
			text.append(line).append('\n');
		}
		bufferedReader.close();
		return text.toString();
	}

	public String detect(String userData) {
		try {
			// Modules are re-initialized from the bundled configuration on every call, which
			// relies on onCreate having set suiteConfig and suiteFile.
			suiteFile.initSuiteModules(suiteConfig);
			return appIronSuite.detect(userData);

		} catch (SuiteServiceException e) {
			String log = FileTextReader.xorDecode("") + e.getMessage();
			Log.e("", log);
			// Errors don't propagate; the caller gets the exception rendered as JSON in place of a
			// detection result.
			return e.toJsonString(getApplicationContext());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return super.onStartCommand(null, flags, startId);
		}
		String userData = intent.getStringExtra(SuiteConstants.xorDecode(""));
		detect(userData);
		// The detect result is discarded, and START_NOT_STICKY keeps the system from restarting
		// the service after its process is killed.
		return START_NOT_STICKY;
	}

	public static void uploadResult(String fraudUrl, String result) {
		HttpSendTask postRequestTask = new HttpSendTask(fraudUrl, result);
		Thread uploadThread = new Thread(postRequestTask);
		uploadThread.start();
	}

}
