/*
 * Reads version information for the suite and its modules from JSON text or from a parsed object
 * into string fields and one integer. Each value is read in its own try block, and a missing or
 * mistyped value becomes an empty string or 0. The separate per-module versions are kept only when
 * no core module version was found. The key strings come from decodeString, either this class's
 * own or the one in SuiteServiceException.
 */
package com.eltenor.appiron.suite.result.info;

import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 모듈 JSON 정보를 관리하는 클래스
 */
public class ModuleInfo {
    private String suiteVersion;
    private String coreModuleVersion;
    private String policyModuleVersion;
    private String blackAppModuleVersion;
    private String osModuleVersion;
    private String remoteModuleVersion;
    /**
     * Stays 0 when the key is absent or its value is not an int.
     */
    private int policyDataVersion;
    private String rawJson;

    /**
     * Text that is not valid JSON is rethrown as an unchecked RuntimeException, so no fields are
     * filled.
     */
    public ModuleInfo(String jsonString) {
        this.rawJson = jsonString;
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            suiteVersion = json.getString(SuiteServiceException.decodeString(""));
        } catch (JSONException e) {
            suiteVersion = "";
        }
        try {
            coreModuleVersion = json.getString(decodeString(""));
        } catch (JSONException e) {
            coreModuleVersion = "";
        }

        // The four per-module versions are read only when the core version is empty; otherwise all
        // four are forced to empty strings, so JSON that holds both a core version and a policy
        // version still yields an empty policy version.
        if("".equals(coreModuleVersion)) {
            try {
                policyModuleVersion = json.getString(SuiteServiceException.decodeString(""));
            } catch (JSONException e) {
                policyModuleVersion = "";
            }
            try {
                blackAppModuleVersion = json.getString(decodeString(""));
            } catch (JSONException e) {
                blackAppModuleVersion = "";
            }
            try {
                osModuleVersion = json.getString(SuiteServiceException.decodeString(""));
            } catch (JSONException e) {
                osModuleVersion = "";
            }
            try {
                remoteModuleVersion = json.getString(decodeString(""));
            } catch (JSONException e) {
                remoteModuleVersion = "";
            }
        }
        else {
            policyModuleVersion = "";
            blackAppModuleVersion = "";
            osModuleVersion = "";
            remoteModuleVersion = "";
        }

        try {
            policyDataVersion = json.getInt(SuiteServiceException.decodeString(""));
        } catch (JSONException e) {
            policyDataVersion = 0;
        }
    }

    /**
     * Follows the same steps as the string constructor on an object that is already parsed;
     * rawJson becomes that object's serialized form.
     */
    public ModuleInfo(JSONObject jsonObject) {
        this.rawJson = jsonObject.toString();
        try {
            suiteVersion = jsonObject.getString(decodeString(""));
        } catch (JSONException e) {
            suiteVersion = "";
        }
        try {
            coreModuleVersion = jsonObject.getString(SuiteServiceException.decodeString(""));
        } catch (JSONException e) {
            coreModuleVersion = "";
        }

        if("".equals(coreModuleVersion)) {
            try {
                policyModuleVersion = jsonObject.getString(decodeString(""));
            } catch (JSONException e) {
                policyModuleVersion = "";
            }
            try {
                blackAppModuleVersion = jsonObject.getString(SuiteServiceException.decodeString(""));
            } catch (JSONException e) {
                blackAppModuleVersion = "";
            }
            try {
                osModuleVersion = jsonObject.getString(decodeString(""));
            } catch (JSONException e) {
                osModuleVersion = "";
            }
            try {
                remoteModuleVersion = jsonObject.getString(SuiteServiceException.decodeString(""));
            } catch (JSONException e) {
                remoteModuleVersion = "";
            }
        }
        else {
            policyModuleVersion = "";
            blackAppModuleVersion = "";
            osModuleVersion = "";
            remoteModuleVersion = "";
        }

        try {
            policyDataVersion = jsonObject.getInt(decodeString(""));
        } catch (JSONException e) {
            policyDataVersion = 0;
        }
    }

    /**
     * Casts its argument to String, so a non-String argument throws ClassCastException. Characters
     * are XORed from the end backwards, the last with 0x4d and the one before it with 0x6c, and so
     * on in turn: a 3-character input uses 0x4d, 0x6c and 0x4d at indexes 2, 1 and 0. XOR undoes
     * itself, so applying this twice returns the input.
     */
    public static String decodeString(Object object) {
        String enc = (String) object;
        char key1 = (char) 0x6c;
        char key2 = (char) 0x4d;
        char[] result = new char[enc.length()];

        // 뒤에서부터 두 키를 번갈아 XOR 합니다.
        int index = result.length - 1;
        while (index >= 0) {
            result[index] = (char) (enc.charAt(index) ^ key2);
            // Input of odd length leaves the loop here, after its first character took 0x4d; input
            // of even length ends at the loop test, after its first character took 0x6c.
            if (--index < 0)
                break;
            result[index] = (char) (enc.charAt(index) ^ key1);
            --index;
        }
        return new String(result);
    }

    /**
     * Like the other deprecated module versions, this is empty whenever a core version was found.
     */
    @Deprecated
    public String getBlackAppModuleVersion() { return blackAppModuleVersion; }

    public String getCoreModuleVersion() { return coreModuleVersion; }

    @Deprecated
    public String getOsModuleVersion() { return osModuleVersion; }

    public int getPolicyDataVersion() { return policyDataVersion; }

    @Deprecated
    public String getPolicyModuleVersion() { return policyModuleVersion; }

    @Deprecated
    public String getRemoteModuleVersion() { return remoteModuleVersion; }

    public String getSuiteVersion() { return suiteVersion; }

    @Override
    public String toString() { return rawJson; }
}
