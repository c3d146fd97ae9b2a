/*
 * Serializable bank account record parsed from JSON by fromJson. Its fields are set only through
 * the constructor, and the class has no getters or setters.
 */
package com.mitemex.meiyin.loginregister.account;

import java.io.Serializable;

import org.json.JSONObject;

public class BankAccountInfo implements Serializable{
    private Long id;
    private String bankCode;
    private String bankAccount;
    private String accountName ;

    public BankAccountInfo(){

    }

    public BankAccountInfo(Long id, String bankCode, String bankAccount, String accountName){
        this.id = id;
        this.bankCode = bankCode;
        this.bankAccount = bankAccount;
        this.accountName = accountName;
    }

    /**
     * Returns null for a null object. An absent key becomes 0 for id and an empty string for each
     * of the others.
     */
    public static BankAccountInfo fromJson(JSONObject jsonObject) {
        if(jsonObject != null) {
            return new BankAccountInfo(
                    jsonObject.optLong("id"),
                    jsonObject.optString("bankCode"),
                    jsonObject.optString("bankAccount"),
                    jsonObject.optString("accountName")
            );
        }else
            return null;
    }
}
