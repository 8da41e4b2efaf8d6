/*
 * Stand-in for the ChinaUMS UnifyPay plug-in (not served by any registry): its result-message
 * helper under the scrambled name uf41. ഷ(message, detail, data) builds the resultMsg passed to
 * the ud37 listener: a JSON object with "errMsg", "errDetail" and, when not null, "data".
 */
package u812.ua30.ud37.ud37;

import org.json.JSONException;
import org.json.JSONObject;

public final class uf41 {
    private uf41() {
    }

    public static String ഷ(String message, String detail, String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("errMsg", message);
            json.put("errDetail", detail);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            return String.valueOf(message);
        }
        return json.toString();
    }
}
