package ir.dalrotor.models;

/**
 * Body of a successful anti-phishing code request. Callers only check that the request succeeded,
 * so no field of the body is read.
 */
public class OtpResponse {
}
