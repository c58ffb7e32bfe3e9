/*
 * Reads a packet's body as text with StringBodyParser, then turns that text into a JSONObject in a
 * chained transform step.
 */
package parsing;

import futures.ResultFuture;
import futures.TransformResultFuture;

import stream.Packet;

import org.json.JSONObject;

public class JsonBodyParser {

    public ResultFuture<JSONObject> parse(Packet packet) {
        return new StringBodyParser().parse(packet).then(new TransformResultFuture<JSONObject, String>() {
            @Override
            public void transform(String body) throws Exception {
                // org.json throws JSONException when body is not a JSON object, for example when
                // it is a top-level array.
                setComplete(new JSONObject(body));
            }
        });
    }
}
