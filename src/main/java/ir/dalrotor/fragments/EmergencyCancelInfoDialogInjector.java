package ir.dalrotor.fragments;

/**
 * Implemented by the fragment component: injects a EmergencyCancelInfoDialog.
 */
public interface EmergencyCancelInfoDialogInjector {
    /**
     * Single injection entry point declared for EmergencyCancelInfoDialog, taking the dialog
     * instance to fill.
     */
    void injectEmergencyCancelInfoDialog(EmergencyCancelInfoDialog fragment);
}
