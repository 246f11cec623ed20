/*
 * Turns one detection-result JSON object into per-check lists, integers and flags, all filled once
 * by parseFields during construction and only read afterwards through getters. Each check is
 * looked up under its own key, and the key strings come from the xorDecode helpers of
 * SuiteConstants and FileTextReader. A check whose value is missing or has the wrong type gets an
 * empty list or a default number, and its authority flag stays false. isDetected then combines the
 * parsed findings into a single yes/no answer, and toString gives back the JSON text.
 */
package com.eltenor.appiron.suite.result.info;

import android.os.Build;

import com.ai.suite.update.FileTextReader;
import com.ai.suite.update.SuiteConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 탐지 결과 JSON을 읽어 항목별 결과를 제공합니다.
 */
public class DetectResult {
    /**
     * Each flag is true only when its section was present in the JSON with the expected type; it
     * says the check ran, not that anything was found.
     */
    private boolean blackAppAuthority;
    private boolean remoteAuthority;
    private boolean stubAuthority;
    private boolean osAuthority;
    private boolean appIntegrityAuthority;
    private boolean emulatorAuthority;
    private boolean hookedClassAuthority;
    private boolean hookedNativeAuthority;
    private boolean nativeLibIntegrityAuthority;

    /**
     * parseFields assigns every list either the parsed strings or a new empty list, so none is
     * null after construction; the getters hand out these same instances, so changes made by a
     * caller show up here.
     */
    private ArrayList<String> blackAppList;
    private ArrayList<String> remoteList;
    private ArrayList<String> stubAppList;
    private ArrayList<String> osList;
    /**
     * Zero is both the value used when the key is absent and the value isDetected treats as clean;
     * any other integer counts as detected.
     */
    private int appIntegrity;
    private ArrayList<String> emulatorList;
    private ArrayList<String> hookedClassList;
    private ArrayList<String> hookedNativeList;
    private ArrayList<String> nativeLibIntegrityList;

    /**
     * Falls back to -1 when absent, and only the value 1 counts in isDetected; the two hooked
     * process codes fall back to 0 and isDetected does not look at them.
     */
    private int processCode;
    private int hookedClassProcessCode;
    private int hookedNativeProcessCode;
    private boolean fakeLocation;

    /**
     * Used while parsing their sections; they keep whatever was assigned even if a later read in
     * the same block fails.
     */
    private JSONObject hookedClassObject;
    private JSONObject hookedNativeObject;
    private JSONObject nativeLibObject;

    /**
     * Holds the input text as given, so toString returns it; with the JSONObject constructor it is
     * that object's serialized form instead.
     */
    public String jsonText;

    public DetectResult(String jsonText) {
        this.jsonText = jsonText;

        JSONObject json;
        try {
            json = new JSONObject(jsonText);
        } catch (JSONException e) {
            // Malformed text is rethrown as an unchecked RuntimeException wrapping the
            // JSONException, so no parsing happens and no object is built.
            throw new RuntimeException(e);
        }
        parseFields(json);
    }

    public DetectResult(JSONObject json) {
        jsonText = json.toString();
        parseFields(json);
    }

    /**
     * Stops at the first element that getString rejects and returns what was collected so far, so
     * a bad entry cuts the list short instead of failing the whole section.
     */
    private ArrayList<String> toStringList(JSONArray jsonArray) {
        final int count = jsonArray.length();
        ArrayList<String> strings = new ArrayList<String>(count);

        for(int i = 0; i < count; ++i) {
            try {
                strings.add(jsonArray.getString(i));
            } catch(JSONException ex) {
                break;
            }
        }
        return strings;
    }

    private void parseFields(JSONObject json) {
        try {
            // Every section has its own try block: a missing key or a wrong type leaves only that
            // section's flag false and its list empty, and parsing goes on with the next section.
            JSONArray jsonArray = json.getJSONArray(SuiteConstants.xorDecode(""));
            blackAppList = toStringList(jsonArray);
            blackAppAuthority = true;
        } catch(JSONException ignored) {
            blackAppList = new ArrayList<String>(0);
        }

        try {
            JSONArray jsonArray = json.getJSONArray(FileTextReader.xorDecode(""));
            osList = toStringList(jsonArray);
            osAuthority = true;
        } catch(JSONException ignored) {
            osList = new ArrayList<String>(0);
        }

        try {
            JSONArray jsonArray = json.getJSONArray(SuiteConstants.xorDecode(""));
            stubAppList = toStringList(jsonArray);
            stubAuthority = true;
        } catch(JSONException ignored) {
            stubAppList = new ArrayList<String>(0);
        }

        try {
            JSONArray jsonArray = json.getJSONArray(FileTextReader.xorDecode(""));
            remoteList = toStringList(jsonArray);
            remoteAuthority = true;
        } catch(JSONException ignored) {
            remoteList = new ArrayList<String>(0);
        }
        
        try {
            JSONArray jsonArray = json.getJSONArray(SuiteConstants.xorDecode(""));
            emulatorList = toStringList(jsonArray);
            emulatorAuthority = true;
        } catch(JSONException ignored) {
            emulatorList = new ArrayList<String>(0);
        }

        try {
            appIntegrity = json.getInt(FileTextReader.xorDecode(""));
            appIntegrityAuthority = true;
        } catch(JSONException ignored) {
            appIntegrity = 0;
        }

        try {
            hookedClassObject = json.getJSONObject(SuiteConstants.xorDecode(""));
            // All three reads must succeed; if any of them fails, the list is emptied, the process
            // code is reset to 0 even if it was already read, and the flag stays false.
            hookedClassProcessCode = json.getInt(FileTextReader.xorDecode(""));
            JSONArray jsonArray = hookedClassObject.getJSONArray(SuiteConstants.xorDecode(""));
            hookedClassList = toStringList(jsonArray);
            hookedClassAuthority = true;
        } catch(JSONException ignored) {
            hookedClassList = new ArrayList<String>(0);
            hookedClassProcessCode = 0;
        }

        try {
            hookedNativeObject = json.getJSONObject(FileTextReader.xorDecode(""));
            hookedNativeProcessCode = json.getInt(SuiteConstants.xorDecode(""));
            JSONArray jsonArray = hookedNativeObject.getJSONArray(FileTextReader.xorDecode(""));
            hookedNativeList = toStringList(jsonArray);
            hookedNativeAuthority = true;
        } catch(JSONException ignored) {
            hookedNativeList = new ArrayList<String>(0);
            hookedNativeProcessCode = 0;
        }

        try {
            int isMockData = json.getInt(SuiteConstants.xorDecode(""));
            // Only exactly 1 marks a fake location; any other integer leaves the field at its
            // default false.
            if(isMockData == 1)
                fakeLocation = true;
        } catch(JSONException ignored) {
            fakeLocation = false;
        }

        try {
            processCode = json.getInt(FileTextReader.xorDecode(""));
        } catch(JSONException ignored) {
            // -1 marks a missing or non-integer code, so it cannot be mistaken for the value 1
            // that isDetected checks for.
            processCode = -1;
        }

        try {
            nativeLibObject = json.getJSONObject(SuiteConstants.xorDecode(""));
            // Only the array for the device's first supported ABI is read: on a device whose first
            // ABI is arm64-v8a, arrays under other ABI keys are ignored, and a missing entry for
            // that ABI counts as not checked.
            JSONArray jsonArray = nativeLibObject.getJSONArray(Build.SUPPORTED_ABIS[0]);
            nativeLibIntegrityList = toStringList(jsonArray);
            nativeLibIntegrityAuthority = true;
        } catch(JSONException ignored) {
            nativeLibIntegrityList = new ArrayList<String>(0);
        }
    }

    public int getAppIntegrity() { return appIntegrity; }

    public ArrayList<String> getBlackAppList() { return blackAppList; }

    public ArrayList<String> getEmulatorList() { return emulatorList; }

    public ArrayList<String> getHookedClassList() { return hookedClassList; }

    public int getHookedClassProcessCode() { return hookedClassProcessCode; }

    public ArrayList<String> getHookedNativeList() { return hookedNativeList; }

    public int getHookedNativeProcessCode() { return hookedNativeProcessCode; }

    /**
     * 무결성 검증에 실패 한 네이티브 라이브러리의 파일이름을 반환합니다.
     * @return 무결성 검증에 실패 한 네이티브 라이브러리의 파일이름
     */
    public ArrayList<String> getNativeLibIntegrityList() {
        return nativeLibIntegrityList;
    }

    public ArrayList<String> getOsList() { return osList; }

    public int getProcessCode() { return processCode; }

    public ArrayList<String> getRemoteList() { return remoteList; }

    public ArrayList<String> getStubAppList() { return stubAppList; }

    public boolean isAppIntegrityAuthority() { return appIntegrityAuthority; }

    public boolean isBlackAppAuthority() { return blackAppAuthority; }

    /**
     * Returns true as soon as any single finding exists: a processCode of 1, a non-empty list, a
     * non-zero appIntegrity or fakeLocation. Authority flags play no part, and a skipped section
     * leaves an empty list or zero, so on its own it never makes this true.
     */
    public boolean isDetected() {
        if(processCode == 1)
            return true;

        if(osList.size() > 0)
            return true;

        if(blackAppList.size() > 0)
            return true;

        if(remoteList.size() > 0)
            return true;

        if(stubAppList.size() > 0)
            return true;

        if(emulatorList.size() > 0)
            return true;

        if(appIntegrity != 0)
            return true;

        if(hookedClassList.size() > 0)
            return true;

        if(hookedNativeList.size() > 0)
            return true;

        if(nativeLibIntegrityList.size() > 0)
            return true;

        if(fakeLocation)
            return true;

        return false;
    }

    public boolean isEmulatorAuthority() { return emulatorAuthority; }

    public boolean isFakeLocation() { return fakeLocation; }

    public boolean isHookedClassAuthority() { return hookedClassAuthority; }

    public boolean isHookedNativeAuthority() { return hookedNativeAuthority; }

    /**
     * 값 상태에 관계없이 무결성 검사 기능이 수행된 경우 true를 반환하고 아닌 경우 false를 반환합니다.
     * @return True: 무결성 검사 결과가 JSON에 포함된 경우
     */
    public boolean isNativeLibIntegrityAuthority() {
        return nativeLibIntegrityAuthority;
    }

    public boolean isOsAuthority() { return osAuthority; }

    public boolean isRemoteAuthority() { return remoteAuthority; }

    public boolean isStubAuthority() { return stubAuthority; }

    @Override
    public String toString() {
        return jsonText;
    }
}
