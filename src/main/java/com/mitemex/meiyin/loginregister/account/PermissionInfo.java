/*
 * Serializable permission record. fromJsonArray turns a JSON array of permission objects into a
 * raw List of PermissionInfo in array order.
 */
package com.mitemex.meiyin.loginregister.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionInfo implements Serializable {
    private String description;

    private String name;

    private Long  id;

    public PermissionInfo(Long id, String name, String description){
        this.description = description;
        this.id = id;
        this.name = name;
    }

    public static List fromJsonArray(JSONArray jsonArray) throws JSONException {
        List list  = new ArrayList();
        if(jsonArray != null) {
            for(int i = 0; i < jsonArray.length();i++) {
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole list.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Only description is required: a missing description throws, while a missing id
                // becomes 0 and a missing name becomes an empty string.
                PermissionInfo permissionInfo =  new PermissionInfo(
                        jsonObject.optLong("id"),
                        jsonObject.optString("name"),
                        jsonObject.getString("description")
                );

                list.add(permissionInfo);
            }
        }

        return list;
    }
}
