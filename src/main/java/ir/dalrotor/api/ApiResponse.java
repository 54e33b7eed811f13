/*
 * Wraps a Retrofit JSON response so callers read one body whether the call succeeded or failed. On
 * success that is the response body as is; on failure it is the error body parsed as JSON, left
 * null when that parse throws. The status checks below read the HTTP code, and isSuccess also
 * reads the body's status field.
 */
package ir.dalrotor.api;

import com.google.gson.JsonObject;

import ir.dalrotor.JsonUtils;

import retrofit2.Response;

public class ApiResponse {
    Response<JsonObject> response;
    private JsonObject body;

    public ApiResponse(Response<JsonObject> response) {
        this.response = response;
        if (response.isSuccessful()) body = response.body();
        // On failure, try to read the error body as JSON
        else try {
            body = JsonUtils.fromJson(response.errorBody().string(), JsonObject.class);
        } catch (Exception ignored) {

        }
    }

    public JsonObject getBody() {
        return body;
    }

    public String getCode() {
        return getBody().has("code") ? getBody().get("code").getAsString() : "";
    }

    /**
     * Returns "networkError" both when body is null (no JSON came back) and when the JSON has no
     * code field.
     */
    public String getErrorCode() {
        if (getBody() != null) {
            if (getBody().has("code")) return getBody().get("code").getAsString();
            else return "networkError";
        }
        return "networkError";
    }

    public int getStatusCode() {
        return response.code();
    }

    public boolean isServerError() {
        return getStatusCode() == 500;
    }

    public boolean isTooManyRequests() {
        return getStatusCode() == 429;
    }

    /**
     * True only for a 403 whose error body did not parse as JSON, such as an empty one.
     */
    public Boolean isForbidden() {
        return getStatusCode() == 403 && body == null;
    }

    public boolean isSuccess() {
        if (!response.isSuccessful()) return false;
        // After isSuccessful(), a body without a status field counts as success; otherwise status must be ok
        // or success.
        return body == null || !body.has("status") || body.get("status").getAsString().equals("ok") || body.get("status").getAsString().equals("success");
    }
}
