// BasePopup stand-in (not served by any registry): a popup over an anchor view, built on android.widget.PopupWindow, with show/dismiss animations.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    /** Told when the popup has been dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    /** Told just before the popup shows. */
    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final FrameLayout container;
    private View contentView;
    private OnDismissListener dismissListener;
    private OnPopupWindowShowListener showListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
    }

    public Context getContext() {
        return context;
    }

    public void setContentView(int layoutId) {
        setContentView(LayoutInflater.from(context).inflate(layoutId, container, false));
    }

    public void setContentView(View view) {
        container.removeAllViews();
        contentView = view;
        container.addView(view);
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener listener) {
        showListener = listener;
        return this;
    }

    /** Shows the popup below the anchor. */
    public void showPopupWindow(View anchor) {
        if (showListener != null) showListener.onShowing();
        popupWindow.showAsDropDown(anchor);
        Animation animation = onCreateShowAnimation();
        if (animation != null && contentView != null) contentView.startAnimation(animation);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        Animation animation = onCreateDismissAnimation();
        if (animation != null && contentView != null && popupWindow.isShowing()) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    popupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
            contentView.startAnimation(animation);
        } else {
            popupWindow.dismiss();
        }
    }
}
