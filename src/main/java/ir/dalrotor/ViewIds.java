/*
 * Copies resource ids into static final fields, so other code can refer to them through one class.
 */
package ir.dalrotor;

import app.dalrotor.R;

/** Ids of views that screens look up by id instead of through their binding. */
public final class ViewIds {
    /**
     * Each value is the generated R.id constant of the same name.
     */
    public static final int webView = R.id.webView;
    public static final int babc_tv_kType = R.id.babc_tv_kType;
    public static final int iv_eye = R.id.iv_eye;
    public static final int viewpager = R.id.viewpager;
    public static final int btn_deposit = R.id.btn_deposit;
    public static final int sw_funds = R.id.sw_funds;
    public static final int et_search = R.id.et_search;

    private ViewIds() {
    }
}
