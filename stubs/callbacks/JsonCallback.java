// Stand-in for ironSource's stored callback record: an empty JSONObject.
package callbacks;

import com.ironsource.sdk.h.b_2$1;

import org.json.JSONObject;

public class JsonCallback extends JSONObject {
    public JsonCallback(b_2$1 listener) {
    }
}
