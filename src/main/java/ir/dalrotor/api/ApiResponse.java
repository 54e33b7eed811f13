package ir.dalrotor.api;

import g.i.e.o_2;

import ir.dalrotor.JsonUtils;

import r.t_2;

public class ApiResponse {
    t_2<o_2> response;
    private o_2 body;

    public ApiResponse(t_2<o_2> response) {
        this.response = response;
        if (response.f()) body = response.a();
        // On failure, try to read the error body as JSON
        else try {
            // Any parse failure is swallowed and leaves body null, which getErrorCode then reports
            // as networkError.
            body = JsonUtils.fromJson(response.d().o(), o_2.class);
        } catch (Exception ignored) {

        }
    }

    public o_2 getBody() {
        return body;
    }

    public String getCode() {
        // Returns an empty string when the body has no code field.
        return getBody().A("code") ? getBody().w("code").m() : "";
    }

    public String getErrorCode() {
        if (getBody() != null) {
            if (getBody().A("code")) return getBody().w("code").m();
            else return "networkError";
        }
        return "networkError";
    }

    public int getStatusCode() {
        return response.b();
    }

    public boolean isServerError() {
        return getStatusCode() == 500;
    }

    public Boolean isForbidden() {
        return getStatusCode() == 403 && body == null;
    }

    public boolean isSuccess() {
        if (!response.f()) return false;
        // After f(), a body without a status field counts as success; otherwise status must be ok
        // or success.
        return !body.A("status") || body.w("status").m().equals("ok") || body.w("status").m().equals("success");
    }
}
