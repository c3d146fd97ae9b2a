/*
 * Serializable user profile parsed from a JSON object by fromJson. fromJson builds the nested
 * RoleInfo, BankAccountInfo and AddressInfo through their own parsers and passes everything to the
 * all-fields constructor. Only id, username and headPicUrl have getters. Field initialisers set
 * defaults such as gender "2" and grade "0" for objects made with the no-argument constructor.
 */
package com.mitemex.meiyin.loginregister.account;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Serializable {
    private long id;
    private String username;
    private String password;
    private String telphone;
    /**
     * These initial values apply only to the no-argument constructor. The full constructor assigns
     * every field, so through fromJson a missing gender key becomes an empty string, not "2".
     */
    private String gender = "2";
    private String email;
    private String realName = "";
    private RoleInfo role;
    private String isStaff;
    private String recommendId;
    private String grade = "0";
    private int coin = 0;
    private int experience = 0;
    private int experience2 = 0;
    private String headPicUrl;
    private String idCardNo;
    private BankAccountInfo bankAccount;
    private AddressInfo address;
    private Double lng;
    private Double lat;

    public UserInfo() {
    }

    public UserInfo(long id,String username, String password, String telphone, String gender, String email,
                    String realName, RoleInfo role, String isStaff, String recommendId, String grade,
                    int coin,int experience,int experience2, String headPicUrl, String idCardNo,
                    BankAccountInfo bankAccount,AddressInfo address,Double lng,Double lat){
        this.id = id;
        this.username = username;
        this.password = password;
        this.telphone = telphone;
        this.gender = gender;
        this.email = email;
        this.realName = realName;
        this.role = role;
        this.isStaff = isStaff;
        this.recommendId = recommendId;
        this.grade = grade;
        this.coin = coin;
        this.experience = experience;
        this.experience2 = experience2;
        this.headPicUrl = headPicUrl;
        this.idCardNo = idCardNo;
        this.bankAccount = bankAccount;
        this.address = address;
        this.lng = lng;
        this.lat = lat;
    }

    public static UserInfo fromJson(JSONObject jsonObject)throws JSONException{
        UserInfo userInfo = null;
        if(jsonObject != null) {
            // optJSONObject also returns null when the key holds a non-object value, so such a
            // value is treated the same as a missing one.
            JSONObject roleJsonObject = jsonObject.optJSONObject("role");
            // Each nested part defaults to an empty instance rather than null. A user with no
            // role, bank account or address still carries non-null objects whose fields are null.
            RoleInfo roleInfo = new RoleInfo();
            if (roleJsonObject !=null)
                roleInfo = RoleInfo.fromJson(roleJsonObject);

            JSONObject bankAccountJsonObject = jsonObject.optJSONObject("bankAccount");
            BankAccountInfo bankAccoutInfo = new BankAccountInfo();
            if (bankAccountJsonObject !=null)
                bankAccoutInfo = BankAccountInfo.fromJson(bankAccountJsonObject);

            JSONObject addressJsonObject = jsonObject.optJSONObject("address");
            AddressInfo addressInfo = new AddressInfo();
            if (addressJsonObject !=null)
                addressInfo = AddressInfo.fromJson(addressJsonObject);

            // A missing key becomes 0 for a number and an empty string for text. optDouble gives
            // NaN for a missing or non-numeric lng or lat, and NaN is boxed into the Double field,
            // so after parsing neither is null.
            userInfo = new UserInfo(
                    jsonObject.optLong("id"),
                    jsonObject.optString("username"),
                    jsonObject.optString("password"),
                    jsonObject.optString("telphone"),
                    jsonObject.optString("gender"),
                    jsonObject.optString("email"),
                    jsonObject.optString("realName"),
                    roleInfo,
                    jsonObject.optString("isStaff"),
                    jsonObject.optString("recommendId"),
                    jsonObject.optString("grade"),
                    jsonObject.optInt("coin"),
                    jsonObject.optInt("experience"),
                    jsonObject.optInt("experience"),
                    jsonObject.optString("headPicUrl"),
                    jsonObject.optString("idCardNo"),
                    bankAccoutInfo,
                    addressInfo,
                    jsonObject.optDouble("lng"),
                    jsonObject.optDouble("lat")
            );
        }

        // Null only for a null input. A JSONException from a bad permission entry inside
        // RoleInfo.fromJson propagates.
        return userInfo;

    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }


}
