/*
 * Wires its binding in onCreate. The accept button follows the checkbox, and a click stores the
 * acceptance, returns RESULT_OK and finishes. Close finishes with no result set.
 */
package ir.dalrotor.activities;

import android.os.Bundle;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.ActivityAceptStopRiskBinding;

/**
 * The risks of stop orders, with a box to tick before the accept button works. Accepting records
 * it in UserPreferences (the flag the order confirmation checks) and closes the screen.
 */
public class AceptStopRiskActivity extends AceptStopRiskBaseActivity<ActivityAceptStopRiskBinding> {
    /**
     * Filled by AceptStopRiskFieldInjector; it must be set before the accept button is clicked.
     */
    public UserPreferences sessionManager;

    @Override
    public ActivityAceptStopRiskBinding createBinding() {
        return ActivityAceptStopRiskBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAceptStopRiskBinding binding = getBinding();
        // The button starts disabled, so accepting requires ticking the box first; unticking
        // disables it again.
        binding.btnAccept.setEnabled(false);
        binding.checkboxAgree.setOnCheckedChangeListener((buttonView, isChecked) -> binding.btnAccept.setEnabled(isChecked));
        binding.btnAccept.setOnClickListener(v -> {
            sessionManager.setStopLossRisks();
            setResult(RESULT_OK);
            finish();
        });
        binding.btnClose.setOnClickListener(v -> finish());
    }
}
