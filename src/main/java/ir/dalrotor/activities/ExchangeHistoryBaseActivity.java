/*
 * Routes the base class's createBinding to the subclass's inflateBinding, so the subclass decides
 * how its ExchangeHistoryBinding is built.
 */
package ir.dalrotor.activities;

import ir.dalrotor.binding.ExchangeHistoryBinding;

/**
 * The base ExchangeHistoryActivity extends: its binding comes from inflateBinding().
 */
public abstract class ExchangeHistoryBaseActivity extends Hilt_ExchangeHistoryActivity<ExchangeHistoryBinding> {

    public abstract ExchangeHistoryBinding inflateBinding();

    @Override
    protected ExchangeHistoryBinding createBinding() {
        return inflateBinding();
    }
}
