/*
 * Declares one method that takes a CreateExChangeSheetFragment; implementations define its effect.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface CreateExChangeSheetInjector {
    void injectCreateExChangeSheet(CreateExChangeSheetFragment fragment);
}
