/*
 * Builds the role report: takes the stored role fields from ServiceInfo.getRole(false), overwrites
 * id, name and level with the arguments and posts them through Reporter.report.
 */
package com.dravevik.loggsdk.analysis;

import com.dravevik.loggsdk.DlogSdk;
import com.dravevik.loggsdk.constant.UnionCode.ServerParams;
import com.dravevik.loggsdk.logic.Reporter;
import com.dravevik.loggsdk.network.ServiceInfo;

import java.util.HashMap;

/**
 * Our own analysis: role reports to the union server.
 */
public class OurAnalysisManager {

    public static void uploadRoleInfo(String role_id, String role_name, String role_level) {
        HashMap<String, Object> fields = ServiceInfo.getRole(false);
        // Other role fields, such as role_server in DlogSdkTest, keep their stored values.
        fields.put(ServerParams.ROLE_ID, role_id);
        fields.put(ServerParams.ROLE_NAME, role_name);
        fields.put(ServerParams.ROLE_LEVEL, role_level);
        Reporter.report(DlogSdk.UPLOAD_ROLE, fields);
    }
}
