// Stand-in for the onboarding showcase library's step model, which no registry serves: only the members the app calls, working plainly.
package ir.dalrotor.utils.showcaseview.library;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One onboarding step: a title and a description, and whether the skip and previous buttons show.
 */
public class ShowcaseModel implements Parcelable {
    private final String title;
    private final String description;
    private boolean showSkip;
    private boolean showPrevious;

    public ShowcaseModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    protected ShowcaseModel(Parcel in) {
        title = in.readString();
        description = in.readString();
        showSkip = in.readByte() != 0;
        showPrevious = in.readByte() != 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean getShowSkip() {
        return showSkip;
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    public boolean getShowPrevious() {
        return showPrevious;
    }

    public void setShowPrevious(boolean showPrevious) {
        this.showPrevious = showPrevious;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (showSkip ? 1 : 0));
        dest.writeByte((byte) (showPrevious ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShowcaseModel> CREATOR = new Creator<ShowcaseModel>() {
        @Override
        public ShowcaseModel createFromParcel(Parcel in) {
            return new ShowcaseModel(in);
        }

        @Override
        public ShowcaseModel[] newArray(int size) {
            return new ShowcaseModel[size];
        }
    };
}
