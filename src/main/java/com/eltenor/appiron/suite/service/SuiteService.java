/*
 * Extends SecurityCheck into a bindable service that hands clients a ServiceVersionProvider binder
 * and starts background update checks. Its onCreate runs the parent's setup first. It then reads a
 * bundled asset into configText, initializes the suite modules with it and starts an UpdateChecker
 * on a new thread. Failures in that second part are only logged, so the service still comes up,
 * possibly with configText null. startUpdateCheck runs the same update check from any Context
 * without creating the service, reading the asset through readAssetConfig.
 */
package com.eltenor.appiron.suite.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.ai.suite.update.RemoteServiceStub;
import com.ai.suite.update.ServiceVersionProvider;
import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;
import com.eltenor.appiron.suite.service.module.SuiteFile;
import com.eltenor.appiron.suite.update.UpdateChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class SuiteService extends SecurityCheck {

	private String configText;
	
	/**
	 * Built by the field initializer, before onCreate runs, and returned to clients by onBind.
	 */
	public RemoteServiceStub binder = new ServiceVersionProvider(this);

	@Override
	public void onCreate() {
		// Must come first: the parent sets appIronSuite, the static suiteFile and suiteConfig,
		// which detectDefault needs through detect.
		super.onCreate();

		try {
			configText = readStream(getAssets().open(SuiteServiceException.xorDecode("")));
			SuiteFile suiteFile = SuiteFile.getInstance(getApplicationContext());
			suiteFile.initSuiteModules(configText);
			// Check for updates in the background
			UpdateChecker updateChecker = UpdateChecker.create(getApplicationContext(), configText);
			// The thread isn't joined, so onCreate returns while the check is still running.
			Thread updateCheckThread = new Thread(updateChecker);
			updateCheckThread.start();
		} catch (IOException e) {
			Log.w(ModuleInfo.decodeString(""), SuiteServiceException.xorDecode(""));
		} catch (SuiteServiceException e) {
			Log.w(ModuleInfo.decodeString(""), SuiteServiceException.xorDecode("") + e.getMessage());
		} catch (Exception e) {
			// Any other exception is also logged and swallowed, so a failure here never stops the
			// service from being created.
			Log.w(ModuleInfo.decodeString(""), SuiteServiceException.xorDecode("") + e.getMessage());
		}
	}

	/**
	 * Private copy with the same behaviour as the parent's readStream, which this class can't
	 * call.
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

	public String detectDefault() {
		// Passes the configuration text as the user data argument; if the asset read in onCreate
		// failed, configText is null and that null is passed on.
		return super.detect(configText);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onRebind(Intent intent) {

	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true asks the system to call onRebind when clients bind again after all have
		// unbound; onRebind does nothing, so the existing binder stays in use.
		return true;
	}
	/**
	 * Static, so an update check can start without a running service instance; failures are logged
	 * rather than thrown.
	 */
	public static void startUpdateCheck(Context context) {
		try {
			final String config = SuiteService.readAssetConfig(context);
			final UpdateChecker updateChecker = UpdateChecker.create(context, config);
			Thread updateCheckThread = new Thread(updateChecker);
			updateCheckThread.start();
		} catch (SuiteServiceException e) {
			Log.w(ModuleInfo.decodeString(""), SuiteServiceException.xorDecode("") + e.getMessage());
		} catch (Exception e) {
			Log.w(ModuleInfo.decodeString(""), e);
		}
	}
	
	/**
	 * Same line-by-line read as readStream; an IOException from opening or reading the asset is
	 * turned into a SuiteServiceException, which startUpdateCheck logs.
	 */
	private static String readAssetConfig(Context context) throws SuiteServiceException {
		StringBuilder configText = new StringBuilder();
		try {
			InputStream inputStream = context.getAssets().open(SuiteServiceException.xorDecode(""));
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream, StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				configText.append(line).append('\n');
			}
			reader.close();

		} catch (IOException e) {
			throw new SuiteServiceException(ModuleInfo.decodeString(""));
		}
		return configText.toString();
	}
}
