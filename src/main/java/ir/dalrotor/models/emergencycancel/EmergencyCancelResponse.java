/*
 * One class serves both replies, so each call fills only its own fields. code and link stay null
 * after activate, and canceledWithdraws stays 0 after get-code.
 */
package ir.dalrotor.models.emergencycancel;

/**
 * Reply of the emergency-cancel endpoints: get-code gives the code and the link that cancels the
 * user's pending withdrawals; activate gives how many it canceled.
 */
public class EmergencyCancelResponse {
    private String status;
    private String code;
    private String link;
    private int canceledWithdraws;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getLink() {
        return link;
    }

    public int getCanceledWithdraws() {
        return canceledWithdraws;
    }
}
