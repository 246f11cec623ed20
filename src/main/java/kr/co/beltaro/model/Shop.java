/*
 * Holds one lottery shop, either decoded from JSON by Moshi through the @Json key names or
 * assembled by the newInstance factories. The ShopLotto and ShopAnnuity factories copy the same
 * field set through getters, while the ResponseShopList.ShopItem factory reads public fields and
 * also fills the road address pair. Each factory stores a distance, which the one-argument
 * overloads set to 0f. Fields are public and mutable, and nothing here validates coordinates or
 * counts, which arrive as strings.
 */
package kr.co.beltaro.model;

import com.squareup.moshi.Json;

import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import kr.co.beltaro.model.response.ResponseShopList;
import kr.co.beltaro.network.moshi.BooleanYNQualifier;

public class Shop {
    @PrimaryKey
    @Index
    @Json(name = "rId")
    public String id;
    @Json(name = "zip")
    public String zip;
    @Json(name = "nm")
    public String name;
    @Json(name = "loc1")
    @Index
    public String city;
    @Json(name = "loc2")
    @Index
    public String province;

    /**
     * transient keeps Moshi from reading or writing this field, so it is set only by the factories
     * and stays 0f after JSON decoding.
     */
    public transient float distanceToMe;

    @Json(name = "loc3")
    public String addressUnit1;
    @Json(name = "loc4")
    public String addressUnit2;
    @Json(name = "dtlAdr")
    public String addressDetail;

    @Json(name = "tel")
    public String tel;
    @Json(name = "uDt")
    public String updatedDate;
    /**
     * Coordinates are kept as the strings received; nothing here parses them.
     */
    @Json(name = "lat")
    public String latitude;
    @Json(name = "lon")
    public String longitude;
    @Json(name = "rSts")
    public String rsts;

    /**
     * Win and total counts arrive as strings. winCountSum is received, not computed from the two
     * place counts.
     */
    @Json(name = "w1Cnt")
    public String winCountPlace1;
    @Json(name = "w2Cnt")
    public String winCountPlace2;
    @Json(name = "wSum")
    public String winCountSum;
    @Json(name = "totCnt")
    public String totalCount;

    @Json(name = "lTag")
    public String tagL;
    @Json(name = "aTag")
    public String tagA;
    @Json(name = "sTag")
    public String tagS;

    /**
     * The closedYn value is converted to a boolean by the BooleanYNQualifier adapter rather than
     * read as a string.
     */
    @Json(name = "closedYn")
    @BooleanYNQualifier
    public boolean closed;

    @Json(name = "bplcDoro")
    public String roadUnit;
    @Json(name = "bplcDoroDtlAdr")
    public String roadDetail;

    @Json(name = "sellerType")
    public String sellerType;
    @Json(name = "sid")
    public String sid;

    /**
     * Same as the two-argument form with a distance of 0f.
     */
    public static Shop newInstance(ShopLotto shopLotto) {
        return newInstance(shopLotto, 0f);
    }

    /**
     * Copies field by field from the ShopLotto getters. roadUnit and roadDetail are not among them
     * and stay null, and a null shopLotto throws NullPointerException at the first getter call.
     */
    public static Shop newInstance(ShopLotto shopLotto, float distanceToMe) {

        Shop shop = new Shop();
        shop.id = shopLotto.getId();
        shop.zip = shopLotto.getZip();
        shop.name = shopLotto.getName();
        shop.city = shopLotto.getCity();
        shop.province = shopLotto.getProvince();
        shop.addressUnit1 = shopLotto.getAddressUnit1();
        shop.addressUnit2 = shopLotto.getAddressUnit2();
        shop.addressDetail = shopLotto.getAddressDetail();
        shop.tel = shopLotto.getTel();
        shop.updatedDate = shopLotto.getUpdatedDate();
        shop.rsts = shopLotto.getRsts();
        shop.latitude = shopLotto.getLatitude();
        shop.longitude = shopLotto.getLongitude();
        shop.winCountPlace1 = shopLotto.getWinCountPlace1();
        shop.winCountPlace2 = shopLotto.getWinCountPlace2();
        shop.winCountSum = shopLotto.getWinCountSum();
        shop.totalCount = shopLotto.getTotalCount();
        shop.tagL = shopLotto.getTagL();
        shop.tagA = shopLotto.getTagA();
        shop.tagS = shopLotto.getTagS();
        shop.closed = shopLotto.isClosed();
        shop.sellerType = shopLotto.getSellerType();
        shop.sid = shopLotto.getSid();

        shop.distanceToMe = distanceToMe;

        return shop;
    }

    public static Shop newInstance(ShopAnnuity shopAnnuity) {
        return newInstance(shopAnnuity, 0f);
    }

    /**
     * Mirrors the ShopLotto factory for annuity shops, copying the same fields and likewise
     * leaving roadUnit and roadDetail null.
     */
    public static Shop newInstance(ShopAnnuity shopAnnuity, float distanceToMe) {

        Shop shop = new Shop();
        shop.id = shopAnnuity.getId();
        shop.zip = shopAnnuity.getZip();
        shop.name = shopAnnuity.getName();
        shop.city = shopAnnuity.getCity();
        shop.province = shopAnnuity.getProvince();
        shop.addressUnit1 = shopAnnuity.getAddressUnit1();
        shop.addressUnit2 = shopAnnuity.getAddressUnit2();
        shop.addressDetail = shopAnnuity.getAddressDetail();
        shop.tel = shopAnnuity.getTel();
        shop.updatedDate = shopAnnuity.getUpdatedDate();
        shop.rsts = shopAnnuity.getRsts();
        shop.latitude = shopAnnuity.getLatitude();
        shop.longitude = shopAnnuity.getLongitude();
        shop.winCountPlace1 = shopAnnuity.getWinCountPlace1();
        shop.winCountPlace2 = shopAnnuity.getWinCountPlace2();
        shop.winCountSum = shopAnnuity.getWinCountSum();
        shop.totalCount = shopAnnuity.getTotalCount();
        shop.tagL = shopAnnuity.getTagL();
        shop.tagA = shopAnnuity.getTagA();
        shop.tagS = shopAnnuity.getTagS();
        shop.closed = shopAnnuity.isClosed();
        shop.sellerType = shopAnnuity.getSellerType();
        shop.sid = shopAnnuity.getSid();

        shop.distanceToMe = distanceToMe;

        return shop;
    }

    /**
     * The only factory that fills roadUnit and roadDetail. It has no one-argument overload, so a
     * distance must always be given.
     */
    public static Shop newInstance(ResponseShopList.ShopItem shopItem, float distanceToMe) {

        Shop shop = new Shop();
        shop.id = shopItem.id;
        shop.tel = shopItem.tel;
        shop.zip = shopItem.zip;
        shop.name = shopItem.name;
        shop.updatedDate = shopItem.updatedDate;
        shop.latitude = shopItem.latitude;
        shop.longitude = shopItem.longitude;
        shop.rsts = shopItem.rSts;
        shop.winCountPlace1 = shopItem.winCountPlace1;
        shop.winCountPlace2 = shopItem.winCountPlace2;
        shop.winCountSum = shopItem.winCountSum;
        shop.totalCount = shopItem.totalCount;
        // closed is true for "Y" or "y" and false for any other text such as "N"; a null closed
        // value throws NullPointerException.
        shop.closed = shopItem.closed.equalsIgnoreCase("Y");
        shop.city = shopItem.city;
        shop.province = shopItem.province;
        shop.addressUnit1 = shopItem.addressUnit1;
        shop.addressUnit2 = shopItem.addressUnit2;
        shop.addressDetail = shopItem.addressDetail;
        shop.roadUnit = shopItem.roadUnit;
        shop.roadDetail = shopItem.roadDetail;
        shop.tagL = shopItem.tagL;
        shop.tagA = shopItem.tagA;
        shop.tagS = shopItem.tagS;
        shop.sellerType = shopItem.sellerType;
        shop.sid = shopItem.sid;

        shop.distanceToMe = distanceToMe;

        return shop;
    }
}
