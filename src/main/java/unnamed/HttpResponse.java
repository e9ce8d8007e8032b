/*
 * Holds an HTTP status code, the raw body bytes and an optional header map, as public mutable
 * fields with matching getters.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

public class HttpResponse {

    public int code;
    public byte[] body;
    public Map<String, String> headers;


    public HttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    /**
     * Null when the two-argument constructor was used and the field was never assigned.
     */
    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }


    public byte[] getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public HttpResponse(int code, Map<String, String> headers, byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

}
