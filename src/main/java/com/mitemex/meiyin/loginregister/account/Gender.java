/*
 * Two genders, each with a display label returned by getLabel.
 */
package com.mitemex.meiyin.loginregister.account;

public enum Gender {
    MALE("男"),
    FEMALE("女");

    private String label;

    private Gender(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
