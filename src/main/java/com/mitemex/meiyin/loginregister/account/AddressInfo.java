/*
 * Serializable postal address record for an account, built from a JSON object by fromJson or
 * through the setters.
 */
package com.mitemex.meiyin.loginregister.account;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfo implements Serializable {
    /**
     * id has no getter or setter and is set only through the constructor.
     */
    private Long id;
    private String address;
    private String postcode;
    private String receiver;
    private String mobile;

    public AddressInfo() {

    }

    public AddressInfo(Long id, String address, String postcode, String receiver, String mobile) {

        this.id = id;
        this.address = address;
        this.postcode = postcode;
        this.receiver = receiver;
        this.mobile = mobile;
    }

    /**
     * A null object yields null. A missing key falls back to 0 from optLong or an empty string
     * from optString, so a partial object still parses. No call here throws JSONException, despite
     * the throws clause. A numeric value under a text key comes back as its text form.
     */
    public static AddressInfo fromJson(JSONObject jsonObject) throws JSONException {
        if(jsonObject != null) {
            return new AddressInfo(
                    jsonObject.optLong("id"),
                    jsonObject.optString("address"),
                    jsonObject.optString("postcode"),
                    jsonObject.optString("receiver"),
                    jsonObject.optString("mobile")
            );
        }else
            return null;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
