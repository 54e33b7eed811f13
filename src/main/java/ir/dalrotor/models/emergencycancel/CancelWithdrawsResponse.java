package ir.dalrotor.models.emergencycancel;

/** Reply to canceling the pending withdrawals; the app reads none of its fields. */
public class CancelWithdrawsResponse {
}
