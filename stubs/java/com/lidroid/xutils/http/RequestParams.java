// Stand-in for xUtils 2's RequestParams (not served by any registry): the form fields of a request.
package com.lidroid.xutils.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final Map<String, String> bodyParams = new LinkedHashMap<String, String>();

    public void addBodyParameter(String name, String value) {
        // A repeated name replaces the earlier value here, whereas xUtils 2 keeps each pair.
        bodyParams.put(name, value);
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }
}
