/*
 * Serializable role record with its permission list, parsed from JSON by fromJson, which hands the
 * permissions array to PermissionInfo.fromJsonArray.
 */
package com.mitemex.meiyin.loginregister.account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo implements Serializable {
    private Long id;
    private String name;
    private String description;
    private boolean outSystemRole;
    private List permissions;

    public RoleInfo() {
    }

    public RoleInfo(Long id, String name, String description, boolean outSystemRole, List permissions) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.outSystemRole = outSystemRole;
        this.permissions = permissions;
    }

    public static RoleInfo fromJson(JSONObject jsonObject) throws JSONException{
        RoleInfo roleInfo = null;
        if(jsonObject != null){
            // Starts as an empty list, so a role whose permissions key is absent or not an array
            // still gets a non-null list.
            List permissionList = new ArrayList();
            JSONArray jsonArray = jsonObject.optJSONArray("permissions");
            if(jsonArray != null)
                permissionList = PermissionInfo.fromJsonArray(jsonArray);


            roleInfo = new RoleInfo(
                    jsonObject.optLong("id"),
                    jsonObject.optString("name"),
                    jsonObject.optString("description"),
                    jsonObject.optBoolean("outSystemRole"),
                    permissionList
            );
        }

        // Null only when the input object is null. A JSONException from a bad permission entry
        // propagates out of here.
        return  roleInfo;
    }
}
