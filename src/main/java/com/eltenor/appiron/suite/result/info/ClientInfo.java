/*
 * Holds app and device fields parsed from one JSON object, and keeps that object's text so that
 * toString can return it. Both constructors read the same seven string values by key. A missing
 * sdk value becomes an empty string. Any other missing value, or malformed text, ends construction
 * with a RuntimeException wrapping the JSONException.
 */
package com.eltenor.appiron.suite.result.info;

import com.ai.suite.obf.KeyDecoder;
import com.ai.suite.obf.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientInfo {

	/**
	 * Backs toString, so the original text stays available even for values that have no getter.
	 */
	private String json;
	private String id;
	private String name;
	private String version;
	private String model;
	private String sdk;
	private String osVer;
	private String ssaid;
	private String reserved;


	public ClientInfo(String json) {
		this.json = json;
		try {
			JSONObject obj = new JSONObject(json);
			this.id = obj.getString(StringDecoder.decode(""));
			this.name = obj.getString(KeyDecoder.decode(""));
			this.version = obj.getString(StringDecoder.decode(""));
			this.model = obj.getString(KeyDecoder.decode(""));
			// This inner catch lets sdk alone be absent; every other key still falls through to
			// the outer catch.
			try {
				this.sdk = obj.getString(StringDecoder.decode(""));
			}catch(JSONException e) {
				this.sdk = "";
			}
			this.osVer = obj.getString(KeyDecoder.decode(""));
			this.ssaid =  obj.getString(StringDecoder.decode(""));
			
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
	
	public ClientInfo(JSONObject obj) {
		// Stores the object's own serialization, so toString gives that form rather than any text
		// the object was parsed from.
		this.json = obj.toString();
		try {
			this.id = obj.getString(KeyDecoder.decode(""));
			this.name = obj.getString(StringDecoder.decode(""));
			this.version = obj.getString(KeyDecoder.decode(""));
			this.model = obj.getString(StringDecoder.decode(""));
			try {
				this.sdk = obj.getString(KeyDecoder.decode(""));
			}catch(JSONException e) {
				this.sdk = "";
			}
			this.osVer = obj.getString(StringDecoder.decode(""));
			this.ssaid = obj.getString(KeyDecoder.decode(""));
			
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getId() {
		return id;
	}

	public String getModel() {
		return model;
	}

	public String getName() {
		return name;
	}

	public String getOsVer() {
		return osVer;
	}

	public String getSdk() {
		return sdk;
	}

	public String getSsaid() {
		return ssaid;
	}


	public String getVersion() {
		return version;
	}
	

	@Override
	public String toString() {
		return json;
	}

}
