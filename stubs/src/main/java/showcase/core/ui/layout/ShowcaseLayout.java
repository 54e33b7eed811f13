// Stand-in for the onboarding showcase library's layout, which no registry serves: only the members the app calls, working plainly.
package showcase.core.ui.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.dalrotor.utils.showcaseview.library.ShowcaseModel;

/**
 * Shows one onboarding step as plain text with previous, skip and next buttons; the previous and
 * skip buttons show only when the step asks for them.
 */
public class ShowcaseLayout extends LinearLayout {
    private final TextView title;
    private final TextView description;
    private final Button previous;
    private final Button skip;
    private final Button next;

    public ShowcaseLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        description = new TextView(context);
        previous = new Button(context);
        previous.setText("<");
        skip = new Button(context);
        skip.setText("x");
        next = new Button(context);
        next.setText(">");
        addView(title);
        addView(description);
        addView(previous);
        addView(skip);
        addView(next);
    }

    public void setOnCustomButtonClickListener(View.OnClickListener listener) {
        next.setOnClickListener(listener);
    }

    public void setOnSkipClickListener(View.OnClickListener listener) {
        skip.setOnClickListener(listener);
    }

    public void setOnPreviousClickListener(View.OnClickListener listener) {
        previous.setOnClickListener(listener);
    }

    public void showShowcase(ShowcaseModel model) {
        title.setText(model.getTitle());
        description.setText(model.getDescription());
        skip.setVisibility(model.getShowSkip() ? VISIBLE : GONE);
        previous.setVisibility(model.getShowPrevious() ? VISIBLE : GONE);
    }
}
