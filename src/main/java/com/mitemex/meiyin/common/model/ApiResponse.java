/*
 * Holds one parsed server reply: a status, a code, a message, and a JSON object and a JSON array
 * body. Handlers read the body through the getters in onSuccess; MemberHandler uses getObject and
 * NoticesHandler uses getArray.
 */
package com.mitemex.meiyin.common.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiResponse {

    private Integer status;
    private JSONObject object;
    private JSONArray array;
    private String message;
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setArray(JSONArray array) {
        this.array = array;
    }

    public void setObject(JSONObject object) {
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public JSONObject getObject() {
        return object;
    }

    public JSONArray getArray() {
        return array;
    }
}
