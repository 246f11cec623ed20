/*
 * Holds one shop record as a Realm-persisted object that can also be filled from JSON through
 * Moshi and from CSV through the project's CSV annotations. Each field carries two source keys, an
 * upper-case column name for CSV and a camel-case key for JSON, so either format yields the same
 * record shape and the same Realm table. Every value except closed is kept as a String, including
 * coordinates and counts, so callers must parse them and handle null or non-numeric text. The
 * accessors only read and write fields; on a managed instance the setters must run inside a Realm
 * write transaction.
 */
package kr.co.beltaro.model;

import com.squareup.moshi.Json;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import kr.co.beltaro.network.moshi.BooleanYNQualifier;
import kr.co.beltaro.util.data.CSV;
import kr.co.beltaro.util.data.CSVModel;

@CSVModel
public class ShopAnnuity extends RealmObject {

    /**
     * Realm needs a public no-argument constructor to create instances; nothing in this class
     * calls it, hence the unused-warning suppression.
     */
    @SuppressWarnings("unused")
    public ShopAnnuity() {
    }

    @PrimaryKey
    @Index
    @CSV(name = "RID")
    @Json(name = "rId")
    public String id;

    @CSV(name = "NM")
    @Json(name = "nm")
    public String name;

    @CSV(name = "TOTCNT")
    @Json(name = "totCnt")
    public String totalCount;

    /**
     * city and province are the only indexed fields besides the key, so equality filters on them
     * can use the index instead of scanning every row.
     */
    @Index
    @CSV(name = "LOC1")
    @Json(name = "loc1")
    public String city;

    @Index
    @CSV(name = "LOC2")
    @Json(name = "loc2")
    public String province;

    @CSV(name = "LOC3")
    @Json(name = "loc3")
    public String addressUnit1;

    @CSV(name = "LOC4")
    @Json(name = "loc4")
    public String addressUnit2;

    @CSV(name = "DTLADR")
    @Json(name = "dtlAdr")
    public String addressDetail;

    /**
     * Coordinates are stored as text; Double.parseDouble throws on null or malformed values, so
     * check them before converting for map or distance use.
     */
    @CSV(name = "LAT")
    @Json(name = "lat")
    public String latitude;

    @CSV(name = "LON")
    @Json(name = "lon")
    public String longitude;

    @CSV(name = "TEL")
    @Json(name = "tel")
    public String tel;

    @CSV(name = "ZIP")
    @Json(name = "zip")
    public String zip;

    @CSV(name = "ATAG")
    @Json(name = "aTag")
    public String tagA;

    @CSV(name = "STAG")
    @Json(name = "sTag")
    public String tagS;

    @CSV(name = "LTAG")
    @Json(name = "lTag")
    public String tagL;

    @CSV(name = "SID")
    @Json(name = "sid")
    public String sid;

    @CSV(name = "RSTS")
    @Json(name = "rSts")
    public String rsts;

    /**
     * The win counts, like totalCount, are strings, and an empty value does not parse as zero
     * (Integer.parseInt("") throws), so callers must decide how to treat blanks.
     */
    @CSV(name = "W1CNT")
    @Json(name = "w1Cnt")
    public String winCountPlace1;

    @CSV(name = "W2CNT")
    @Json(name = "w2Cnt")
    public String winCountPlace2;

    @CSV(name = "WSUM")
    @Json(name = "wSum")
    public String winCountSum;

    @CSV(name = "SELLERTYPE")
    @Json(name = "sellerType")
    public String sellerType;

    /**
     * closed is the only boolean field, so it stays false when a source omits it;
     * BooleanYNQualifier marks its JSON value for the qualifier's adapter instead of the plain
     * boolean one.
     */
    @BooleanYNQualifier
    @CSV(name = "CLOSEDYN")
    @Json(name = "closedYn")
    public boolean closed;

    @CSV(name = "UDT")
    @Json(name = "uDt")
    public String updatedDate;

    public String getId() {
        return id;
    }

    /**
     * Realm refuses to change a primary key once the object is managed, so set id before the
     * object is copied into Realm.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddressUnit1() {
        return addressUnit1;
    }

    public void setAddressUnit1(String addressUnit1) {
        this.addressUnit1 = addressUnit1;
    }

    public String getAddressUnit2() {
        return addressUnit2;
    }

    public void setAddressUnit2(String addressUnit2) {
        this.addressUnit2 = addressUnit2;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getTagA() {
        return tagA;
    }

    public void setTagA(String tagA) {
        this.tagA = tagA;
    }

    public String getTagS() {
        return tagS;
    }

    public void setTagS(String tagS) {
        this.tagS = tagS;
    }

    public String getTagL() {
        return tagL;
    }

    public void setTagL(String tagL) {
        this.tagL = tagL;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRsts() {
        return rsts;
    }

    public void setRsts(String rsts) {
        this.rsts = rsts;
    }

    public String getWinCountPlace1() {
        return winCountPlace1;
    }

    public void setWinCountPlace1(String winCountPlace1) {
        this.winCountPlace1 = winCountPlace1;
    }

    public String getWinCountPlace2() {
        return winCountPlace2;
    }

    public void setWinCountPlace2(String winCountPlace2) {
        this.winCountPlace2 = winCountPlace2;
    }

    public String getWinCountSum() {
        return winCountSum;
    }

    public void setWinCountSum(String winCountSum) {
        this.winCountSum = winCountSum;
    }

    public String getSellerType() {
        return sellerType;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    /**
     * A freshly constructed instance reports false here, since a boolean field starts false.
     */
    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

}
