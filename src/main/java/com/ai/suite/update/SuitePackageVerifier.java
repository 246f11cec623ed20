/*
 * Checks a signed three-part token of the JWS kind. The constructor splits it, Base64url-decodes
 * the header, payload and signature, validates the header and loads the payload into the result.
 * Signature checks then run over the header and payload text, using a public key from the result,
 * a Base64 key read from a file, or the first file in a directory that verifies. Expiry is a
 * separate call, and failures surface as result exceptions carrying numeric codes.
 */
package com.ai.suite.update;

import com.eltenor.appiron.suite.result.AppIronSuiteResult;
import com.eltenor.appiron.suite.result.exception.AppIronSuiteResultException;
import com.eltenor.appiron.suite.result.info.ModuleInfo;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SuitePackageVerifier {
    private static final String EMPTY_STRING = "";

    public String keyAlgorithm;
    public String signatureAlgorithm;
    public String payload;
    public String header;
    public byte[] signature;
    public String token;
    public final AppIronSuiteResult result;
    public File[] files;
    public List<String> fileContents;
    public List<String> errors;

    // 헤더의 알고리즘 정보를 확인하고 키/서명 알고리즘을 설정합니다.
    private boolean checkHeader(String header) {
        // A missing key or malformed JSON lands in the catch and yields false, which the
        // constructor turns into code 1004.
        try {
            JSONObject json = new JSONObject(header);
            // The first header field must match exactly, otherwise the header is rejected before
            // any algorithm is chosen.
            if (json.getString(ModuleInfo.decodeString(""))
                    .compareTo(ModuleInfo.decodeString("")) != 0) {
                return false;
            }
            if (json.getString(ModuleInfo.decodeString("")).compareTo(ModuleInfo.decodeString("")) == 0) {
                this.keyAlgorithm = "RSA";
                this.signatureAlgorithm = "";
            } else {
                if (json.getString(ModuleInfo.decodeString("")).compareTo(ModuleInfo.decodeString("")) != 0) {
                    return false;
                }
                this.keyAlgorithm = "";
                this.signatureAlgorithm = "";
            }
            return true;
        } catch (JSONException e) {
        }
        return false;
    }

    /**
     * 결과에 포함된 공개키로 토큰의 서명을 검증합니다.
     */
    public void verify() throws AppIronSuiteResultException {
        verifySignature(AppIronSuiteResult.getPublicKey(this.result));
    }

    public void verifyFile(String path) throws IOException, AppIronSuiteResultException {
        File file = new File(path);

        FileTextReader reader = new FileTextReader();
        verifyWithPublicKey(reader.readFileText(file.toString()));
    }

    private SuitePackageVerifier(AppIronSuiteResult result, String jwt) throws AppIronSuiteResultException {
        this.result = result;
        this.token = jwt;
        // split takes a regular expression and drops trailing empty parts, so a token that ends in
        // its separator yields fewer than three parts and code 4001.
        String[] jwtParts = jwt.split(ModuleInfo.decodeString(""));

        if (jwtParts.length != 3) {
            throw new AppIronSuiteResultException(4001);
        }

        Base64Coder codec = Base64Codec.urlSafeTable();
        this.header = new String(codec.decodeString(jwtParts[0]));
        if (!this.checkHeader(this.header)) {
            throw new AppIronSuiteResultException(1004);
        }

        this.payload = new String(codec.decodeString(jwtParts[1]));
        this.signature = codec.decodeString(jwtParts[2]);
        // Payload fields are copied into the result before any signature check, so the result
        // holds unverified data until a verify call succeeds.
        AppIronSuiteResult.parseDetailJson(result, this.payload);
    }

    public SuitePackageVerifier(AppIronSuiteResult result, String jwt, VerifierAccess access) throws AppIronSuiteResultException {
        this(result, jwt);
    }

    public void verifySignature(PublicKey publicKey) throws AppIronSuiteResultException {
        // The signed bytes are everything before the last dot, that is, the encoded header and
        // payload exactly as they appear in the token.
        byte[] body = this.token.substring(0, this.token.lastIndexOf('.')).getBytes();

        try {
            Signature signatureVerifier = Signature.getInstance(this.signatureAlgorithm);
            signatureVerifier.initVerify(publicKey);
            signatureVerifier.update(body);
            // A mismatch gives 1001, a key the engine rejects gives 1006 and a malformed signature
            // gives 1005; an unknown algorithm is raised as a runtime error.
            if (!signatureVerifier.verify(this.signature)) {
                throw new AppIronSuiteResultException(1001);
            }
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException invalidKeyException) {
            throw new AppIronSuiteResultException(1006);
        } catch (SignatureException signatureException) {
            throw new AppIronSuiteResultException(1005);
        }
    }

    public File[] getFiles() {
        return this.files;
    }

    public List<String> getFileContents() {
        return this.fileContents;
    }

    public List<String> getErrors() {
        return this.errors;
    }

    public void verifyWithPublicKey(String publicKeyStr) throws AppIronSuiteResultException {
        KeyFactory kf;
        try {
            kf = KeyFactory.getInstance(this.keyAlgorithm);
        } catch (NoSuchAlgorithmException exception) {
            throw new RuntimeException(exception);
        }

        byte[] pubBytes;
        try {
            // The key text must use the standard Base64 table, not the URL-safe one used for the
            // token; invalid input becomes code 5002.
            pubBytes = Base64Codec.standardTable().decodeString(publicKeyStr);
        } catch (IllegalArgumentException iae) {
            throw new AppIronSuiteResultException(5002);
        }

        // The bytes are read as an X.509 public key encoding; bytes that don't form a key for the
        // chosen algorithm give code 1003.
        X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(pubBytes);
        PublicKey publicKey;
        try {
            publicKey = kf.generatePublic(pubSpec);
        } catch (InvalidKeySpecException ex) {
            throw new AppIronSuiteResultException(1003);
        }

        this.verifySignature(publicKey);
    }

    public void checkExpiration() throws AppIronSuiteResultException {
        // The check compares whole seconds, so with an expiry of 1000 a time of 1000.9 s still
        // passes and 1001.0 s fails with 1002.
        if (System.currentTimeMillis() / 1000L > this.result.getExpDate()) {
            throw new AppIronSuiteResultException(1002);
        }
    }

    public void verifyDirectory(String path) throws IOException, AppIronSuiteResultException {
        File file = new File(path);
        this.files = file.listFiles();
        this.fileContents = new ArrayList<>();
        this.errors = new ArrayList<>();

        // Every file is read before any is checked, so an IOException on one file aborts the call
        // before errors is filled.
        for (int i = 0; i < this.files.length; i++) {
            FileTextReader reader = new FileTextReader();
            String fileText = reader.readFileText(this.files[i].toString());
            this.fileContents.add(fileText);
        }

        for (int i = 0; i < this.fileContents.size(); i++) {
            try {
                this.verifyWithPublicKey(this.fileContents.get(i));
                // An empty entry marks success, which keeps errors aligned by index with files and
                // fileContents.
                this.errors.add("");
            } catch (Exception ex) {
                if (ex instanceof AppIronSuiteResultException) {
                    this.errors.add(ex.getMessage());
                } else {
                    // Other exceptions, such as runtime ones from an unknown algorithm, are
                    // recorded as class and message instead of being thrown.
                    this.errors.add(ex.getClass() + ModuleInfo.decodeString("") + ex.getMessage());
                }
            }
        }

        // One success is enough: with errors ["x", "", "y"] the method returns, while an empty
        // directory or all failures give 1007.
        for (int i = 0; i < this.errors.size(); i++) {
            if (this.errors.get(i).equals("")) {
                return;
            }
        }

        throw new AppIronSuiteResultException(1007);
    }

    @Override
    public String toString() {
        return token;
    }
}
