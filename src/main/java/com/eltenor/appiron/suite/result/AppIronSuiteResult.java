/*
 * Holds the outcome of an app security check and exposes its client, module, detect, date and
 * error data. Constructors that take only the result JSON parse it first. A zero result code
 * yields a token, a timestamp and a public key, then a SuitePackageVerifier built around this
 * object verifies the token and checks expiration unless told not to. A non-zero code fills
 * client, module, time and error message instead and skips verification. Constructors that take a
 * certificate path skip parsing and have the verifier check the raw input against one file or a
 * directory.
 */
package com.eltenor.appiron.suite.result;

import com.ai.suite.update.Base64Codec;
import com.ai.suite.update.FileTextReader;
import com.ai.suite.update.SuitePackageVerifier;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.ClientInfo;
import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.result.info.ModuleInfo;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.File;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppIronSuiteResult {

    /**
     * Base64 text of the key as read from the result JSON; parseResultJson decodes it into
     * publicKey.
     */
    private String publicKeyString;
    private PublicKey publicKey;
    /**
     * Set only by parseDetailFields; stays 0 on the error path.
     */
    private long expDate;
    private ModuleInfo moduleInfo;
    private ClientInfo clientInfo;
    /**
     * Milliseconds from the result JSON; on the error path date is derived from it in seconds.
     */
    private long timestampMillis;
    private long date;
    private DetectResult detectResult;
    /**
     * Null when the result JSON reports a non-zero code, so readers must check it, as
     * getResultJson does.
     */
    public SuitePackageVerifier resultHelper;
    private String token;
    private String errorMessage;
    private int resultCode;

    public AppIronSuiteResult(String tokenOrResultJson) throws AppIronSuiteResultException {
        this.parseResultJson(tokenOrResultJson);
        if (this.resultCode == 0) {
            // Verification and the expiry check run only for a success code; error results are
            // returned unverified.
            this.resultHelper.verify();
            this.resultHelper.checkExpiration();
        }
    }

    /**
     * parseResultJson is never called here, so resultCode stays 0 and getToken returns null.
     */
    public AppIronSuiteResult(String tokenOrResultJson, String certPath) throws AppIronSuiteResultException, IOException {
        this.resultHelper = new SuitePackageVerifier(this, tokenOrResultJson, null);
        // isFile is false for directories and also for paths that do not exist, so a missing path
        // goes to verifyDirectory.
        if (new File(certPath).isFile()) {
            this.resultHelper.verifyFile(certPath);
        } else {
            this.resultHelper.verifyDirectory(certPath);
        }
        this.resultHelper.checkExpiration();
    }

    public AppIronSuiteResult(String tokenOrResultJson, String certPath, boolean isCheckDate) throws AppIronSuiteResultException, IOException {
        this.resultHelper = new SuitePackageVerifier(this, tokenOrResultJson, null);
        if (new File(certPath).isFile()) {
            this.resultHelper.verifyFile(certPath);
        } else {
            this.resultHelper.verifyDirectory(certPath);
        }
        // With isCheckDate false, an expired but validly signed result is accepted.
        if (isCheckDate) {
            this.resultHelper.checkExpiration();
        }
    }

    public AppIronSuiteResult(String tokenOrResultJson, boolean isCheckDate) throws AppIronSuiteResultException {
        this.parseResultJson(tokenOrResultJson);
        if (this.resultCode == 0) {
            this.resultHelper.verify();
            if (isCheckDate) {
                this.resultHelper.checkExpiration();
            }
        }
    }

    public ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    public long getDate() {
        return this.date;
    }

    public DetectResult getDetectResult() {
        return this.detectResult;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public long getExpDate() {
        return this.expDate;
    }

    public ModuleInfo getModuleInfo() {
        return this.moduleInfo;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public String getResultJson() {
        // With no verifier or no file contents, the result is an object holding one empty array.
        JSONObject resultJson = new JSONObject();
        JSONArray resultFiles = new JSONArray();
        int i = 0;
        // Only a result checked against a directory of certificates has a file list
        while (this.resultHelper != null && this.resultHelper.getFileContents() != null && i < this.resultHelper.getFileContents().size()) {
            JSONObject file = new JSONObject();
            try {
                file.put(FileTextReader.xorDecode(""), this.resultHelper.getFiles()[i]);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                file.put(SuiteServiceException.decodeString(""), this.resultHelper.getErrors().get(i));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            ++i;
            resultFiles.put(file);
        }
        try {
            resultJson.put(FileTextReader.xorDecode(""), resultFiles);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson.toString();
    }

    public String getToken() {
        return this.token;
    }

    public boolean isDetected() {
        // An error result (non-zero result code) carries no detect result
        return this.detectResult != null && this.detectResult.isDetected();
    }

    private void parseDetailFields(String detailString) {
        // The fields are assigned in order, so a missing key leaves the earlier fields set and the
        // later ones unchanged.
        try {
            JSONObject detailJson = new JSONObject(detailString);
            this.date = detailJson.getLong(SuiteServiceException.decodeString(""));
            this.expDate = detailJson.getLong(FileTextReader.xorDecode(""));
            JSONObject clientInfoJson = detailJson.getJSONObject(SuiteServiceException.decodeString(""));
            this.clientInfo = new ClientInfo(clientInfoJson);
            JSONObject moduleInfoJson = detailJson.getJSONObject(FileTextReader.xorDecode(""));
            this.moduleInfo = new ModuleInfo(moduleInfoJson);
            JSONObject detectResultJson = detailJson.getJSONObject(SuiteServiceException.decodeString(""));
            this.detectResult = new DetectResult(detectResultJson);
        }
        catch (JSONException e) {
            // Wrapped unchecked so that parseDetailJson callers need not declare JSONException.
            throw new RuntimeException(e);
        }
    }

    private void parseResultJson(String resultJson) throws AppIronSuiteResultException {
        // Any missing key on either path throws JSONException, which becomes error 3001.
        try {
            JSONObject json = new JSONObject(resultJson);
            this.resultCode = json.getInt(SuiteServiceException.decodeString(""));
            // A non-zero result code carries error details instead of a token and key
            if (this.resultCode != 0) {
                this.clientInfo = new ClientInfo(json.getJSONObject(FileTextReader.xorDecode("")));
                try {
                    this.moduleInfo = new ModuleInfo(json.getJSONObject(SuiteServiceException.decodeString("")));
                }
                catch (JSONException e) {
                    this.moduleInfo = null;
                }
                this.timestampMillis = json.getLong(FileTextReader.xorDecode(""));
                // Integer division truncates, so 1700000123456 ms gives 1700000123 s.
                this.date = this.timestampMillis / 1000L;
                this.errorMessage = json.getString(SuiteServiceException.decodeString(""));
            } else {
                this.token = json.getString(FileTextReader.xorDecode(""));
                this.timestampMillis = json.getLong(SuiteServiceException.decodeString(""));
                this.publicKeyString = json.getString(FileTextReader.xorDecode(""));
                // The verifier exists only on this success path and supplies the key algorithm
                // name used below.
                this.resultHelper = new SuitePackageVerifier(this, this.token, null);
                KeyFactory keyFactory = KeyFactory.getInstance(this.resultHelper.keyAlgorithm);
                byte[] publicKeyData = Base64Codec.standardTable().decodeString(this.publicKeyString);
                // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding; anything else
                // raises InvalidKeySpecException.
                this.publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyData));
            }
        }
        catch (JSONException | NoSuchAlgorithmException ex) {
            // A malformed JSON and an unknown key algorithm both map to 3001.
            throw new AppIronSuiteResultException(3001);
        }
        catch (InvalidKeySpecException ex) {
            // A key whose bytes do not form a valid spec maps to 2001.
            throw new AppIronSuiteResultException(2001);
        }
    }

    /**
     * Static with an explicit instance, so code outside the class can read the parsed key.
     */
    public static PublicKey getPublicKey(AppIronSuiteResult self) {
        return self.publicKey;
    }

    /**
     * Lets code outside the class fill the date, expiry, client, module and detect fields from a
     * detail JSON string.
     */
    public static void parseDetailJson(AppIronSuiteResult self, String detailString) {
        self.parseDetailFields(detailString);
    }
}
